/*
 * Declares a provider that returns a RatingStyle for a listener; the listener exposes a rating,
 * its type, level and count, an optional label, and a style lookup per rating.
 */
package o;

import javax.annotation.Nullable;

public interface RatingProvider {
   RatingStyle getStyle(RatingProvider.RatingListener listener);

   public interface RatingListener {
      RatingStyle styleFor(Rating rating);

      Rating getRating();

      int getType();

      @Nullable
      Label getLabel();

      int getLevel();

      int getCount();
   }
}
