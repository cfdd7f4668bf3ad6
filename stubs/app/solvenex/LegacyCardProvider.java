/* Stand-in for the DNIe card's provider on API 19 (a device's part, not had here): an empty JCA provider. */
package solvenex;

import java.security.Provider;

public class LegacyCardProvider extends Provider {
    public LegacyCardProvider() {
        super("LegacyCardProvider", 1.0, "legacy card provider stand-in");
    }
}
