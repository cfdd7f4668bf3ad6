/* Stand-in for the app protector's runtime: the argument type of the web bridge's check. */
package o;

public class SideChannelStubHolder {
    public static class Stub {
    }
}
