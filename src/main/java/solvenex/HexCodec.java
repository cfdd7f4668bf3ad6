/*
 * Converts bytes to lower-case hexadecimal text and back for the Codec interface. encode writes
 * two digit characters per input byte to the stream. decode and decodeString read digit pairs from
 * a byte range or a String, skip spaces, tabs and line breaks, and look each digit up in
 * decodeTable. That table is filled once by the constructor, so it must exist before any decoding.
 */
package solvenex;

import java.io.IOException;
import java.io.OutputStream;

public class HexCodec
	implements Codec
{
	protected final byte[]
		hexDigits = {
			'0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Entries not set by initDecodeTable keep 0xff, which as a signed byte is -1 and marks a
	 * non-hex character.
	 */
	protected final byte[]
		decodeTable = new byte[128];

	protected void initDecodeTable()
	{
		int i;
		for (i = 0; i < decodeTable.length; i++)
		{
			decodeTable[i] = (byte)0xff;
		}

		for (i = 0; i < hexDigits.length; i++)
		{
			// Maps '0'..'9' to 0..9 and 'a'..'f' to 10..15.
			decodeTable[hexDigits[i]] = (byte)i;
		}

		// Upper-case letters reuse the lower-case values, so decoding accepts either case.
		decodeTable['A'] = decodeTable['a'];
		decodeTable['B'] = decodeTable['b'];
		decodeTable['C'] = decodeTable['c'];
		decodeTable['D'] = decodeTable['d'];
		decodeTable['E'] = decodeTable['e'];
		decodeTable['F'] = decodeTable['f'];
	}

	/**
	 * encode the input data producing a Hex output stream.
	 *
	 * @return the number of bytes produced.
	 */
	@Override
	public int encode(
		byte[]			buf,
		int				off,
		int				len,
		OutputStream	out)
		throws IOException
	{
		for (int i = off; i < (off + len); i++)
		{
			// Masking gives 0..255 with no sign extension; 0x3c (60) splits into 3 and 12, written
			// as "3c".
			int	v = buf[i] & 0xff;

			out.write(hexDigits[(v >>> 4)]);
			out.write(hexDigits[v & 0xf]);
		}

		return len * 2;
	}

	private static boolean ignore(
		char  c)
	{
		return (c == '\n' || c =='\r' || c == '\t' || c == ' ');
	}

    /**
     * decode the Hex encoded input data, skipping whitespace.
     * 
     * @return the number of bytes produced.
     */
    @Override
    public int decode(
        byte[]			buf,
        int				off,
        int				len,
        OutputStream	out)
        throws IOException
    {
        byte    b1, b2;
        int     outLen = 0;
        int     end = off + len;
  
        // Trailing whitespace is dropped first, so blanks at the end never start a pair.
        while (end > off)
        {
            if (!ignore((char)buf[end - 1]))
            {
                break;
            }
  
            end--;
        }
  
        int i = off;
        while (i < end)
        {
            while (i < end && ignore((char)buf[i]))
            {
                i++;
            }

            b1 = decodeTable[buf[i++]];

            while (i < end && ignore((char)buf[i]))
            {
                i++;
            }

            b2 = decodeTable[buf[i++]];

            // A -1 sentinel in either nibble makes the OR negative; valid nibbles 0..15 never do.
            if ((b1 | b2) < 0)
            {
                throw new IOException("invalid characters encountered in Hex data");
            }

            // For "3c": (3 << 4) | 12 = 60.
            out.write((b1 << 4) | b2);

            outLen++;
        }

        return outLen;
    }

    @Override
    public int decodeString(
        String			str,
        OutputStream	out)
        throws IOException
    {
        byte    b1, b2;
        int     outLen = 0;
        int     end = str.length();
  
        while (end > 0)
        {
            if (!ignore(str.charAt(end - 1)))
            {
                break;
            }
  
            end--;
        }
  
        int i = 0;
        while (i < end)
        {
            while (i < end && ignore(str.charAt(i)))
            {
                i++;
            }

            b1 = decodeTable[str.charAt(i++)];

            while (i < end && ignore(str.charAt(i)))
            {
                i++;
            }

            b2 = decodeTable[str.charAt(i++)];

            if ((b1 | b2) < 0)
            {
                throw new IOException("invalid characters encountered in Hex string");
            }

            out.write((b1 << 4) | b2);

            outLen++;
        }

        return outLen;
    }

    public HexCodec()
    {
        initDecodeTable();
    }
}
