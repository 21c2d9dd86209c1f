/*
 * Encoding contract that turns text into a bit-matrix result of a given format, size and hints,
 * failing with WriterException.
 */
package unnamed;

import java.util.Map;

public interface Writer {
  BitMatrixResult encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException;
}
