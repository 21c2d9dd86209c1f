/*
 * Collects written byte chunks as text, wrapping each in a {"log":"..."} object and separating
 * entries with commas. finish turns the gathered text back into bytes, stores them in output and
 * resets for the next batch, so write calls must precede the finish that drains them.
 */
package unnamed;

public final class LogStreamWriter extends BaseCodec {

    public StringBuilder buffer = new StringBuilder();
    public boolean firstChunk = true;

    public LogStreamWriter(BaseCodec baseCodec) {
        super(baseCodec);
    }

    @Override // unnamed.BaseCodec
    public final byte[] finish(byte[] data) {
        // The data argument is ignored; the result comes only from the text buffered by earlier
        // write calls.
        byte[] bytes = CryptoUtils.toBytes(this.buffer.toString());
        this.output = bytes;
        // Resetting firstChunk and clearing the buffer makes the next write start a fresh batch
        // without a leading comma.
        this.firstChunk = true;
        this.buffer.delete(0, this.buffer.length());
        return bytes;
    }

    @Override // unnamed.BaseCodec
    public final void write(byte[] data) {
        String text = CryptoUtils.toText(data);
        // Commas go only between entries: writing "a" then "b" buffers {"log":"a"},{"log":"b"}
        // with no enclosing brackets.
        if (this.firstChunk) {
            this.firstChunk = false;
        } else {
            this.buffer.append(",");
        }
        TextHelpers.appendThree(this.buffer, "{\"log\":\"", text, "\"}");
    }
}
