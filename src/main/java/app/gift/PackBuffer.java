/*
 * Holds a 1024-byte little-endian ByteBuffer that Packable implementations write their fields
 * into.
 */
package app.gift;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PackBuffer {
    public ByteBuffer buffer;

    public PackBuffer() {
        this.buffer = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
    }
}
