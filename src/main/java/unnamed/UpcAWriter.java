/*
 * Encodes UPC-A by putting a 0 in front of the contents and passing them to an EAN-13 writer,
 * because a UPC-A code is an EAN-13 code with a leading zero. Any format other than UPC_A is
 * rejected.
 */
package unnamed;

import java.util.Map;

public final class UpcAWriter implements BarcodeWriter {
    public final EAN13Writer ean13Writer = new EAN13Writer();

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<DecodeHintType,?> hints) throws WriterException {
        if (format != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
        }
        return ean13Writer.encode("0" + contents, BarcodeFormat.EAN_13, width, height, hints);
    }
}
