/*
 * A RelativeLayout that, when its in_status_bar attribute is false, moves its content down by the
 * status bar height on attach. Type 0 adds that height to its top padding and to a positive fixed
 * layout height; any other type adds it to its top margin. The original padding, margin and height
 * are captured first so the added height builds on them. inStatusBar is then set true so a later
 * attach does not add it again.
 */
package cn.brinobex.product.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.brinobex.product.R;

import unnamed.BlankCheckUtil;

public class StatusBarRelativeLayout extends RelativeLayout {
   // 0: extend with top padding, otherwise: extend with top margin
   public int inStatusBarType = 1;
   /**
    * Starts true, so only an explicit false attribute triggers the shift.
    */
   public boolean inStatusBar = true;
   public int basePaddingTop = 0;
   public int topMargin = 0;
   public int layoutHeight = 0;
   public StatusBarRelativeLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      inStatusBar = true;
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StatusBarFrameLayout);
      if (array != null) {
         inStatusBar = array.getBoolean(R.styleable.StatusBarFrameLayout_in_status_bar, inStatusBar);
         inStatusBarType = array.getInt(R.styleable.StatusBarFrameLayout_in_status_bar_type, inStatusBarType);
         array.recycle();
      }
   }

   public int getInStatusBarType() {
      return inStatusBarType;
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      basePaddingTop = getPaddingTop();
      if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
         ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)getLayoutParams();
         topMargin = layoutParams.topMargin;
         layoutHeight = layoutParams.height;
      } else if (!(getLayoutParams() instanceof ViewGroup.LayoutParams)) {
         // Reached only when no layout params are set, so margin and height are recorded as 0.
         topMargin = 0;
         layoutHeight = 0;
      } else {
         ViewGroup.LayoutParams layoutParams = getLayoutParams();
         topMargin = 0;
         layoutHeight = layoutParams.height;
      }
      if (!inStatusBar) {
         if (inStatusBarType == 0) {
            int statusBarHeight = BlankCheckUtil.getStatusBarHeight(getContext());
            // MATCH_PARENT and WRAP_CONTENT are negative, so only a fixed height grows, e.g. 48 px
            // plus a 24 px status bar gives 72 px, keeping the original content area below the
            // added padding.
            if (layoutHeight > 0) {
               ViewGroup.LayoutParams layoutParams = getLayoutParams();
               layoutParams.height = layoutHeight + statusBarHeight;
               setLayoutParams(layoutParams);
            }
            setPadding(getPaddingLeft(), basePaddingTop + statusBarHeight, getPaddingRight(), getPaddingBottom());
         } else if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // Margin mode needs MarginLayoutParams; with plain params nothing moves, yet
            // inStatusBar still becomes true below.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, BlankCheckUtil.getStatusBarHeight(getContext()) + topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
            setLayoutParams(layoutParams);
         }
         inStatusBar = true;
      }
   }
}
