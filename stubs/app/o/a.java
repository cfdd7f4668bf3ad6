/* Stand-in for the app protector's runtime: the argument type of the receiver check. */
package o;

public class a {
    public static class Stub {
    }
}
