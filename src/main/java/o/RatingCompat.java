package o;

import java.util.List;

public interface RatingCompat {

    List<MediaMetadataCompatApi21> getRatings();

    /**
     * Shared instance whose {@link #getRatings()} returns an empty list.
     */
    RatingCompat EMPTY = new EmptyRatingProvider();
}
