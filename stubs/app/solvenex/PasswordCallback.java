/* Stand-in for the DNIe card provider's dialog callback (a device's part): asks the user for the PIN and to confirm. */
package solvenex;

public interface PasswordCallback {
    Object getAndroidContext();

    int showConfirmDialog(String message);

    char[] showPasswordDialog(int tries);
}
