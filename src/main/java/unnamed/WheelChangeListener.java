/*
 * Callback that receives a wheel view and the index of its selected item.
 */
package unnamed;

import com.normezo.widget.wheelview.WheelView;

public interface WheelChangeListener {
    public void onItemSelected(WheelView wheelView, int index);
}
