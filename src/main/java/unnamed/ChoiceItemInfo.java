/*
 * Mutable description of one selectable list row: its texts, an icon and colors given as resource
 * ids, and flags for the checkbox, mask, size style and visibility. Callers read and write every
 * field directly, and toString prints all of them.
 */
package unnamed;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class ChoiceItemInfo {
    public CharSequence title;
    public CharSequence summary;
    public CharSequence tips;
    public CharSequence value;
    public CharSequence tipValue;
    public int strikeThroughLength = 0;
    /**
     * The resource-id fields icon, iconTintColor, color and dividerColor all start at -1 rather
     * than at an id.
     */
    @DrawableRes
    public int icon = -1;

    @ColorRes
    public int iconTintColor = -1;
    @ColorRes
    public int color = -1;
    public boolean hasCheckBox = false;
    /**
     * checked has no initializer, so a new item starts as false, while checkboxEnable and visible
     * start true.
     */
    public boolean checked;
    public boolean checkboxEnable = true;
    public boolean showMaskView = false;
    public boolean isSmallStyle = false;
    public boolean visible = true;
    @ColorRes
    public int dividerColor = -1;
    public int checkboxStyle = 0;

    @Override
    @NonNull
    public String toString() {
        // Concatenation prints a null text field as "null".
        return "ChoiceItemInfo{" +
                "title=" + title +
                ", summary=" + summary +
                ", tips=" + tips +
                ", value=" + value +
                ", tipValue=" + tipValue +
                ", strikeThroughLength=" + strikeThroughLength +
                ", icon=" + icon +
                ", iconTintColor=" + iconTintColor +
                ", color=" + color +
                ", hasCheckBox=" + hasCheckBox +
                ", checked=" + checked +
                ", checkboxEnable=" + checkboxEnable +
                ", showMaskView=" + showMaskView +
                ", isSmallStyle=" + isSmallStyle +
                ", visible=" + visible +
                ", dividerColor=" + dividerColor +
                ", checkboxStyle=" + checkboxStyle +
                '}';
    }
}
