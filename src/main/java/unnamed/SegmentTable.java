/*
 * Holds one decoded codeword slot per row from region.minY to region.maxY inclusive, indexed by
 * row minus minY. findSegment falls back to the nearest filled slot within four positions, and
 * toString prints one line per slot.
 */
package unnamed;

import java.util.Formatter;

public class SegmentTable {

    public final DetectionRegion range;
    public final DecodedCodeword[] segments;

    public SegmentTable(DetectionRegion region) {
        range = new DetectionRegion(region);
        // Both ends are included: minY 10 and maxY 14 give 5 slots.
        segments = new DecodedCodeword[region.maxY - region.minY + 1];
    }

    /**
     * Gets segment for given column, or adjacent segment if missing
     */
    public final DecodedCodeword findSegment(int column) {
        DecodedCodeword codeword;
        // There is no bounds check here, so a column outside minY..maxY throws
        // ArrayIndexOutOfBoundsException.
        codeword = segments[column - range.minY];
        if (codeword != null) {
            return codeword;
        }
        // Searches distances 1 to 4, checking below before above at each distance, so nearer slots
        // win and ties prefer the lower index. With minY 10 and column 12 empty, it tries indexes
        // 1, 3, 0 and then 4.
        for (int offset = 1; offset < 5; offset++) {
            int index = column - range.minY - offset;
            if (index >= 0) {
                codeword = segments[index];
                if (codeword != null) {
                    return codeword;
                }
            }
            index = column - range.minY + offset;
            if (index < segments.length) {
                codeword = segments[index];
                if (codeword != null) {
                    return codeword;
                }
            }
        }
        // Returns null when no slot within four positions is filled.
        return null;
    }

    public final int toOffset(int column) {
        return column - range.minY;
    }

    @Override
    public String toString() {
        // Rows are numbered from 0 in slot order, and empty slots print a blank entry.
        int row = -1;
        try (Formatter formatter = new Formatter()) {
            for (DecodedCodeword codeword : segments) {
                if (codeword == null) {
                    formatter.format("%3d:    |   %n", ++row);
                    continue;
                }
                formatter.format("%3d: %3d|%3d%n", ++row, codeword.rowNumber, codeword.value);
            }
            return formatter.toString();
        }
    }

}
