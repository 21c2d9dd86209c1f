/*
 * Contract for showing a popup message, positioned by anchor, arrow and vertical offsets.
 */
package unnamed;

import android.content.Context;

public interface PopupDisplay {

    void showPopup(Context context, String message, float anchorX, int arrowOffset, float arrowX,
                   int yOffset);
}
