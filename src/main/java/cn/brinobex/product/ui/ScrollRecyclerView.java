/*
 * A RecyclerView that can wait for a scroll to settle near a target adapter position. While
 * scrollPending is set, onScrolled watches each step. Once a step along the scrolling axis is 50
 * px or less, it clears the flag and checks whether the target is among the attached children. If
 * it is, the scroll is stopped; otherwise the view jumps there with scrollToPosition and sets the
 * flag again.
 */
package cn.brinobex.product.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollRecyclerView extends RecyclerView {
   public boolean scrollPending;
   public int targetPosition;

   /**
    * Returns the first visible adapter position, or -1 when the layout manager is not a
    * LinearLayoutManager.
    */
   private int getTopItemPosition() {
      if (this.getLayoutManager() instanceof LinearLayoutManager) {
         LinearLayoutManager layoutManager = (LinearLayoutManager)this.getLayoutManager();
         return layoutManager.findFirstVisibleItemPosition();
      } else {
         return -1;
      }
   }

   public boolean dispatchTouchEvent(MotionEvent ev) {
      // A new touch cancels any pending target scroll.
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
         this.scrollPending = false;
      }
      return super.dispatchTouchEvent(ev);
   }

   public void onAttachedToWindow() {
      super.onAttachedToWindow();
   }

   public void onScrolled(int dx, int dy) {
      super.onScrolled(dx, dy);
      if (scrollPending) {
         int delta;
         // The axis comes from the layout manager, so a manager that cannot scroll vertically is
         // treated as horizontal and dx is checked.
         if ((getLayoutManager().canScrollVertically())) {
            delta = dy;
         } else {
            delta = dx;
         }
         if (Math.abs(delta) <= 50) {
            int targetViewPosition = targetPosition;
            scrollPending = false;
            // Children are in layout order, so the target's index is its position minus the first
            // child's, e.g. target 12 with the first child at 8 gives index 4, valid only if at
            // least 5 children are attached.
            int childIndex = targetViewPosition - this.getChildLayoutPosition(this.getChildAt(0));
            if (childIndex >= 0 && childIndex < this.getChildCount()) {
               // Stopping here ends the motion once the target is among the attached children.
               stopScroll();
               View childView = this.getChildAt(childIndex);
               // the child's bounds and the padding are read, but the values are not used
               if (childView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                  ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                  childView.getLeft();
                  int leftMargin = margins.leftMargin;
                  childView.getTop();
                  childView.getRight();
                  childView.getBottom();
               } else {
                  childView.getLeft();
                  childView.getTop();
                  childView.getRight();
                  childView.getBottom();
               }
               this.getLayoutManager().canScrollVertically();
               this.getPaddingLeft();
               this.getPaddingTop();
               this.getPaddingRight();
               this.getPaddingBottom();
               this.getMeasuredWidth();
               this.getMeasuredHeight();
            } else {
               // Setting the flag again after the jump makes a later onScrolled call repeat the
               // check for the target.
               scrollToPosition(targetViewPosition);
               targetPosition = targetViewPosition;
               scrollPending = true;
            }
         }
      }

   }

   protected ScrollRecyclerView() {
      super(null);
   }

   public ScrollRecyclerView(Context context) {
      super(context);
   }

   public ScrollRecyclerView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
