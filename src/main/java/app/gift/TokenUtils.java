package app.gift;

import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * Helpers TokenGenerator uses to check its inputs, pack the payload and take the CRCs.
 */
public final class TokenUtils {

    private TokenUtils() {
    }

    public static boolean isValid(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * The packed bytes are those written into the buffer, up to its position.
     */
    public static byte[] pack(Packable packable) {
        PackBuffer packBuffer = packable.pack(new PackBuffer());
        return Arrays.copyOf(packBuffer.buffer.array(), packBuffer.buffer.position());
    }

    public static int crc32(String value) {
        CRC32 crc32 = new CRC32();
        crc32.update(value.getBytes());
        return (int) crc32.getValue();
    }
}
