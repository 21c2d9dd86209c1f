/*
 * Base wheel-picker adapter that turns item text from a subclass into recycled text rows. Each row
 * is sized and colored by its distance from the wheel's current item. A cyclic wheel reports a
 * very large virtual count, in which positions repeat every itemCount entries. The style chosen at
 * construction decides which row layout a new view is inflated from.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normezo.kwatchmanager.component.R;
import com.normezo.widget.wheelview.WheelView;

import java.text.DecimalFormat;

public abstract class CommonPickAdapter implements WheelAdapter {
   public int style = STYLE_KM;
   public boolean cyclic;
   public boolean formatNumbers = false;
   public LayoutInflater inflater;
   // The number of items
   public int itemCount = 0;
   public int maxItems;
   public int selectedColor;
   public int adjacentColor;
   public int otherColor;
   // Item height in pixels
   public float itemHeightPx;
   public WheelView wheelView;

   public float selectedTextSize;
   public float adjacentTextSize;
   public float otherTextSize;

   public static final int STYLE_DIN = 1;
   public static final int STYLE_PT_DIN = 2;
   /**
    * Any style value other than these three falls back to the normal row layout in getView.
    */
   public static final int STYLE_KM = 3;

   public class ViewHolder {
      public TextView textView;

      public ViewHolder() {
      }

      public ViewHolder(CommonPickAdapter adapter) {
      }
   }

   public abstract String getItemText(int index);

   public CommonPickAdapter(Context context, int itemAmount, WheelView wheelView,
                              int selectedColor, int adjacentColor, int otherColor,
                              boolean cyclic, int itemHeightDp, int selectedTextSize,
                              int adjacentTextSize,
                              int otherTextSize, int visibleItems) {
      // Defaults the layout style to STYLE_KM.
      this(context, itemAmount, wheelView, selectedColor, adjacentColor, otherColor, cyclic, itemHeightDp, selectedTextSize, adjacentTextSize, otherTextSize, visibleItems, STYLE_KM);

   }

   public CommonPickAdapter(Context context, int itemAmount, WheelView wheelView,
                              int selectedColor, int adjacentColor, int otherColor,
                              boolean cyclic, int itemHeightDp, int selectedTextSize,
                              int adjacentTextSize,
                              int otherTextSize, int visibleItems, int style) {
      this.wheelView = wheelView;
      inflater = LayoutInflater.from(context);
      this.selectedColor = selectedColor;
      this.adjacentColor = adjacentColor;
      this.otherColor = otherColor;
      this.cyclic = cyclic;
      // Converts the dp height to pixels for this display; getView truncates the result to an int
      // row height.
      itemHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemHeightDp, context.getResources().getDisplayMetrics());
      this.selectedTextSize = selectedTextSize;
      this.adjacentTextSize = adjacentTextSize;
      this.otherTextSize = otherTextSize;
      setVisibleItems(visibleItems);
      this.itemCount = itemAmount;
      // Rounds 8388607 down to a whole number of cycles; for example, 10 items give 8388600. An
      // itemAmount of 0 throws ArithmeticException here, and itemCount is also the divisor in
      // getView.
      this.maxItems = (8388607 / itemAmount) * itemAmount;
      this.style = style;

   }

   public void setVisibleItems(int visibleItems) {
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      int curPos;
      ViewHolder holder;
      RelativeLayout layout   = (RelativeLayout) convertView;
      // The wrapped index is used only in the log line below.
      curPos = position % this.itemCount;
      if (layout == null) {
         // Style matters only when a new row is inflated; a recycled view keeps the layout it was
         // first built with.
         if (this.style == STYLE_DIN) {
            layout = (RelativeLayout) inflater.inflate(R.layout.wheel_item_din_med, parent, false);
         } else if (this.style == STYLE_PT_DIN) {
            layout = (RelativeLayout) inflater.inflate(R.layout.wheel_item_pt_din, parent, false);
         } else if (this.style == STYLE_KM) {
            layout = (RelativeLayout) inflater.inflate(R.layout.wheel_item_km, parent, false);
         } else {
            layout  =   (RelativeLayout) inflater.inflate(R.layout.wheel_item_normal, parent, false);
         }
         holder = new ViewHolder();
         holder.textView = (TextView) layout.findViewById(R.id.content_txt);
         // Sets the text view's layout height to the item height, truncated to whole pixels.
         holder.textView.getLayoutParams().height = (int) this.itemHeightPx;
         layout.setTag(holder);
      } else {
         holder = (ViewHolder)
                            layout.getTag();
      }
      TextView textView = holder.textView;
      // Receives the raw position, which can exceed itemCount on a cyclic wheel, rather than the
      // wrapped curPos.
      String text       =   getItemText(position);
      int realIndex =  wheelView.getRealCurrentItem();
      LogKt.logFormatted("CommonPickAdapter", "index = " + position + ", realCurIndex =" + realIndex + ", pos=" + curPos);

      if (formatNumbers) {
         text = formatNumber(text);
      }
      textView.setText(text);
      int textSize;
      // Only the current item gets the selected style, its immediate neighbours get the adjacent
      // style, and every other row gets the third style. Positions are compared unwrapped.
      if (position == realIndex) {
         textSize = (int) this.selectedTextSize;
         textView.setTextColor(this.selectedColor);
      } else if (position == realIndex - 1 || position == realIndex + 1) {
         textSize = (int) this.adjacentTextSize;
         textView.setTextColor(this.adjacentColor);
      } else {
         textSize = (int) this.otherTextSize;
         textView.setTextColor(this.otherColor);
      }
      // The int casts above truncate fractional sizes, and TextView.setTextSize treats the value
      // as sp.
      textView.setTextSize(textSize);
      return layout;
   }

   /**
    * Formats an integer string with thousands grouping; for example, "12345" becomes "12,345" in a
    * locale that uses commas. Non-numeric, out-of-int-range or null input is logged and returned
    * unchanged.
    */
   public static String formatNumber(String text) {
      try {
         int val = Integer.valueOf(text);
         text  =   new DecimalFormat("#,###").format(val);
      } catch (Exception e) {
         LogKt.logInfoFormatted("CommonPickAdapter", e.getMessage());
      }
      return text;
   }

   @Override
   public void registerDataSetObserver(DataSetObserver observer) {
   }

   @Override
   public void unregisterDataSetObserver(DataSetObserver observer) {
   }

   @Override
   public View getDropDownView(View convertView, ViewGroup parent) {
      return null;
   }

   @Override
   public boolean isCyclic() {
      return cyclic;
   }

   @Override
   public int getItemCount() {
      return this.itemCount;
   }

   @Override
   public int getCount() {
      return this.maxItems;
   }

   @Override
   public int getMaxCount() {
      // Cyclic wheels report 0x00ffffff (16777215) positions here, while getCount reports
      // maxItems.
      return this.cyclic ? 0x00ffffff :   this.itemCount;
   }
}
