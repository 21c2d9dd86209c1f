package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a QR code of the builder's content as a square bitmap: dark modules in the builder's
 * colour on white, size pixels wide, with margin as the quiet zone in modules.
 */
public class QrCodeEncoder {

    public static class Builder {
        public int color = Color.BLACK;
        public int size;
        public float margin;
        public int border;
        public String content;

        public Builder(Context context) {
        }

        public QrCodeEncoder build() {
            return new QrCodeEncoder(this);
        }
    }

    private final Builder builder;

    private QrCodeEncoder(Builder builder) {
        this.builder = builder;
    }

    /**
     * Null when there is no content or it does not fit a QR code.
     */
    public Bitmap toBitmap() {
        if (builder.content == null || builder.size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, (int) builder.margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(builder.content, BarcodeFormat.QR_CODE, builder.size, builder.size, hints);
        } catch (WriterException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? builder.color : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
