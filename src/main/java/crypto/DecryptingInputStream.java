package crypto;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An <code>InputStream</code> that decrypts data from a given stream
 * using a block cipher.
 */
public final class DecryptingInputStream extends FilterInputStream {

	/**
	 * The number of decryption rounds.
	 */
	private final int rounds;

	/**
	 * The round keys generated from the symmetric cipher key.
	 */
	private final int[] roundKeys;

	/**
	 * The four integers used in a given decryption round.
	 */
	private final int[] state = new int[4];

	/**
	 * The byte translation map for this decryptor.
	 */
	private final byte[][] byteMap;

	/**
	 * Block currently being decrypted.
	 */
	private final byte[] block = new byte[16];

	/**
	 * Buffer for holding block decrypted from underlying stream.
	 */
	private final byte[] decrypted = new byte[16];

	/**
	 * Position in decrypted buffer.
	 */
	private int bufPos = 16;

	/**
	 * Limit of bufPos.
	 */
	private int bufLimit = 16;

	/**
	 * Byte read on previous call to fillBuffer().
	 */
	private int nextByte = Integer.MAX_VALUE;

	/**
	 * Tables from {@link CipherTables} used for substitution step:
	 * {@link CipherTables#table0}.
	 */
	private static final int[] table0 = CipherTables.table0;

	/**
	 * Tables from {@link CipherTables} used for substitution step:
	 * {@link CipherTables#table1}.
	 */
	private static final int[] table1 = CipherTables.table1;

	/**
	 * Tables from {@link CipherTables} used for substitution step:
	 * {@link CipherTables#table2}.
	 */
	private static final int[] table2 = CipherTables.table2;

	/**
	 * Tables from {@link CipherTables} used for substitution step:
	 * {@link CipherTables#table3}.
	 */
	private static final int[] table3 = CipherTables.table3;

	/**
	 * Tables from {@link CipherTables} used for substitution step:
	 * {@link CipherTables#finalSbox}.
	 */
	private static final byte[] finalSbox = CipherTables.finalSbox;


	/**
	 * Constructor.
	 *
	 * @param in      the underlying <code>InputStream</code> containing
	 *                encrypted data
	 * @param rounds  the number of decryption rounds
	 * @param key     the cipher key, expanded via
	 *                {@link CipherTables#expandKey}
	 * @param byteMap the byte map used to rearrange state during decryption
	 */
	public DecryptingInputStream(
			final InputStream in,
			final int rounds,
			final byte[] key,
			final byte[][] byteMap
	) {
		super(in);
		this.rounds = rounds;
		this.roundKeys = CipherTables.expandKey(key, rounds);
		// The map passed in is inverted here, so decrypt indexes state through the inverse. Every
		// entry must be 0 to 3.
		this.byteMap = buildInverse(byteMap);
	}

	/**
	 * Reads the next byte from the stream.
	 */
	@Override
	public final int read() {
		fillBuffer();
		if (bufPos >= bufLimit) {
			return -1;
		}
		return decrypted[bufPos++] & 0xff;
	}

	/**
	 * Fills the given buffer starting at the first byte.
	 *
	 * @param buffer the buffer to read bytes into
	 * @return the number of bytes read or -1 if no bytes were read
	 */
	@Override
	public final int read(final byte[] buffer) throws IOException {
		return read(buffer, 0, buffer.length);
	}

	@Override
	public final int read(final byte[] buf, final int offset, final int length) {
		final int end = offset + length;
		// fillBuffer runs once per byte, decrypting a new block whenever the current one is used
		// up. A zero length returns 0 without touching the stream.
		for (int i = offset; i < end; i++) {
			fillBuffer();
			if (bufPos >= bufLimit) {
				// -1 is returned only when no byte was copied; otherwise the short count is
				// returned.
				if (i == offset) {
					return -1;
				}
				return i - offset;
			}
			buf[i] = decrypted[bufPos++];
		}
		return length;
	}

	@Override
	public final long skip(final long n) {
		long count = 0;
		// Skips one byte at a time through read, so a negative n returns 0.
		for (; count < n; count++) {
			if (this.read() == -1) {
				break;
			}
		}
		return count;
	}

	/**
	 * Returns the number of bytes available for reading.
	 */
	@Override
	public final int available() {
		// This may block and decrypt the next block. The result counts only the bytes left in the
		// current block.
		fillBuffer();
		return bufLimit - bufPos;
	}

