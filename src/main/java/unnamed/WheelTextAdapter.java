/*
 * Supplies the item views for a WheelView that shows integers from minValue to maxValue. Each
 * wheel index is wrapped modulo the item count to a value, and formatType turns that value into a
 * label such as a padded number, an hour, AM/PM, a decimal, a distance or a relative date. Text
 * color and size depend on whether the item is the wheel's current item, next to it, or farther
 * away. Some formats also post EventBus events when the current item is drawn. Circular mode
 * reports a much larger item count than the range holds.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normezo.kwatchmanager.component.R;
import com.normezo.widget.wheelview.WheelView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;
import de.greenrobot.event.EventBus;

public class WheelTextAdapter implements WheelAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Chooses the row layout in getView; the constructor always overwrites this default.
     */
    public int layoutType = 3;

    public WheelView wheelView;
    public int textColor;
    public int currentTextColor;
    public int adjacentTextColor;
    /**
     * 是否为循环效果（true：是，false：否）
     */
    public boolean circular = false;
    /**
     * Number of distinct values, maxValue - minValue + 1.
     */
    public int itemCount;
    public int maxIndex;
    public float itemHeight;
    public float currentTextSize;
    public float adjacentTextSize;
    public float textSize;

    public int minValue; //最小值
    public int maxValue; //最大值

    /**
     * Scales the value in the default, distance and unit labels; for example, a multiplier of 5
     * shows 3 as 15.
     */
    public int multiplier = 1;  //步距

    /**
     * Not set by the constructor; at 0 no case in getView matches, so labels keep the zero-padded
     * default.
     */
    public int formatType;


    public WheelTextAdapter(Context context, int minValue, int maxValue, WheelView wheelView,
                            int currentTextColor, int adjacentTextColor, int textColor,
                            boolean circular, int itemHeight,
                            int currTextSize, int adjacentTextSize, int textSize, int multiplier, int layoutType) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.wheelView = wheelView;
        this.inflater = LayoutInflater.from(context);

        this.currentTextColor = currentTextColor;
        this.adjacentTextColor = adjacentTextColor;
        this.textColor = textColor;
        this.circular = circular;
        // Converts the height from dp to pixels; for example, 40 dp at density 2.0 gives 80 px.
        this.itemHeight = (float) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemHeight, context.getResources().getDisplayMetrics());
        this.currentTextSize = currTextSize;
        this.adjacentTextSize = adjacentTextSize;
        this.textSize = textSize;

        this.multiplier = multiplier;

        // A range of 0..59 gives 60 items. maxIndex is then 8388607 / 60 = 139810, times 60 =
        // 8388600, which is a multiple of the count and so maps back to minValue. A length of 0,
        // as with maxValue = minValue - 1, skips the division.
        int length = maxValue - minValue + 1;
        this.itemCount = length;
        if (length == 0) {
            this.maxIndex = Integer.MAX_VALUE / 256;
        } else {
            this.maxIndex = Integer.MAX_VALUE / 256 / this.itemCount * this.itemCount;
        }

        this.layoutType = layoutType;
    }


    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        RelativeLayout view = (RelativeLayout) convertView;
        // With 60 items, wheel index 125 maps to realIndex 5, which is the value minValue + 5.
        int realIndex = index % itemCount;
        // Rows are inflated only when no recycled view is given. Every layout root must be a
        // RelativeLayout with a TextView content_txt; that TextView's height is forced to
        // itemHeight, and it is kept in a ViewHolder tag.
        if (view == null) {
            // 1: DIN medium, 2: PT DIN, 3: km, otherwise the normal item layout
            switch (layoutType) {
                case 1:
                    view = (RelativeLayout) inflater.inflate(R.layout.wheel_item_din_med, parent, false);
                    break;
                case 2:
                    view = (RelativeLayout) inflater.inflate(R.layout.wheel_item_pt_din, parent, false);
                    break;
                case 3:
                    view = (RelativeLayout) inflater.inflate(R.layout.wheel_item_km, parent, false);
                    break;
                default:
                    view = (RelativeLayout) inflater.inflate(R.layout.wheel_item_normal, parent, false);
                    break;
            }

            ViewHolder holder = new ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.content_txt);
            ViewGroup.LayoutParams layoutParams = holder.textView.getLayoutParams();
            layoutParams.height = (int) itemHeight;
            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        TextView contentText = holder.textView;
        String itemText = null;
        if (!TextUtils.isEmpty(null)) {
            itemText = String.format(null, (realIndex + minValue) * multiplier);
        } else {
            // Default label, used when formatType matches no case: the scaled value padded to two
            // digits. For example, 3 with multiplier 5 gives 15, and 1 with multiplier 1 gives 01.
            itemText = String.format(Locale.getDefault(), "%02d", (realIndex + minValue) * multiplier);
        }

        // Compared with the raw wheel index, not with realIndex, for highlighting and event
        // posting.
        int currItem = wheelView.getRealCurrentItem();
        switch (formatType) {
            case 9: // hour of day
                // Negative values wrap by one day, so -2 shows 22; the multiplier is not applied.
                int hour = (realIndex + minValue);
                hour = hour < 0 ? (hour + 24) : hour;
                itemText = String.format(Locale.getDefault(), "%02d", hour);
                break;

            case 16: // 12-hour clock hour
                // 0 shows 12, and 13 to 23 drop by 12, so 15 shows 03; values 1 to 12 keep the
                // default label.
                int value = (realIndex + minValue);
                if (value == 0) {
                    itemText = "12";
                } else if (value > 12) {
                    itemText = String.format(Locale.getDefault(), "%02d", value - 12);
                }

                // Posted each time the current item's view is built, not only when the selection
                // changes.
                if (currItem == index) {
                    EventBus.getDefault().post(new HourChangedEvent());
                }
                break;

            case 17: // AM / PM
                // Only realIndex 0 shows the AM string; every other index shows PM.
                itemText = realIndex == 0 ? context.getString(R.string.am) : context.getString(R.string.pm);
                if (index == currItem) {
                    EventBus.getDefault().post(new AmPmChangedEvent());
                }
                break;

            case 18: // rate, first item means "off"
                // Checks the raw index, so only the first wheel position reads as off, not later
                // laps of a circular wheel.
                if (index == 0) {
                    itemText = context.getString(R.string.state_close);
                } else {
                    itemText = TextHelpers.newStringBuilder(String.format(Locale.getDefault(), "%d", (realIndex + minValue) * multiplier))
                            .append(context.getString(R.string.distance_km)).toString();
                }
                break;
            case 19: // fraction only, one decimal
                NumberFormat format = NumberFormat.getNumberInstance();
                format.setMaximumFractionDigits(1);
                format.setMinimumFractionDigits(1);
                format.setMaximumIntegerDigits(0);
                // Because no integer digits are allowed, 7 shows .7 and 15 shows .5, using the
                // default locale's separator.
                itemText = format.format((realIndex + minValue) * 1.0F / 10);
                break;

            case 32: // value with unit
                itemText = TextHelpers.newStringBuilder(String.format(Locale.getDefault(), "%d", (realIndex + minValue) * multiplier))
                        .append(context.getString(R.string.distance_km)).toString();
                break;
            case 33: // one decimal
                // 15 shows 1.5; unlike case 19, the integer part is kept.
                itemText = new DecimalFormat("0.0").format((realIndex + minValue) * 1.0F / 10);
                break;
            case 25: // ":seconds"
                // Unpadded, so 5 shows :5.
                itemText = String.format(Locale.getDefault(), ":%d", realIndex + minValue);
                break;

            case 24: // date relative to today
                Calendar calendar = Calendar.getInstance();
                // realIndex 10000000 is today, and each step away from it is one day. For example,
                // 9999999 is yesterday, labelled with its date and weekday name.
                calendar.add(Calendar.DATE, realIndex - 10000000);

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(TimeUtils.formatDate(context, calendar.getTime(), false)).append(" ");

                if (realIndex == 10000000) {
                    itemText = context.getString(R.string.today);
                } else {
                    switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                        case Calendar.MONDAY:
                            stringBuilder.append(context.getString(R.string.monday));
                            itemText = stringBuilder.toString();
                            break;
                        case Calendar.TUESDAY:
                            stringBuilder.append(context.getString(R.string.tuesday));
                            itemText = stringBuilder.toString();
                            break;
                        case Calendar.WEDNESDAY:
                            stringBuilder.append(context.getString(R.string.wednesday));
                            itemText = stringBuilder.toString();
                            break;
                        case Calendar.THURSDAY:
                            stringBuilder.append(context.getString(R.string.thursday));
                            itemText = stringBuilder.toString();
                            break;
                        case Calendar.FRIDAY:
                            stringBuilder.append(context.getString(R.string.friday));
                            itemText = stringBuilder.toString();
                            break;
                        case Calendar.SATURDAY:
                            stringBuilder.append(context.getString(R.string.saturday));
                            itemText = stringBuilder.toString();
                            break;
                        case Calendar.SUNDAY:
                            stringBuilder.append(context.getString(R.string.sunday));
                            itemText = stringBuilder.toString();
                            break;
                        default:
                            itemText = null;
                            break;
                    }
                }
                break;
        }

        // The current item gets its own color and size, its two neighbors get the adjacent ones,
        // and all others get the base color with textSize. Sizes are truncated to int and passed
        // to setTextSize in sp.
        int size = (int) textSize;
        if (!TextUtils.isEmpty(null)) {
            itemText = TextHelpers.concat2(itemText, null);
        }
        contentText.setText(itemText);
        if (index == currItem) {
            contentText.setTextColor(currentTextColor);
            size = (int) currentTextSize;
        } else if (index == (currItem - 1) || index == (currItem + 1)) {
            contentText.setTextColor(adjacentTextColor);
            size = (int) adjacentTextSize;
        } else {
            contentText.setTextColor(textColor);
        }
        contentText.setTextSize(size);

        return view;
    }

    @Override
    public boolean isCircular() {
        return circular;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getMaxItemCount() {
        // A circular wheel reports a fixed large count; otherwise the real number of values is
        // returned.
        if (circular) {
            return 16777215;
        } else {
            return itemCount;
        }
    }

    @Override
    public int getMaxIndex() {
        return maxIndex;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    /**
     * Caches the row's TextView in the view tag so that recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView textView;
    }
}
