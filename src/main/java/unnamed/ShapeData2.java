package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Shape path data: an initial point, a list of curves and whether the path is closed.
 */
public class ShapeData2 {
    public final List<CurveData> curves;
    public PointF initialPoint;
    public boolean closed;

    /**
     * The curves list is copied, so later changes to the caller's list do not reach this shape.
     */
    public ShapeData2(PointF initialPoint, boolean closed, List<CurveData> curves) {
        this.initialPoint = initialPoint;
        this.closed = closed;
        this.curves = new ArrayList<>(curves);
    }

    /**
     * initialPoint stays null and closed stays false until set.
     */
    public ShapeData2() {
        curves = new ArrayList<>();
    }

    @Override
    public String toString() {
        return TextHelpers.appendAndFinish(
                TextHelpers.newBuilder("ShapeData{numCurves=").append(curves.size()).append("closed="),
                closed,
                '}');
    }

}
