/*
 * Draws a message in the middle of the chart's draw area when flag bit 2 of the empty-state style
 * is set, the message is not empty and the primary data set has no entries. The base renderer's
 * label drawing runs first in every case, and verbose logs record whether the message was drawn or
 * skipped.
 */
package unnamed;

import android.graphics.Canvas;

import com.normezo.chart.chart.HMChart;

public class EmptyStateRenderer extends ChartRenderer<EmptyStateParams> {

    public EmptyStateRenderer(HMChart chartHost, ChartConfig config) {
        super(chartHost, config);
    }

    @Override
    public void drawLabel(Canvas canvas, int dataIndex, int entryIndex, float entryValue) {
        super.drawLabel(canvas, dataIndex, entryIndex, entryValue);
        // The style is cast to EmptyStateParams on each use, so this renderer only works with that
        // style type.
        if (!((((EmptyStateParams) style).flags & 2) > 0)) { // 判断是否启用了空状态
            return;
        }
        LogKt.logVerbose("h7", EmptyLayerDrawLog.INSTANCE);
        int count = chartHost.getChartDataManager().getPrimary().count();
        if ((count == 0)) {
            String text = ((EmptyStateParams) style).text;
            if ((text.isEmpty())) {
                return;
            }
            float paddingLeft = 0f;
            float paddingRight = 0f;
            {
                DrawAreaManager drawAreaManager = chartHost.getDrawAreaManager();
                float f10 = drawAreaManager.getLeft();
                float f11 = drawAreaManager.getRight();
                paddingLeft = f10;
                paddingRight = f11;
            }
            float textWidth = paintProvider.getTextPaint().measureText(text);
            // Example: draw-area left 0, right 400 and a text width of 100 give x = 200 - 50 =
            // 150, which centres the text horizontally.
            float textLeft = ((paddingLeft + paddingRight) / 2) - (textWidth / 2);

            float paddingTop = 0f;
            float paddingBottom = 0f;
            {
                DrawAreaManager drawAreaManager = chartHost.getDrawAreaManager();
                float f9 = drawAreaManager.getTop();
                float f10 = drawAreaManager.getBottom();
                paddingTop = f9;
                paddingBottom = f10;
            }
            // The vertical midpoint is passed to drawText as the baseline, so the glyphs sit just
            // above the centre line.
            float textTop = (paddingTop + paddingBottom) / 2;
            canvas.drawText(text, textLeft, textTop, paintProvider.getTextPaint());
        } else {
            LogKt.logVerbose("h7", EmptyLayerSkipLog.INSTANCE);
        }

    }
}
