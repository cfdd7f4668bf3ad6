/*
 * Returns the shared immutable list from Collections.emptyList as its ratings, while advancing a
 * static counter modulo 128.
 */
package o;

import java.util.Collections;
import java.util.List;

final class EmptyRatingProvider implements RatingCompat {
    private static int sequence;
    private static int index = 1;

    @Override
    public List<MediaMetadataCompatApi21> getRatings() {
        int next = sequence + 45;
        index = next % 128;
        List<MediaMetadataCompatApi21> emptyList = Collections.emptyList();
        next = sequence + 67;
        index = next % 128;
        // With sequence at its initial 0, next is 67, which is odd, so this branch returns.
        if (next % 2 != 0) {
            return emptyList;
        }
        ((EmptyRatingProvider) null).superHashCode();
        return emptyList;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
