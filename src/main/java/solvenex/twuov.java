package solvenex;

/** The biometric signature server and the credentials that the next xwjue client uses. */
public final class twuov {
    static String serverUrl;
    static String user;
    static String password;

    private twuov() {}

    public static void a(String serverUrl, String user, String password) {
        twuov.serverUrl = serverUrl;
        twuov.user = user;
        twuov.password = password;
    }
}
