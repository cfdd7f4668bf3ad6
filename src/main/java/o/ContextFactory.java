/*
 * Creates a T from an Android Context and a ValueSource of T.
 */
package o;

import android.content.Context;

public interface ContextFactory<T> {
    T create(Context context, ValueSource<T> source);
}
