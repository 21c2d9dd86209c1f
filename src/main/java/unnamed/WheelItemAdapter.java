package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normezo.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of the date picker: one row an item, showing the item's value; the selected row in the
 * current colour and size, the others in the adjacent ones. Sizes are in sp, the row height in dp.
 */
public class WheelItemAdapter implements WheelAdapter {
    private final Context context;
    private final WheelView wheelView;
    private final int currentTextColor;
    private final int adjacentTextColor;
    private final boolean circular;
    private final int itemHeight;
    private final int currentTextSize;
    private final int adjacentTextSize;
    private final List<WheelItem> items = new ArrayList<>();

    public WheelItemAdapter(Context context, int minValue, int maxValue, WheelView wheelView,
                            int currentTextColor, int adjacentTextColor, int textColor, boolean circular,
                            int itemHeight, int currentTextSize, int adjacentTextSize, int textSize) {
        this.context = context;
        this.wheelView = wheelView;
        this.currentTextColor = currentTextColor;
        this.adjacentTextColor = adjacentTextColor;
        this.circular = circular;
        this.itemHeight = itemHeight;
        this.currentTextSize = currentTextSize;
        this.adjacentTextSize = adjacentTextSize;
    }

    public void setItems(List<? extends WheelItem> list) {
        items.clear();
        items.addAll(list);
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemHeight,
                context.getResources().getDisplayMetrics()));
        boolean current = wheelView.getRealCurrentItem() == index;
        view.setTextColor(current ? currentTextColor : adjacentTextColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, current ? currentTextSize : adjacentTextSize);
        view.setText(items.isEmpty() ? "" : items.get(index % items.size()).getValue());
        return view;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean isCircular() {
        return circular;
    }
}
