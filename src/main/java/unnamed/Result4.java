/*
 * Holds a decoded barcode: its text, raw bytes, corner points, format and an optional metadata
 * map. The map is created on the first putMetadata call or adopted from putAllMetadata. toString
 * returns only the text.
 */
package unnamed;

import kotlin.Metadata;
import java.util.EnumMap;
import java.util.Map;

public final class Result4 {
    public final String text;
    public final byte[] rawBytes;
    public ResultPoint[] points;
    public final BarcodeFormat format;
    public Map<ResultMetadataType,Object> metadata;

    public Result4(String text, byte[] rawBytes, ResultPoint[] resultPoints, BarcodeFormat format) {
        // the current time is read but not kept
        System.currentTimeMillis();
        this.text = text;
        this.rawBytes = rawBytes;
        this.points = resultPoints;
        this.format = format;
        this.metadata = null;
    }

    public Result4(String text, byte[] rawBytes, int bitCount, ResultPoint[] resultPoints, BarcodeFormat format, long timestamp) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.points = resultPoints;
        this.format = format;
        this.metadata = null;
    }

    @Override
    public String toString() {
        return this.text;
    }

    public void putMetadata(ResultMetadataType type, Object value) {
        if (this.metadata == null) {
            // Created lazily, so results without metadata keep a null map. EnumMap keeps the keys
            // in enum order.
            this.metadata = new EnumMap(ResultMetadataType.class);
        }
        this.metadata.put(type, value);
    }

    public void putAllMetadata(Map<ResultMetadataType, Object> metadata) {
        if (metadata != null) {
            if (this.metadata == null) {
                // The caller's map becomes this result's map itself, not a copy, so later
                // putMetadata calls also change the caller's map. A null argument is ignored.
                this.metadata = metadata;
            } else {
                this.metadata.putAll(metadata);
            }
        }
    }
}
