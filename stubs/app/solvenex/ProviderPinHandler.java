/* Stand-in for the DNIe card provider's PIN registry (a device's part): keeps the dialog callback it is given. */
package solvenex;

public final class ProviderPinHandler {
    private static PasswordCallback passwordCallback;

    private ProviderPinHandler() {}

    public static void setPasswordCallback(PasswordCallback callback) {
        passwordCallback = callback;
    }
}
