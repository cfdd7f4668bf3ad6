/*
 * Stand-in for the DNIe card's NFC security provider (a device's part, not had here): a JCA
 * provider that holds the card's tag and CAN; it offers no key store of its own.
 */
package solvenex;

import android.nfc.Tag;

import java.security.Provider;

public class TagCardProvider extends Provider {
    private Tag tag;
    private String can;

    public TagCardProvider() {
        super("TagCardProvider", 1.0, "NFC card provider stand-in");
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public void setCan(String can) {
        this.can = can;
    }
}
