/*
 * Runs in the background to bring a StateHolder to an expected value. It reads the holder's
 * current value and, when that differs from the expected one, prepares the decoder, decodes and
 * interns two strings, and stores the expected value into the holder. When the values already
 * match, the holder is left untouched. decodeIndexed uses the same reversed-index mapping as
 * NoOpResource's decoder and shares its lock.
 */
package o;

import android.media.AudioTrack;
import android.view.KeyEvent;

final class UpdateSearchTask extends BackgroundTask {
    /**
     * Because useByteInput is also true, decodeIndexed in this class always takes the byte-input
     * branch.
     */
    private static boolean useCharInput = true;
    /**
     * Subtracted from each table entry during decoding.
     */
    private static int charOffset = 241;
    // counters stepped on each call; only their parity is looked at
    private static int opaqueCounter;
    private static int opaqueState = 1;
    private static char[] charTable = {};
    private static boolean useByteInput = true;
    private StateHolder holder;
    private StateValue expected;

    UpdateSearchTask(StateHolder holder, StateValue expected) {
        this.holder = holder;
        this.expected = expected;
    }

    // rebuilds a string from charTable, reading the given input backwards
    private static String decodeIndexed(int shift, char[] charInput, byte[] byteInput, int[] intInput) {
        String str;
        // Shares IndexedDecoderState with NoOpResource's decoder, so this lock keeps their loop
        // counters from interleaving.
        synchronized (IndexedDecoderState.lock) {
            char[] table = charTable;
            int offset = charOffset;
            if (useByteInput) {
                char[] result = new char[(IndexedDecoderState.length = byteInput.length)];
                IndexedDecoderState.position = 0;
                while (IndexedDecoderState.position < IndexedDecoderState.length) {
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

    @Override
    public final void onRun() {
        boolean changed = false;
        int step = opaqueCounter + 121;
        opaqueState = step % 128;
        int parity = step % 2;
        StateValue current = StateHolder.getValue(this.holder);
        // expected must be non-null because equals is called on it. A null current value counts as
        // a change whenever expected's equals returns false for null.
        if (!this.expected.equals(current)) {
            changed = true;
        }
        if (changed) {
            int nextStep = opaqueCounter + 117;
            opaqueState = nextStep % 128;
            int nextParity = nextStep % 2;
            // Called on each change, before the decoding and the holder update.
            DecoderSetup.prepare();
            float minVolume = AudioTrack.getMinVolume();
            // The byte input has zero length, so the loop never runs. The shift, which is 126, 127
            // or 128 depending on the sign of getMinVolume, therefore never indexes charTable.
            decodeIndexed((minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) + 127, null, new byte[0], null).intern();
            decodeIndexed(KeyEvent.normalizeMetaState(0) + 127, null, new byte[0], null).intern();
            // Written only after the decoding, so an exception during decoding leaves the old
            // value in place.
            StateHolder.setValue(this.holder, this.expected);
        }
        int lastStep = opaqueCounter + 53;
        opaqueState = lastStep % 128;
        int lastParity = lastStep % 2;
    }
}
