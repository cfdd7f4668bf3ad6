/* Stand-in for the app protector's runtime: the anti-tampering plugin's lookup, served by o.setInternalConnectionCallback. */
package guard;

import o.setInternalConnectionCallback;

public final class HiddenClassLoader {
    private HiddenClassLoader() {}

    public static Object load(int id, char key, int kind) {
        return setInternalConnectionCallback.INotificationSideChannel(id, key, kind);
    }
}
