/*
 * Holds one x, y point, and invoke returns the text lineTo x , y built from it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class LineToCommand implements Function0 {
    public final float x;
    public final float y;

    @Override
    public final Object invoke() {
        return "lineTo " + x + " , " + y;
    }

    public LineToCommand(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
