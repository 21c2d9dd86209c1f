/*
 * Tries several barcode readers on one image and returns the first successful result. decode first
 * rebuilds the reader list from the hints through setHints, then calls decodeInternal, which walks
 * that list in order. The hints map is kept and passed to each reader. reset forwards to every
 * reader built so far.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class BarcodeMultiReader implements Reader {
    public Reader[] readers;
    public Map<DecodeHintType, ?> hints;

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException {
        setHints(hints);
        return decodeInternal(image);
    }

    public void setHints(Map<DecodeHintType, ?> hints) {
        this.hints = hints;

        // Only the presence of the TRY_HARDER key matters, not its value.
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        @SuppressWarnings("unchecked")
        Collection<BarcodeFormat> formats =
                hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        ArrayList<Reader> readers = new ArrayList<>();
        if (formats != null) {
            boolean addOneD = formats.contains(BarcodeFormat.UPC_A) ||
                    formats.contains(BarcodeFormat.UPC_E) ||
                    formats.contains(BarcodeFormat.EAN_13) ||
                    formats.contains(BarcodeFormat.EAN_8) ||
                    formats.contains(BarcodeFormat.CODABAR) ||
                    formats.contains(BarcodeFormat.CODE_39) ||
                    formats.contains(BarcodeFormat.CODE_93) ||
                    formats.contains(BarcodeFormat.CODE_128) ||
                    formats.contains(BarcodeFormat.ITF) ||
                    formats.contains(BarcodeFormat.RSS_14) ||
                    formats.contains(BarcodeFormat.RSS_EXPANDED);

            // Without TRY_HARDER the one-dimensional reader is tried first. With it, that reader
            // is added last, so the two-dimensional readers run before it.
            if (addOneD && !tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }
            if (formats.contains(BarcodeFormat.QR_CODE)) {
                readers.add(new QRCodeReader());
            }
            if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
                readers.add(new DataMatrixReader());
            }
            if (formats.contains(BarcodeFormat.AZTEC)) {
                readers.add(new AztecReader());
            }
            if (formats.contains(BarcodeFormat.PDF_417)) {
                readers.add(new PDF417Reader());
            }
            if (formats.contains(BarcodeFormat.MAXICODE)) {
                readers.add(new MaxiCodeReader());
            }
            if (addOneD && tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }
        }
        // Several cases fall back to every reader, keeping the same one-dimensional placement
        // rule: a null hint map, a missing POSSIBLE_FORMATS entry, or a format set that picks no
        // reader.
        if (readers.isEmpty()) {
            if (!tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }
            readers.add(new QRCodeReader());
            readers.add(new DataMatrixReader());
            readers.add(new AztecReader());
            readers.add(new PDF417Reader());
            readers.add(new MaxiCodeReader());
            if (tryHarder) {
                readers.add(new MultiFormatOneDReader(hints));
            }
        }
        this.readers = readers.toArray(new Reader[readers.size()]);
    }

    @Override
    public void reset() {
        // readers is null until setHints has run at least once.
        if (readers != null) {
            for (Reader reader : readers) {
                reader.reset();
            }
        }
    }

    public final Result decodeInternal(BinaryBitmap image) throws NotFoundException {
        if (readers != null) {
            for (Reader reader : readers) {
                try {
                    // The first reader that decodes wins; a ReaderException from one reader just
                    // moves on to the next.
                    return reader.decode(image, hints);
                } catch (ReaderException re) {
                    // continue
                }
            }
        }
        // Reached when readers is null or every reader failed; the shared NotFoundException
        // instance is thrown.
        throw NotFoundException.INSTANCE;
    }
}
