package com.normezo.sleep.sleephome.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable as a full-width line under every row but the last; the drawable's
 * intrinsic height (at least 1 px) is the line's height.
 */
public final class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
  private final Drawable divider;

  public SimpleDividerItemDecoration(Context context, int drawableRes) {
    this.divider = ContextCompat.getDrawable(context, drawableRes);
  }

  private int height() {
    return Math.max(1, divider.getIntrinsicHeight());
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    if (position >= 0 && position < state.getItemCount() - 1) {
      outRect.set(0, 0, 0, height());
    } else {
      outRect.setEmpty();
    }
  }

  @Override
  public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      int position = parent.getChildAdapterPosition(child);
      if (position < 0 || position >= state.getItemCount() - 1) {
        continue;
      }
      int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
      divider.setBounds(left, top, right, top + height());
      divider.draw(canvas);
    }
  }
}
