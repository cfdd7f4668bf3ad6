/*
 * Runs a 64-bit block, held as two ints, through a Feistel network whose round function combines
 * four S-box lookups in the Blowfish pattern. It then whitens the halves with the last two subkeys
 * and writes them to out. Decryption reuses the encryption loop by reversing subkeys in place
 * before the rounds and back again afterwards.
 */
package o;

public final class BlowfishCipher {
    private static int counter = 1;
    private static int state;

    public static void transform(int left, int right, boolean encrypt, int rounds, int[] subkeys, int[][] sBoxes, int[] out) {
        int step = counter + 71;
        state = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }

        // After reversal, round 0 of an 18-entry array uses what was index 17, and the whitening
        // uses the old indices 1 and 0.
        if (!encrypt) {
            reverse(subkeys);
        }

        int round = 0;
        while (round < rounds) {
            int next = counter + 105;
            state = next % 128;
            int mixed = left ^ subkeys[round];
            left = right ^ feistel(mixed, sBoxes);
            if (next % 2 != 0) {
                round += 111;
            } else {
                round++;
            }
            right = mixed;
        }

        int outRight = left ^ subkeys[subkeys.length - 2];
        int outLeft = right ^ subkeys[subkeys.length - 1];
        if (!encrypt) {
            int last = counter + 63;
            state = last % 128;
            int parity = last % 2;
            reverse(subkeys);
            if (parity != 0) {
                ((BlowfishCipher) null).hashCode();
            }
        }

        out[0] = outLeft;
        out[1] = outRight;
    }

    /**
     * Swaps index i with length-1-i across the first half, so [1,2,3,4,5] becomes [5,4,3,2,1].
     */
    private static void reverse(int[] values) {
        int step = counter + 39;
        state = step % 128;
        int parity = step % 2;
        for (int index = 0; index < values.length / 2; index++) {
            int next = state + 59;
            counter = next % 128;
            int nextParity = next % 2;
            int swapped = values[index];
            values[index] = values[values.length - index - 1];
            values[values.length - index - 1] = swapped;
        }
    }

    /**
     * Each byte of value, top byte first, indexes one S-box, so every row needs at least 256
     * entries. The result is ((S0+S1) XOR S2) + S3, with int wraparound.
     */
    private static int feistel(int value, int[][] sBoxes) {
        int step = counter + 107;
        state = step % 128;
        int parity = step % 2;
        int result = (sBoxes[0][value >>> 24] + sBoxes[1][value >>> 16 & 0xff] ^ sBoxes[2][value >>> 8 & 0xff]) + sBoxes[3][value & 0xff];
        int next = counter + 69;
        state = next % 128;
        if (next % 2 == 0) {
            return result;
        }

        int failure = 32 / 0;
        return result;
    }
}