	/**
	 * Closes the stream.
	 */
	@Override
	public final void close() {
		try {
			// An IOException from the underlying stream escapes unchecked even though close
			// declares none.
			super.close();
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}


	/**
	 * @return <code>false</code> regardless
	 */
	@Override
	public final boolean markSupported() {
		return false;
	}


	/**
	 * Takes an array of byte maps and returns and array where each
	 * byte map at a given index is the inverse of the byte map at the
	 * same index in the argument.
	 *
	 * @param maps the array of maps to invert
	 * @return the inverted array of maps
	 */
	private static byte[][] buildInverse(final byte[][] maps) {
		final byte[][] inverted = new byte[maps.length][];

		for (int i = 0; i < maps.length; i++) {
			inverted[i] = new byte[maps[i].length];
			for (int k = 0; k < maps[i].length; k++) {
				// Each map must hold every value from 0 to its length minus 1 exactly once. A
				// larger or negative value throws, and a value missing from the map leaves its
				// slot at 0. For example, {2, 0, 1} inverts to {1, 2, 0}.
				inverted[i][maps[i][k]] = (byte) k;
			}
		}

		return inverted;
	}


	/**
	 * Fills the stream's internal buffer and returns the number of
	 * bytes read.
	 *
	 * @return number of bytes read
	 */
	private int fillBuffer() {
		try {
			// Retrieve the very first byte. Later update to read byte at the
			// end of this function.
			if (nextByte == Integer.MAX_VALUE) {
				nextByte = this.in.read();
			}

			// Decrypt a block if data have been read up to loop exit.
			if (bufPos == 16) {
				block[0] = (byte) nextByte;

				// A new block must start with a byte from the stream.
				if (nextByte < 0) {
					throw new IllegalStateException("unexpected block size");
				}

				// Read block from the underlying stream.
				int count = 1;
				while (true) {
					final int read = this.in.read(block, count, 16 - count);

					// If no bytes were read, exit the loop.
					if (read <= 0) {
						break;
					}

					// Increment the number of bytes read and break the
					// loop if a full block has been read.
					count += read;
					if (count >= 16) {
						break;
					}
				}
				// The encrypted stream must be a whole number of 16-byte blocks; a short final
				// block throws.
				if (count < 16) {
					throw new IllegalStateException("unexpected block size");
				}

				// Decrypt the block and store the decrypted data, then read the next byte.
				decrypt(block, decrypted);

				// Reading one byte ahead is what lets the code know the current block is the last
				// one before any of it is handed out.
				nextByte = this.in.read();
				bufPos = 0;
				// The last block carries its padding length in its final byte.
				if (nextByte < 0) {
					// The block just decrypted is the last one only when the lookahead byte hits
					// end of stream, so only then is its final byte read as a padding count. With
					// padding 5, bufLimit is 11, and 16 means the whole block is padding.
					final int padding = decrypted[15] & 0xff;
					if (padding > 16) {
						throw new IllegalStateException("invalid padding length");
					}
					bufLimit = 16 - padding;
				} else {
					bufLimit = 16;
				}
			}

			return bufLimit;
		} catch (IOException ex) {
			throw sneakyThrow(ex);
		}
	}

	/**
	 * Decrypts a given ciphertext block.
	 *
	 * @param ciphertext the block to decrypt
	 * @param buffer     the buffer to hold the decrypted data
	 */
	private void decrypt(final byte[] ciphertext, final byte[] buffer) {
		// Bytes are packed big-endian, so ciphertext[0] becomes the top byte of state[0].
		state[0] = ((ciphertext[0] & 0xff) << 24)
				| ((ciphertext[1] & 0xff) << 16)
				| ((ciphertext[2] & 0xff) << 8)
				|  (ciphertext[3] & 0xff);
		state[0] = state[0] ^ roundKeys[0];

		state[1] = ((ciphertext[4] & 0xff) << 24)
				| ((ciphertext[5] & 0xff) << 16)
				| ((ciphertext[6] & 0xff) << 8)
				|  (ciphertext[7] & 0xff);
		state[1] = state[1] ^ roundKeys[1];

		state[2] = ((ciphertext[8] & 0xff) << 24)
				| ((ciphertext[9] & 0xff) << 16)
				| ((ciphertext[10] & 0xff) << 8)
				| (ciphertext[11] & 0xff);
		state[2] = state[2] ^ roundKeys[2];

		state[3] = ((ciphertext[12] & 0xff) << 24)
				| ((ciphertext[13] & 0xff) << 16)
				| ((ciphertext[14] & 0xff) << 8)
				|  (ciphertext[15] & 0xff);
		state[3] = state[3] ^ roundKeys[3];
		int keyIndex = 4;
		// roundKeys must hold 4 * (rounds + 1) ints. That is 4 for the initial mix, 4 per loop
		// round and 4 for the final step, so 10 rounds use 44, and the final step reads 40 to 43.
		for (int round = 1; round < rounds; ++round) {
			// Perform substitution step.
			final int temp0 = table0[state[byteMap[0][0]] >>> 24]
					^ table1[state[byteMap[1][0]] >>> 16 & 0xff]
					^ table2[state[byteMap[2][0]] >>> 8 & 0xff]
					^ table3[state[byteMap[3][0]] & 0xff]
					^ roundKeys[keyIndex++];
			final int temp1 = table0[state[byteMap[0][1]] >>> 24]
					^ table1[state[byteMap[1][1]] >>> 16 & 0xff]
					^ table2[state[byteMap[2][1]] >>> 8 & 0xff]
					^ table3[state[byteMap[3][1]] & 0xff]
					^ roundKeys[keyIndex++];
			final int temp2 = table0[state[byteMap[0][2]] >>> 24]
					^ table1[state[byteMap[1][2]] >>> 16 & 0xff]
					^ table2[state[byteMap[2][2]] >>> 8 & 0xff]
					^ table3[state[byteMap[3][2]] & 0xff]
					^ roundKeys[keyIndex++];
			final int temp3 = table0[state[byteMap[0][3]] >>> 24]
					^ table1[state[byteMap[1][3]] >>> 16 & 0xff]
					^ table2[state[byteMap[2][3]] >>> 8 & 0xff]
					^ table3[state[byteMap[3][3]] & 0xff]
					^ roundKeys[keyIndex++];

			// Set state to result of substitution step.
			state[0] = temp0;
			state[1] = temp1;
			state[2] = temp2;
			state[3] = temp3;
		}
		// Perform substitution and permutation step using final s-box.
		final int tempKey = roundKeys[keyIndex];

		// The byte cast keeps only the low 8 bits, so each shift selects the matching key byte
		// without a mask.
		buffer[0] = (byte) (finalSbox[state[byteMap[0][0]] >>> 24] ^ tempKey >>> 24);
		buffer[1] = (byte) (finalSbox[state[byteMap[1][0]] >>> 16 & 0xff] ^ tempKey >>> 16);
		buffer[2] = (byte) (finalSbox[state[byteMap[2][0]] >>> 8 & 0xff] ^ tempKey >>> 8);
		buffer[3] = (byte) (finalSbox[state[byteMap[3][0]] & 0xff] ^ tempKey);

		final int tempKey2 = roundKeys[keyIndex + 1];

		buffer[4] = (byte) (finalSbox[state[byteMap[0][1]] >>> 24] ^ tempKey2 >>> 24);
		buffer[5] = (byte) (finalSbox[state[byteMap[1][1]] >>> 16 & 0xff] ^ tempKey2 >>> 16);
		buffer[6] = (byte) (finalSbox[state[byteMap[2][1]] >>> 8 & 0xff] ^ tempKey2 >>> 8);
		buffer[7] = (byte) (finalSbox[state[byteMap[3][1]] & 0xff] ^ tempKey2);

		final int tempKey3 = roundKeys[keyIndex + 2];

		buffer[8] = (byte) (finalSbox[state[byteMap[0][2]] >>> 24] ^ tempKey3 >>> 24);
		buffer[9] = (byte) (finalSbox[state[byteMap[1][2]] >>> 16 & 0xff] ^ tempKey3 >>> 16);
		buffer[10] = (byte) (finalSbox[state[byteMap[2][2]] >>> 8 & 0xff] ^ tempKey3 >>> 8);
		buffer[11] = (byte) (finalSbox[state[byteMap[3][2]] & 0xff] ^ tempKey3);

		final int tempKey4 = roundKeys[keyIndex + 3];

		buffer[12] = (byte) (finalSbox[state[byteMap[0][3]] >>> 24] ^ tempKey4 >>> 24);
		buffer[13] = (byte) (finalSbox[state[byteMap[1][3]] >>> 16 & 0xff] ^ tempKey4 >>> 16);
		buffer[14] = (byte) (finalSbox[state[byteMap[2][3]] >>> 8 & 0xff] ^ tempKey4 >>> 8);
		buffer[15] = (byte) (finalSbox[state[byteMap[3][3]] & 0xff] ^ tempKey4);
	}

	/**
	 * Does nothing.
	 */
	@Override
	public final synchronized void mark(final int readlimit) {}

	/**
	 * Does nothing.
	 */
	@Override
	public final synchronized void reset() {}

	/**
	 * Rethrows the given throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// The cast is unchecked, so the original exception is thrown as it is. The return type
		// lets callers write "throw sneakyThrow(ex)".
		throw (T) thrown;
	}
}
