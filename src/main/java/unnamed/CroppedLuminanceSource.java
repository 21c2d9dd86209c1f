/*
 * Presents a width-by-height window, placed at left and top, over a row-major luminance buffer of
 * dataWidth by dataHeight bytes. The buffer is kept by reference, not copied. getRow copies one
 * window row and getMatrix copies the whole window. When mirroring is requested, the constructor
 * flips each window row in place, so the caller's array changes too.
 */
package unnamed;

/**
 * This class can be used to crop images.
 */
public final class CroppedLuminanceSource extends LuminanceSource {
    public final byte[] data;
    public final int dataHeight;
    public final int dataWidth;
    public final int left;
    public final int top;

    public CroppedLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height, boolean reverseHorizontal) {
        super(width, height);
        // Checks the right and bottom edges: with dataWidth 100 and left 10, width 91 reaches 101
        // and throws, while width 90 fits exactly.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
        // This runs after top, left and dataWidth are assigned because reverseHorizontal reads
        // them to find each row.
        if (reverseHorizontal) {
            reverseHorizontal(width, height);
        }
    }

    /**
     * The source offset is (y + top) * dataWidth + left. For example top 5, left 10, dataWidth 100
     * and y 2 gives 710. A caller row that is long enough is reused, and any bytes past width are
     * left as they were.
     */
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= this.height) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = this.width;
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(this.data, ((y + this.top) * this.dataWidth) + this.left, row, 0, width);
        return row;
    }

    public byte[] getMatrix() {
        int width = this.width;
        int height = this.height;
        // When the window covers the whole buffer, the backing array itself is returned, so
        // writing to the result changes the source.
        if (width == this.dataWidth && height == this.dataHeight) {
            return this.data;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        int inputOffset = (this.top * this.dataWidth) + this.left;
        // A full-width crop is one contiguous block
        if (width == this.dataWidth) {
            System.arraycopy(this.data, inputOffset, matrix, 0, area);
            return matrix;
        }
        // Otherwise rows are copied one at a time: the source offset moves by dataWidth and the
        // destination offset by width.
        for (int y = 0; y < height; y++) {
            System.arraycopy(this.data, inputOffset, matrix, y * width, width);
            inputOffset += this.dataWidth;
        }
        return matrix;
    }

    /**
     * Swaps bytes from both ends of each window row toward the middle. For width 5 it swaps
     * positions 0 and 4, then 1 and 3, and leaves the centre byte in place.
     */
    private void reverseHorizontal(int width, int height) {
        byte[] rowData = this.data;
        int rowStart = (this.top * this.dataWidth) + this.left;
        int y = 0;
        while (y < height) {
            int middle = (width / 2) + rowStart;
            int x2 = (rowStart + width) - 1;
            for (int x1 = rowStart; x1 < middle; x1++) {
                byte temp = rowData[x1];
                rowData[x1] = rowData[x2];
                rowData[x2] = temp;
                x2--;
            }
            y++;
            rowStart += this.dataWidth;
        }
    }
}
