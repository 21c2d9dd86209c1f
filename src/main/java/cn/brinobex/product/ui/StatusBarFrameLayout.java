package cn.brinobex.product.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.brinobex.product.R;

import unnamed.BlankCheckUtil;

/**
 * A frame that moves its content below the status bar when it is laid out under it: by a top
 * padding (type 0) or by a top margin (any other type), once.
 */
public class StatusBarFrameLayout extends FrameLayout {
   public int inStatusBarType = 1;
   public boolean inStatusBar = true;

   public StatusBarFrameLayout(Context context) {
      super(context);
   }

   public StatusBarFrameLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public StatusBarFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StatusBarFrameLayout);
      inStatusBar = array.getBoolean(R.styleable.StatusBarFrameLayout_in_status_bar, inStatusBar);
      inStatusBarType = array.getInt(R.styleable.StatusBarFrameLayout_in_status_bar_type, inStatusBarType);
      array.recycle();
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (inStatusBar) {
         return;
      }
      int statusBarHeight = BlankCheckUtil.getStatusBarHeight(getContext());
      ViewGroup.LayoutParams lp = getLayoutParams();
      if (inStatusBarType == 0) {
         if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            setLayoutParams(lp);
         }
         setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
      } else if (lp instanceof ViewGroup.MarginLayoutParams) {
         ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
         mlp.topMargin += statusBarHeight;
         setLayoutParams(mlp);
      }
      inStatusBar = true;
   }
}
