package app.installation;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Builds a 22-character URL-safe Base64 ID whose first 4 bits are 0111.
 */
public class FidGenerator {
    private static final byte backLowNibbleWithFidPrefix =   (byte)(Byte.parseByte("01110000", 2)); // 0111 prefix
    private static final byte validBackLowNibbleFilter =   (byte)(Byte.parseByte("00001111", 2)); // low nibble mask


    private static byte[] packFidBytes(UUID uuid, byte[] fidBuffer) {

        // wrap shares fidBuffer, so the returned array is the same object the caller passed in.
        ByteBuffer buffer = ByteBuffer.wrap(fidBuffer);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());

        return buffer.array();
    }

    private static String encodeFid(byte[] rawFid) {
        // URL safe encoding of the byte array.
        String uriSafeBase64Fid = new String(

                // obtaining Base64 encoded string from byte array
                Base64.encode(rawFid, Base64.NO_PADDING | Base64.URL_SAFE | Base64.NO_WRAP),

                // uses the default charset of the system.
                Charset.defaultCharset());

        // 17 bytes encode to 23 characters. Keeping 22 keeps 132 bits: all 16 UUID bytes plus the
        // high nibble of byte 16.
        return uriSafeBase64Fid.substring(0, 22);
    }

    @NonNull
    public String generate(){
        UUID fidUUID = UUID.randomUUID();
        // 16 bytes for the UUID plus one spare byte.
        byte[] fidParts = new byte[17];
        byte[] rawFidBytes = packFidBytes(fidUUID, fidParts);

        // Keep the original first byte in the spare last byte, then replace the
        // high nibble of the first byte with the 0111 prefix.
        rawFidBytes[16] = rawFidBytes[0];
        // Works because rawFidBytes and fidParts are the same array. A first byte of 0111xxxx
        // makes the first character one of c, d, e or f.
        fidParts[0] = (byte) (backLowNibbleWithFidPrefix |
                                        (fidParts[0] & validBackLowNibbleFilter));

        return encodeFid(fidParts);
    }
}
