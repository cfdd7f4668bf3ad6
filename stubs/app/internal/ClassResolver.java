/* Stand-in for the app protector's runtime: the web bridge's lookup, served by o.setInternalConnectionCallback. */
package internal;

import o.setInternalConnectionCallback;

public final class ClassResolver {
    private ClassResolver() {}

    public static Object lookupClass(int id, char key, int kind) {
        return setInternalConnectionCallback.INotificationSideChannel(id, key, kind);
    }
}
