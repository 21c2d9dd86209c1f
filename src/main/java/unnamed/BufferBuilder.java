/*
 * Allocates a fixed-size little-endian heap ByteBuffer with a BufferWriter over it. finish
 * reattaches the writer to that same buffer and returns the builder for chaining.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BufferBuilder {
     public ByteBuffer buffer;
     public BufferWriter writer;

     public BufferBuilder(int size) {
        this.buffer = ByteBuffer.allocate(size);
        this.buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.writer = new BufferWriter(this.buffer);
    }

    public final BufferBuilder finish() {
        this.writer.attach(this.buffer);
        return this;
    }
}
