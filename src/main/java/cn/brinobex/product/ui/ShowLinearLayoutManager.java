/*
 * A linear layout manager that reports neither axis as scrollable, so the RecyclerView using it
 * will not scroll its content either way. The four-argument constructor lets it be named in XML.
 */
package cn.brinobex.product.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ShowLinearLayoutManager extends LinearLayoutManager {

   public ShowLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }

   @Override
   public boolean canScrollVertically() {
      return false;
   }

   @Override
   public boolean canScrollHorizontally() {
      return false;
   }

}
