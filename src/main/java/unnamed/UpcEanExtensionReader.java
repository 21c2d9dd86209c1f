/*
 * Decodes the UPC/EAN extension that follows a main barcode in a scanned row. It first finds the
 * 1-1-2 start guard and tries the general RowDecoder. Only when that reports no barcode does it
 * read a two-digit extension itself, using the reusable DecodeState buffers. The two-digit path
 * checks the parity pattern of the digits against the value mod 4 and returns a result tagged with
 * the issue number.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;

public final class UpcEanExtensionReader {

    /**
     * Module widths of the extension start guard that is searched for from rowOffset.
     */
    public static final int[] extensionPattern = { 1, 1, 2 };

    /**
     * Reused across calls; its builder and counters are cleared at the start of each two-digit
     * decode.
     */
    public final DecodeState decodeState = new DecodeState();
    public final RowDecoder rowDecoder = new RowDecoder();

    public Result4 decodeRow(int rowNumber, BitRow row, int rowOffset)
            throws BarcodeFormatException {

        // Holds the guard's start and end offsets; digit decoding begins at index 1.
        int[] extensionStartRange = UpcEanCommon.findGuardPattern(row, rowOffset, false, extensionPattern,
                new int[extensionPattern.length]);
        try {
            return rowDecoder.decodeRow(rowNumber, row, extensionStartRange);
        } catch (BarcodeNotFoundException ignored) {
            DecodeState state = decodeState;
            StringBuilder result = state.builder;
            result.setLength(0);
            int[] counters = state.counters;
            counters[0] = 0;
            counters[1] = 0;
            counters[2] = 0;
            counters[3] = 0;
            int end = row.size;
            int rowOffset2 = extensionStartRange[1];
            int checkParity = 0;

            // Reads at most two digits and stops early if the row runs out.
            for (int x = 0; x < 2 && rowOffset2 < end; x++) {
                int bestMatch = UpcEanCommon.decodeRowPattern(row, counters, rowOffset2, UpcEanCommon.reversedPatterns);
                // A match index of 10 or more yields the same digit as index minus 10, and it also
                // marks a parity bit below.
                result.append((char) ('0' + bestMatch % 10));
                for (int counter : counters) {
                    rowOffset2 += counter;
                }
                if (bestMatch >= 10) {
                    // The first digit sets bit 1 and the second sets bit 0; for example, parity on
                    // the first digit only gives checkParity 2.
                    checkParity |= 1 << (1 - x);
                }
                if (x != 1) {
                    // Read off separator if not last
                    rowOffset2 = row.getNextUnset(row.getNextSet(rowOffset2));
                }
            }

            // Fewer than two digits means the row ended before the extension was complete.
            if (result.length() != 2) {
                throw BarcodeFormatException.INSTANCE;
            }

            // For example, the text "14" gives 14 % 4 = 2, which must equal checkParity, so only
            // the first digit may carry the parity mark.
            if (Integer.parseInt(result.toString()) % 4 != checkParity) {
                throw BarcodeFormatException.INSTANCE;
            }

            String extensionText = result.toString();
            
            Map<ResultMetadataType, Object> extensionData;
            if(extensionText.length()!=2)
            {
            	extensionData=null;
            }
            else
            {
            	extensionData = new EnumMap<>(ResultMetadataType.class);
            	// Stores the extension as an integer issue number; for example, "07" becomes 7.
            	extensionData.put(ResultMetadataType.ISSUE_NUMBER, Integer.valueOf(extensionText));
            }

            // The result points run from the guard's midpoint to the offset just past the last
            // digit read, both on this row.
            Result4 extensionResult = new Result4(extensionText,
                    null,
                    new ResultPoint[] {
                            new ResultPoint((extensionStartRange[0] + extensionStartRange[1]) / 2.0f, rowNumber),
                            new ResultPoint(rowOffset2, rowNumber),
                    },
                    BarcodeFormat.UPC_EAN_EXTENSION);
            if (extensionData != null) {
				extensionResult.putAllMetadata(extensionData);
			}
            return extensionResult;
        }
    }
}
