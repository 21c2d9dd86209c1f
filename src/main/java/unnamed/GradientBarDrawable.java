/*
 * GradientDrawable that spreads the given colors from top to bottom.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;

public class GradientBarDrawable extends GradientDrawable {
    public GradientBarDrawable(int[] colors) {

        super(Orientation.TOP_BOTTOM, colors);
    }
}
