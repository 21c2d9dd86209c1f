/*
 * Turns packed RGB pixels into one grayscale byte per pixel and serves the bytes as a whole matrix
 * or one row at a time, with rows indexed dataWidth bytes apart.
 */
package unnamed;

public final class LuminanceSource2 extends LuminanceSource {
    public final int dataWidth;
    public final int dataHeight;
    public final byte[] luminances;

    public LuminanceSource2(int width, int height, int[] pixels) {
        super(width, height);
        this.dataWidth = width;
        this.dataHeight = height;
        int area = width * height;
        this.luminances  = new byte[area];
        int i= 0;
        while (i < area) {
            int pixel = pixels[i];
            luminances[i]
                    = (byte) (((pixel & 0xFF) + (pixel >> 16 & 0xFF) + (pixel >> 7 & 0x1FE)) / 4);
            i ++;
        }
    }

    @Override
    public byte[] getMatrix() {
        int width = this.width;
        int height = this.height;
        int dataWidth = this.dataWidth;
        // When the size matches the stored data, the internal array itself is returned without a
        // copy.
        if (width != dataWidth || height != this.dataHeight) {
            int size = width * height;
            byte[] matrix = new byte[size];
            int inputOffset = (0 * dataWidth) + 0;
            if (width == dataWidth) {
                System.arraycopy(this.luminances, inputOffset, matrix, 0, size);
            } else {
                int y = 0;

                while (y < height) {
                    // With width 3, dataWidth 5 and height 2, data offsets 0 and 5 are copied to
                    // matrix offsets 0 and 3.
                    System.arraycopy(this.luminances, inputOffset, matrix, y * width, width);
                    inputOffset += this.dataWidth;
                    y++;
                }
            }

            return matrix;
        } else {

            return this.luminances;
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y >= 0 && y < height) {
            int width = this.width;
            // The caller's buffer is reused if it holds at least width bytes, and otherwise a new
            // one is returned.
            if (row == null || row.length < width) {
                row = new byte[width];
            }

            int offset = (y + 0) * this.dataWidth + 0;
            System.arraycopy(this.luminances, offset, row, 0, width);
            return row;
        } else {
            throw new IllegalArgumentException("Requested row is outside the image: ".concat(String.valueOf(y)));
        }
    }
}
