package solvenex;

/** The context of a begun biometric signature: its token and the code of the document to sign. */
public class SignatureContext {
    private final String token;
    private final byte[] documentCode;

    /**
     * Either value may be null when the server sent none. The getters then return the caller's
     * fallback.
     */
    SignatureContext(String token, byte[] documentCode) {
        this.token = token;
        this.documentCode = documentCode;
    }

    /** The signature's token, or the given value when the server sent none. */
    public String getToken(String absent) {
        return token != null ? token : absent;
    }

    /** The document's code, or the given value when the server sent none. */
    public byte[] getDocumentCode(byte[] absent) {
        return documentCode != null ? documentCode : absent;
    }
}
