/*
 * Static drawing helpers: trimming a path to part of its length with wrap-around, reading a
 * matrix's scale, caching screen density, resizing bitmaps and saving canvas layers. applyTrimPath
 * and getMatrixScale reuse the static PathMeasure, Path and float-array fields as scratch space.
 * These calls must therefore not overlap across threads.
 */
package unnamed;

import butterknife.internal.Utils;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Build;

import java.io.Closeable;

public final class GraphicsUtils {
    public static final PathMeasure pathMeasure = new PathMeasure();
    public static final Path trimSegment = new Path();
    public static final Path tempSegment = new Path();
    public static final float[] matrixPoints = new float[4];

    public static final float halfSqrt2 = (float) (Math.sqrt(2.0d) / 2.0d);
    public static float density = -1.0f;

    /**
     * start and end are fractions of the path length, and offset shifts both by a fraction of the
     * length; the path is replaced in place.
     */
    public static void applyTrimPath(Path path, float start, float end, float offset) {
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // start 1 with end 0 leaves the path untouched.
        if (start == 1.0f && end == 0.0f) {
            SectionTracer.endSection("applyTrimPathIfNeeded");
            return;
        }
        // Paths shorter than one unit are left as they are, and so is a trim whose end minus start
        // lies within 0.01 of 1.
        if (!(length < 1.0f) && !(Math.abs((end - start) - 1.0f) < 0.01)) {
            float startLength = start * length;
            float endLength = end * length;
            float min = Math.min(startLength, endLength);
            float max = Math.max(startLength, endLength);
            float offsetLength = length * offset;
            float trimStart = min + offsetLength;
            float trimEnd = offsetLength + max;
            // The two ends are adjusted together only when both overshoot; if only trimEnd passes
            // the length, it is kept and the wrap-around branch below appends the part from 0.
            if (trimStart >= length && trimEnd >= length) {
                trimStart = MiscUtils.d(trimStart, length);
                trimEnd = MiscUtils.d(trimEnd, length);
            }
            if (trimStart < 0.0f) {
                trimStart = MiscUtils.d(trimStart, length);
            }
            if (trimEnd < 0.0f) {
                trimEnd = MiscUtils.d(trimEnd, length);
            }
            // Equal ends mean nothing is kept, so the path is emptied.
            if (trimStart == trimEnd) {
                path.reset();
                SectionTracer.endSection("applyTrimPathIfNeeded");
                return;
            }
            // A start after the end is moved back one length so the range wraps backward. With
            // length 100, trimStart 90 and trimEnd 20, trimStart becomes -10: the first segment
            // covers 0 to 20 and the tail 90 to 100 is appended below.
            if (trimStart >= trimEnd) {
                trimStart -= length;
            }
            trimSegment.reset();
            // PathMeasure.getSegment clamps distances to 0 through length, so an overshooting end
            // yields only the part inside the path here.
            pathMeasure.getSegment(trimStart, trimEnd, trimSegment, true);
            // With length 100, start 0.5, end 0.9 and offset 0.3, the range is 80 to 120: this
            // call gives 80 to 100, and 0 to 20 (120 % 100) is appended.
            if (trimEnd > length) {
                tempSegment.reset();
                pathMeasure.getSegment(0.0f, trimEnd % length, tempSegment, true);
                trimSegment.addPath(tempSegment);
            } else if (trimStart < 0.0f) {
                tempSegment.reset();
                pathMeasure.getSegment(length + trimStart, length, tempSegment, true);
                trimSegment.addPath(tempSegment);
            }
            path.set(trimSegment);
            SectionTracer.endSection("applyTrimPathIfNeeded");
            return;
        }
        SectionTracer.endSection("applyTrimPathIfNeeded");
    }

    public static void closeQuietly(Closeable obj) {
        // A null argument is ignored. A RuntimeException from close propagates, and any checked
        // exception is swallowed.
        if (obj != null) {
            try {
                obj.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
            }
        }
    }

    public static float getDensity() {
        // -1 marks the value as not yet read, so the system display density is read once and then
        // reused.
        if (density == -1.0f) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }
        return density;
    }

    public static float getMatrixScale(Matrix matrix) {
        // The point (halfSqrt2, halfSqrt2) lies at distance 1 from the origin. Subtracting the
        // mapped origin removes translation, so a uniform scale of 2 gives (1.414, 1.414) and a
        // result of 2.
        float[] points = matrixPoints;
        points[0] = 0.0f;
        points[1] = 0.0f;
        points[2] = halfSqrt2;
        points[3] = halfSqrt2;
        matrix.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
        // src is returned as is when the size already matches; otherwise it is recycled, so
        // callers must use only the returned bitmap.
        if (src.getWidth() == width && src.getHeight() == height) {
            return src;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(src, width, height, true);
        src.recycle();
        return scaledBitmap;
    }

    public static void saveLayer(Canvas canvas, RectF bounds, Paint paint, int flags) {
        // flags reach the canvas only below Android M; from M on, the overload without flags is
        // used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            canvas.saveLayer(bounds, paint, flags);
        } else {
            canvas.saveLayer(bounds, paint);
        }
        SectionTracer.endSection("Utils#saveLayer");
    }
}
