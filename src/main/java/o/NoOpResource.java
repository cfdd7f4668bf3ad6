/*
 * Offers a Closeable and Flushable whose close and flush only take and release the instance
 * monitor, plus an inner Wrapper that forwards both calls to its enclosing instance. Static setup
 * fills the decoding tables through initTables, then calls two string decoders several times,
 * interning each result and compiling one as a regex Pattern. decodeIndexed maps input codes
 * through charTable, and decodeShuffled rearranges a slice of shuffledChars. Both decoders keep
 * their loop counters in shared state objects guarded by a lock.
 */
package o;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.Closeable;
import java.io.Flushable;
import java.util.regex.Pattern;

public final class NoOpResource implements Closeable, Flushable {
    /**
     * Subtracted from every table entry that decodeIndexed reads.
     */
    private static int charOffset;
    /**
     * Together with useByteInput, selects which input array decodeIndexed reads; byte input wins
     * when both flags are set.
     */
    private static boolean useCharInput;
    private static char[] shuffledChars;
    private static boolean useByteInput;
    // counters stepped on each call; only their parity is looked at
    private static int opaqueCounter;
    private static char[] charTable;
    private static int opaqueState;

    // rebuilds a string from charTable, reading the given input backwards
    private static String decodeIndexed(int shift, char[] charInput, byte[] byteInput, int[] intInput) {
        String str;
        // The loop position and length live in the shared IndexedDecoderState, so this lock keeps
        // this decoder and the one in UpdateSearchTask from overwriting each other's counters.
        synchronized (IndexedDecoderState.lock) {
            char[] table = charTable;
            int offset = charOffset;
            if (useByteInput) {
                char[] result = new char[(IndexedDecoderState.length = byteInput.length)];
                IndexedDecoderState.position = 0;
                while (IndexedDecoderState.position < IndexedDecoderState.length) {
                    // Walks the input from last to first: with length 3, position 0 reads
                    // byteInput[2] and position 2 reads byteInput[0]. The byte branch adds shift
                    // to the index, while the other two branches subtract it.
                    result[IndexedDecoderState.position] = (char) (table[byteInput[(IndexedDecoderState.length - 1) - IndexedDecoderState.position] + shift] - offset);
                    IndexedDecoderState.position++;
                }
                str = new String(result);
            } else if (useCharInput) {
                char[] result = new char[(IndexedDecoderState.length = charInput.length)];
                IndexedDecoderState.position = 0;
                while (IndexedDecoderState.position < IndexedDecoderState.length) {
                    result[IndexedDecoderState.position] = (char) (table[charInput[(IndexedDecoderState.length - 1) - IndexedDecoderState.position] - shift] - offset);
                    IndexedDecoderState.position++;
                }
                str = new String(result);
            } else {
                char[] result = new char[(IndexedDecoderState.length = intInput.length)];
                IndexedDecoderState.position = 0;
                while (IndexedDecoderState.position < IndexedDecoderState.length) {
                    result[IndexedDecoderState.position] = (char) (table[intInput[(IndexedDecoderState.length - 1) - IndexedDecoderState.position] - shift] - offset);
                    IndexedDecoderState.position++;
                }
                str = new String(result);
            }
        }
        return str;
    }

    static {
        opaqueState = 1;
        // Must run before any decoder call, because both decoders read the tables and flags it
        // sets.
        initTables();
        // The null char and int inputs are never read, since initTables sets useByteInput and the
        // byte branch runs. A zero-length input also keeps the loop body from running, so the
        // shift is never used as an index.
        decodeIndexed((ViewConfiguration.getScrollDefaultDelay() >> 16) + 127, null, new byte[0], null).intern();
        decodeShuffled(new byte[0], new int[0], false).intern();
        decodeIndexed(126 - ImageFormat.getBitsPerPixel(0), null, new byte[0], null).intern();
        decodeShuffled(new byte[0], new int[0], true).intern();
        decodeIndexed(127 - View.resolveSizeAndState(0, 0, 0), null, new byte[0], null).intern();
        decodeIndexed(Color.green(0) + 127, null, new byte[0], null).intern();
        decodeShuffled(new byte[0], new int[0], false).intern();
        float minVolume = AudioTrack.getMinVolume();
        decodeIndexed(127 - (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1), null, new byte[0], null).intern();
        decodeShuffled(new byte[0], new int[0], true).intern();
        // The decoded text is compiled as a regular expression, so it must be valid Pattern syntax
        // or class initialization fails.
        Pattern.compile(decodeIndexed(TextUtils.indexOf("", '0', 0) + 128, null, new byte[0], null).intern());
        int step = opaqueCounter + 87;
        opaqueState = step % 128;
        int parity = step % 2;
    }

