/*
 * A lambda that produces "lineTo x , y" from two captured floats; for example, 1.5 and 2.0 give
 * "lineTo 1.5 , 2.0".
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class LineToLog implements Function0 {
    public final float $x;
    public final float $y;

    public LineToLog(float x, float y) {
        this.$x = x;
        this.$y = y;
    }

    @Override
    public final Object invoke() {
        return "lineTo " + this.$x + " , " + this.$y;
    }
}
