package cn.brinobex.product.ui.badge;

import android.graphics.PointF;
import android.graphics.Rect;

/** Geometry of the band drawn between a badge and the place it was pulled from. */
public final class BadgeUtil {
    private BadgeUtil() {
    }

    /** The distance between the centres of two rectangles, rounded. */
    public static int rectCenterDistance(Rect a, Rect b) {
        return (int) Math.round(Math.hypot(a.centerX() - b.centerX(), a.centerY() - b.centerY()));
    }

    /**
     * The two points of the circle inscribed in from (its width is the diameter) at right angles
     * to the line towards the centre of to: where a band from one circle to the other leaves it.
     */
    public static PointF[] getRoundPoints(Rect from, Rect to) {
        float r = from.width() / 2f;
        double angle = Math.atan2(to.centerY() - from.centerY(), to.centerX() - from.centerX());
        float dx = (float) (r * Math.sin(angle));
        float dy = (float) (r * Math.cos(angle));
        return new PointF[]{new PointF(from.centerX() + dx, from.centerY() - dy),
                new PointF(from.centerX() - dx, from.centerY() + dy)};
    }

    /** Whether two segments, each given by its two end points, cross. */
    public static boolean intersection(PointF[] a, PointF[] b) {
        float d1 = cross(b[0], b[1], a[0]);
        float d2 = cross(b[0], b[1], a[1]);
        float d3 = cross(a[0], a[1], b[0]);
        float d4 = cross(a[0], a[1], b[1]);
        return d1 * d2 < 0 && d3 * d4 < 0;
    }

    private static float cross(PointF o, PointF p, PointF q) {
        return (p.x - o.x) * (q.y - o.y) - (p.y - o.y) * (q.x - o.x);
    }

    /** The two points in the other order. */
    public static PointF[] exchangePointF(PointF[] points) {
        return new PointF[]{points[1], points[0]};
    }
}
