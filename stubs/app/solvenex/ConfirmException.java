/* Stand-in for the DNIe card provider's exception (a device's part): the user did not confirm the signature. */
package solvenex;

public class ConfirmException extends RuntimeException {
    public ConfirmException() {
        super();
    }
}
