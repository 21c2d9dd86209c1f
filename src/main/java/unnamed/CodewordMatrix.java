/*
 * Holds, column by column, the codewords found in a scanned symbol, with two extra columns for the
 * row indicators on either side. updateCounter assigns row numbers to unset codewords whose bucket
 * matches, and removeInvalidCodewords clears row indicator codewords whose row numbers don't
 * follow from the rows before them. toString prints the table, one line per row.
 */
package unnamed;

import java.util.Formatter;

/**
 * A table of codewords and the detected region in an image.
 */
public final class CodewordMatrix {
    /**
     * The codeword columns, indexed by their column number.
     */
    public final SegmentTable[] columns;
    /**
     * Symbol metadata; supplies the column count here and the row count used to reject codewords.
     */
    public final BoundingBox symbolInfo;
    public final int columnCount;
    public DetectionRegion boundingBox;

    /*
     * Create an object to hold a table of all the codewords in the image.
     */
    public CodewordMatrix(BoundingBox symbolInfo, DetectionRegion boundingBox) {
        this.symbolInfo = symbolInfo;
        this.columnCount = symbolInfo.columnCount;
        this.boundingBox = boundingBox;

        // Two extra columns, one on each side.
        columns = new SegmentTable[columnCount + 2];
    }


    /**
     * Set codewords leave the counter alone; for an unset one, a row that is not -1 and whose
     * bucket equals (row % 3) * 3 is assigned and resets the counter, and any other case adds one.
     * Example: row 4 needs bucket 3.
     */
    public static int updateCounter(int row, int counter, Codeword codeword) {
        if (!codeword.isSet()) {
            if (row != -1 && codeword.bucket == (row % 3) * 3) {
                codeword.rowNumber = row;
                counter = 0;
            } else {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Clears the codewords of a row indicator column whose row numbers do not fit
     * the rows around them.
     *
     * @param codewordTable The codeword column to check.
     */
    public final void removeInvalidCodewords(SegmentTable codewordTable) {
        if (codewordTable == null) {
            return;
        }

        // Only row indicator tables can be passed here, or the cast fails.
        RowIndicatorTable indicatorTable = (RowIndicatorTable) codewordTable;
        Codeword[] codewords = indicatorTable.segments;

        for (Codeword codeword : codewords) {
            if (codeword != null) {
                // Values are finalized before filtering so the filter and the row checks below see
                // final row numbers.
                codeword.finalizeValue();
            }
        }

        indicatorTable.filterCodewords(codewords, symbolInfo);

        DetectionRegion region = indicatorTable.region;
        boolean isLeft = indicatorTable.isLeft;
        // The side of the indicator column decides which corners of the region bound the rows to
        // check.
        ResultPoint top = isLeft ? region.topLeft : region.topRight;
        ResultPoint bottom = isLeft ? region.bottomLeft : region.bottomRight;

        int firstRow = indicatorTable.toRow((int) top.y);
        int lastRow = indicatorTable.toRow((int) bottom.y);

        int prevRowNumber = -1;
        int sameRowNumberCount = 0;   // Consecutive codewords sharing the current row number
        int prevGoodRowNumberCount = 1;   // Longest such run seen so far


        for (int i = firstRow; i < lastRow; i++) {
            if (codewords[i] == null) {
                continue;
            }

            Codeword codeword = codewords[i];

            // prevRowNumber starts at -1, so a first codeword with row 0 counts as the next row.
            int rowDifference = codeword.rowNumber - prevRowNumber;

            if (rowDifference == 0) {
                sameRowNumberCount++;

            } else if (rowDifference == 1) {
                prevGoodRowNumberCount = Math.max(prevGoodRowNumberCount, sameRowNumberCount);

                sameRowNumberCount = 1;

                prevRowNumber = codeword.rowNumber;

            } else if (rowDifference < 0 || codeword.rowNumber >= symbolInfo.rowCount || rowDifference > i) {
                codewords[i] = null;
                continue;

            } else {
                if (prevGoodRowNumberCount > 2) {
                    // Including previous multiple rows with the same row number
                    rowDifference *= prevGoodRowNumberCount - 2;
                }

                // A jump that reaches back to or past the start of the column is rejected
                // outright.
                boolean checkPrevRows = rowDifference >= i;

                // The gap is accepted only if the stretch it covers holds no codewords. Example: 3
                // to 5 with a run of 4 gives 2 * 2 = 4, so at index 10 slots 9 to 6 must all be
                // null.
                for (int j = 1; j <= rowDifference && !checkPrevRows; j++) {
                    checkPrevRows = codewords[i - j] != null;
                }

                if (checkPrevRows) {
                    codewords[i] = null;
                    continue;
                }

                sameRowNumberCount = 1;
                prevRowNumber = codeword.rowNumber;
            }
        }
    }

    @Override
    public String toString() {
        // Row count is taken from the left indicator column, or the right one when the left is
        // missing; at least one must exist.
        SegmentTable cw = columns[0];
        if (cw == null) {
            cw = columns[columnCount + 1];
        }
        try (Formatter f = new Formatter()) {
            for (int codewordsRow = 0; codewordsRow < cw.segments.length; codewordsRow++) {
                f.format("CW %3d:", codewordsRow);
                for (int codewordsColumn = 0; codewordsColumn < columnCount + 2; codewordsColumn++) {
                    if (columns[codewordsColumn] == null) {
                        // Empty columns and empty cells print as blank cells, so the columns stay
                        // lined up.
                        f.format("    |   ");
                        continue;
                    }
                    Codeword codeword = columns[codewordsColumn].segments[codewordsRow];

                    if (codeword == null) {
                        f.format("    |   ");
                        continue;
                    }
                    f.format(" %3d|%3d", codeword.rowNumber,codeword.value);
                }
                f.format("%n");
            }
            return f.toString();
        }
    }

}
