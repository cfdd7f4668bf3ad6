/*
 * Raw Comparator that orders java.io.File objects by lastModified time, oldest first; both
 * arguments are cast to File, so any other type raises ClassCastException.
 */
package o;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator implements Comparator {
    private static int currentSlot = 1;
    private static int nextSlot;

    FileModifiedComparator() {
        super();
    }

    @Override
    public final int compare(Object nextVal1, Object nextVal2) {
        currentSlot = (nextSlot + 15) % 128;
        int i = ((nextSlot + 15) % 2 == 0 ? 1 : 0);

        if (i != 0) {
            int result = compareModified((File) nextVal1, (File) nextVal2);
            // deliberately throws NullPointerException
            ((FileModifiedComparator) null).superHashCode();
            return result;
        }

        return compareModified((File) nextVal1, (File) nextVal2);
    }

    /**
     * Orders files by last-modified time, oldest first.
     */
    private static int compareModified(File f1, File f2) {
        nextSlot = (currentSlot + 77) % 128;

        // Long.compare avoids the overflow that subtracting two timestamps could cause, and a
        // missing file reports 0 and so sorts first.
        int i = Long.compare(f1.lastModified(), f2.lastModified());

        currentSlot = (nextSlot + 47) % 128;

        return i;
    }

    private int superHashCode() {
        return super.hashCode();
    }

}
