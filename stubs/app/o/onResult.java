/* Stand-in for the app protector's runtime: the second lookup, served by setInternalConnectionCallback. */
package o;

public final class onResult {
    private onResult() {}

    public static Object INotificationSideChannel$Stub(int id, char key, int kind) {
        return setInternalConnectionCallback.INotificationSideChannel(id, key, kind);
    }
}
