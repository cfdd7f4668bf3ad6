/*
 * Base for requests that exchange XML documents. serialize writes the prolog, declares each
 * namespace prefix from namespacePrefixes on an XmlWriter, lets the XmlDocument write itself, and
 * appends CR LF before returning the bytes. parse sets a decoded feature on an XmlParser, lets the
 * document read from it, and then closes the stream. Both route any throwable through rethrow, so
 * checked exceptions leave unwrapped without being declared. url, the timeouts and proxy are held
 * for subclasses.
 */
package o;

import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public abstract class XmlRequest {
    private static int secondaryCounter;
    private static int primaryCounter = 1;
    private static long decodeKey;
    protected String url;
    public boolean enabled;
    /**
     * Both timeouts default to 20000; the two-argument constructor replaces only connectTimeout.
     */
    protected int connectTimeout = 20000;
    protected int readTimeout = 20000;
    protected Proxy proxy;
    private String prolog = "";
    /**
     * Initial capacity of the serialize buffer; ByteArrayOutputStream grows past it when needed.
     */
    private int bufferSize = 262144;
    private HashMap namespacePrefixes = new HashMap<>();

    public XmlRequest() {}

    static void initKey() {
        // Read by every decode call, so it has to be set before the static initializer decodes
        // anything.
        decodeKey = 6519963606368519527L;
    }

    static {
        initKey();
        decode(-ImageFormat.getBitsPerPixel(0),
                new char[]{})
                .intern();
        decode(-(byte) KeyEvent.getModifierMetaStateMask(),
                new char[]{}).intern();
        long uptimeMillis = SystemClock.uptimeMillis();
        decode(uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1,
                new char[]{}).intern();
        int i = primaryCounter + 53;
        secondaryCounter = i % 128;
        if ((i % 2 == 0 ? 1 : 0) == 0) {
            try {
                ((XmlRequest) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes an obfuscated string: the first four chars are the key, the rest is the payload.
    private static String decode(int offset, char[] encoded) {
        String result;
        synchronized (XorDecoderState.lock) {
            char[] chars = XorDecoderState.prepare(decodeKey, encoded, offset);
            XorDecoderState.index = 4;
            while (XorDecoderState.index < chars.length) {
                XorDecoderState.step = XorDecoderState.index - 4;
                // The payload char at index i is XORed with key char i % 4 and with (i - 4) *
                // decodeKey, with the char cast keeping the low 16 bits; at index 4 the step is 0,
                // so only key char 0 applies.
                chars[XorDecoderState.index] = (char) (int) (chars[XorDecoderState.index]
                        ^ chars[XorDecoderState.index % 4] ^ XorDecoderState.step * decodeKey);
                XorDecoderState.index++;
            }
            // The first four chars are the key and are left out of the result.
            result = new String(chars, 4, chars.length - 4);
        }
        return result;
    }

    protected static void parse(XmlDocument document, InputStream stream) {
        try {
            XmlPullParser parser = new XmlParser();
            parser.setFeature(decode(-TextUtils.indexOf("", '0', 0),
                    new char[]{}).intern(), true);
            // A null encoding lets the parser work it out from the stream itself.
            parser.setInput(stream, null);
            document.readFrom(parser);
            stream.close();
            int i = secondaryCounter + 105;
            primaryCounter = i % 128;
            int parity = i % 2;
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw only gives the method a way to end without a
            // return value.
            throw rethrow(thrown);
        }
    }

    public XmlRequest(String url, int connectTimeout) {
        this.url = url;
        this.connectTimeout = connectTimeout;
    }

    protected final byte[] serialize(XmlDocument document, String encoding) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream(bufferSize);
            // The prolog goes out first in the platform default charset, ahead of anything the
            // serializer writes.
            stream.write(prolog.getBytes());
            XmlSerializer serializer = new XmlWriter();
            // Prefixes are declared before writeTo so the document's elements can use them; the
            // declaration order follows the HashMap's iteration order.
            Iterator iterator = namespacePrefixes.keySet().iterator();
            serializer.setOutput(stream, encoding);
            int i = secondaryCounter + 99;
            primaryCounter = i % 128;
            int parity = i % 2;
            while (true) {
                int done;
                try {
                    done = iterator.hasNext() ? 0 : 1;
                } catch (Exception e) {
                    throw e;
                }
                if (done == 1) {
                    break;
                }
                int step = primaryCounter + 91;
                secondaryCounter = step % 128;
                int loopParity = step % 2;
                String prefix = (String) iterator.next();
                serializer.setPrefix(prefix, (String) namespacePrefixes.get(prefix));
            }
            try {
                document.writeTo(serializer);
                serializer.flush();
                // CR then LF are written after the serializer has been flushed, so they land after
                // the document.
                stream.write(13);
                stream.write(10);
                stream.flush();
                return stream.toByteArray();
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at run time, so the throwable leaves unchanged and callers need no throws
        // clause for checked types.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
