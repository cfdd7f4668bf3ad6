package solvenex;

/** The biometric signature server and the credentials that the next BiometricSignatureClient uses. */
public final class BiometricServer {
    static String serverUrl;
    static String user;
    static String password;

    private BiometricServer() {}

    /**
     * Only clients made afterwards see these values, because each client copies them when it is
     * constructed.
     */
    public static void configure(String serverUrl, String user, String password) {
        BiometricServer.serverUrl = serverUrl;
        BiometricServer.user = user;
        BiometricServer.password = password;
    }
}