    @Override
    public final void flush() {
        // Only acquires and releases the monitor, so a flush waits for any other thread that holds
        // this instance's lock.
        synchronized (this) {
        }
    }

    @Override
    public final void close() {
        // As in flush, only the monitor is taken; nothing else is released.
        synchronized (this) {
        }
    }

    // copies a slice of shuffledChars, then undoes bit packing, rotation, reversal and shift as requested
    private static String decodeShuffled(byte[] oddBits, int[] layout, boolean reverse) {
        synchronized (ShuffleDecoderState.lock) {
            // layout holds start, length, delta and rotation in that order, so it needs at least
            // four entries, and start plus length must fit within shuffledChars.
            int start = layout[0];
            int length = layout[1];
            int delta = layout[2];
            int rotation = layout[3];
            char[] source = shuffledChars;
            char[] chars = new char[length];
            System.arraycopy(source, start, chars, 0, length);
            if (oddBits != null) {
                // Each output char is the stored char shifted left one bit, plus the flag from
                // oddBits, minus the previous output char. For example, chars {3,4} with oddBits
                // {1,0} give 3*2+1-0 = 7, then 4*2+0-7 = 1.
                char[] expanded = new char[length];
                ShuffleDecoderState.position = 0;
                char previous = 0;
                while (ShuffleDecoderState.position < length) {
                    if (oddBits[ShuffleDecoderState.position] == 1) {
                        expanded[ShuffleDecoderState.position] = (char) (((char) (((char) (chars[ShuffleDecoderState.position] << 1)) + 1)) - previous);
                    } else {
                        expanded[ShuffleDecoderState.position] = (char) (((char) (chars[ShuffleDecoderState.position] << 1)) - previous);
                    }
                    previous = expanded[ShuffleDecoderState.position];
                    ShuffleDecoderState.position++;
                }
                chars = expanded;
            }
            // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab, because
            // the first two chars move to the end and the other three move to the front.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ShuffleDecoderState.position = 0;
                while (ShuffleDecoderState.position < length) {
                    reversed[ShuffleDecoderState.position] = chars[(length - ShuffleDecoderState.position) - 1];
                    ShuffleDecoderState.position++;
                }
                chars = reversed;
            }
            // Runs after unpacking, rotation and reversal, so delta is subtracted at the final
            // positions; putting these steps in another order changes the result.
            if (delta > 0) {
                ShuffleDecoderState.position = 0;
                while (ShuffleDecoderState.position < length) {
                    chars[ShuffleDecoderState.position] = (char) (chars[ShuffleDecoderState.position] - layout[2]);
                    ShuffleDecoderState.position++;
                }
            }
            return new String(chars);
        }
    }

    static void initTables() {
        // Sets both input flags to true, so decodeIndexed in this class always takes the
        // byte-input branch.
        charOffset = 88;
        useCharInput = true;
        charTable = new char[]{};
        useByteInput = true;
        shuffledChars = new char[]{};
    }

    /**
     * Forwards close and flush to the NoOpResource instance it was created from.
     */
    public final class Wrapper implements Closeable, Flushable {
        private static int opaqueState = 0;
        private static int opaqueCounter = 1;
        private NoOpResource resource = NoOpResource.this;
        public Transfers.Request request;

        @Override
        public final void close() {
            // The counters wrap below 128: from the starting value 1, step is 64 and opaqueState
            // becomes 64.
            int step = opaqueCounter + 63;
            opaqueState = step % 128;
            if (step % 2 != 0) {
                this.resource.close();
                Object missing = null;
                missing.hashCode();
            } else {
                this.resource.close();
            }
            int nextStep = opaqueState + 113;
            opaqueCounter = nextStep % 128;
            int nextParity = nextStep % 2;
        }

        @Override
        public final void flush() {
            int nextStep;
            int step = opaqueCounter + 89;
            opaqueState = step % 128;
            int parity = step % 2;
            // Delegates to the enclosing resource's flush, which takes that resource's monitor.
            this.resource.flush();
            try {
                nextStep = opaqueState + 3;
                opaqueCounter = nextStep % 128;
                int nextParity = nextStep % 2;
            } catch (Exception e) {
                throw e;
            }
        }
    }
}
