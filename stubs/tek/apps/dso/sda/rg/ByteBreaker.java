package tek.apps.dso.sda.rg;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stand-in for the host's ByteBreaker: writes report generator fields into a
 * byte stream (big-endian shorts, strings with a two-byte length prefix).
 */
public class ByteBreaker {

    private static ByteBreaker byteBreaker = null;

    public static synchronized ByteBreaker getByteBreaker() {
        if (null == byteBreaker) {
            byteBreaker = new ByteBreaker();
        }
        return byteBreaker;
    }

    public void writeShortToByteStream(short value, ByteArrayOutputStream stream) throws IOException {
        new DataOutputStream(stream).writeShort(value);
    }

    /** Writes the string (null as empty) as modified UTF-8 after its length. */
    public void writeStringToByteStream(String value, ByteArrayOutputStream stream) throws IOException {
        new DataOutputStream(stream).writeUTF(null == value ? "" : value);
    }
}
