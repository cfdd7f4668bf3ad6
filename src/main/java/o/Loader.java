/*
 * Declares a loader that produces a value of type T from an Android Context.
 */
package o;

import android.content.Context;

public interface Loader<T> {
   T load(Context context);
}
