/*
 * Two-method callback: onStyle delivers a Style, onError an IOException.
 */
package app;

import java.io.IOException;

public interface StyleCallback {
    void onError(IOException ioexception);

    void onStyle(Style style);
}
