/*
 * Handles pinch gestures on a chart. A running scale is multiplied by each gesture factor, clamped
 * to the zoom step range and snapped to one step before it is applied. The snapped step becomes
 * the horizontal scale factor, and the view offset is recomputed so the current hit point stays at
 * the left edge or the center of the draw area. Begin and end toggle the shared scaling flag.
 */
package unnamed;

import android.view.ScaleGestureDetector;

public class ChartScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final HmTouchManager chart;

    public ChartScaleListener(HmTouchManager touchManager) {
        this.chart = touchManager;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float f = 0.0f;
        float  current        = detector.getScaleFactor();
        float[] steps         = chart.zoomSteps;
        // zoomSteps is read in descending order: index 0 is the largest scale and the last index
        // is the smallest.
        float  max             = steps[0];
        float  min             = steps[(steps.length - 1)];
        // Pinching further past a limit changes nothing, but the event is still reported as
        // handled.
        if (current > 1.0f && chart.currentScale >= max) {
            return true;
        } else if (current < 1.0f && chart.currentScale <= min) {
            return true;
        } else {
            chart.currentScale *= current;
            chart.currentScale = Math.max(min, Math.min(max, chart.currentScale));
            // binary search over the descending zoom steps for the step the scale falls into
            float[] zoomSteps = chart.zoomSteps;
            float scale = chart.currentScale;
            int low = 0;
            int high = zoomSteps.length - 1;
            int Index = (low + high) >> 1;
            // The loop stops once zoomSteps[Index] <= scale < zoomSteps[Index-1]. With steps {4,
            // 2, 1} and scale 1.5, Index starts at 1; since 1.5 is below both 2 and 4, low and
            // Index become 2 and the loop breaks on step 1. A scale of 4 drives Index to 0 and
            // breaks there.
            while (!(scale >= zoomSteps[Index]) || !(scale < zoomSteps[Index - 1])) {
                if (scale >= zoomSteps[Index - 1]) {
                    high = Index;
                } else {
                    Index++;
                    low = Index;
                }
                Index = (low + high) >> 1;
                if (low >= high || Index == 0) {
                    break;
                }
            }
            // The snapped step is applied, not currentScale, so currentScale keeps accumulating
            // while the chart jumps from step to step.
            float newScale = chart.zoomSteps[Index];
            float newOffsetX = chart.zoomPositions[Index];
            chart.chart.getInteractiveManager().scaleFactorX = newScale;
            if (chart.chart.getInteractiveManager().anchorCenter) {
                // With anchorCenter set, half the draw-area width is subtracted so the hit point
                // lands in the middle of the view instead of at the left edge.
                f = ((float) (chart.chart.getDrawAreaManager().getRight() - chart.chart.getDrawAreaManager().getLeft())) / 2.0f;
            }
            chart.setViewOffset((chart.chart.getHmDataCacheCenter().getIndexX(chart.chart.getInteractiveManager().getCurrentHitPoint().dataIndex) * chart.chart.getInteractiveManager().scaleFactorX) - f, true);
            chart.chart.invalidate();
            return true;
        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        LogKt.logVerbose("m6", ScaleBeginLogger.INSTANCE);
        LogKt.logVerbose("m6", new ScaleBeginLogMessage(this));
        LogKt.logVerbose("m6", new ScaleBeginOffsetLogMessage(this));
        // Returning true lets the detector keep delivering scale events for this gesture.
        chart.chart.getInteractiveManager().scaling = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        chart.chart.getInteractiveManager().scaling = false;
        LogKt.logVerbose("m6", ScaleEndLogMessage.INSTANCE);
    }
}
