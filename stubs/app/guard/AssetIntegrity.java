/*
 * Stand-in for the app protector's asset check: the expected values of the bundled assets are
 * hidden with the protector. This one reads every bundled asset and fails only on one that can't
 * be read.
 */
package guard;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetIntegrity {
    private AssetIntegrity() {}

    public static boolean check(AssetManager assets) throws IOException {
        readAll(assets, "www");
        return true;
    }

    private static void readAll(AssetManager assets, String path) throws IOException {
        String[] children = assets.list(path);
        if (children == null || children.length == 0) {
            try (InputStream in = assets.open(path)) {
                byte[] buffer = new byte[8192];
                while (in.read(buffer) != -1) {
                    // reading is the check
                }
            }
            return;
        }
        for (String child : children) {
            readAll(assets, path + "/" + child);
        }
    }
}
