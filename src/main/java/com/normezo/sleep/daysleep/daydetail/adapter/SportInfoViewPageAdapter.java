/*
 * Supplies pager pages, each a new DaySleepChartFragment built from the current uid and the page
 * index. It also hands the shown page's view to a WrapContentHeightViewPager so that pager can
 * size itself. currentPosition remembers which page was last handed over, and getItemPosition
 * resets it. getItem reads uid only when a page is created, so setUid must run before pages are
 * built or they keep the old value until recreated.
 */
package com.normezo.sleep.daysleep.daydetail.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.normezo.sleep.daysleep.daydetail.ui.DaySleepChartFragment;
import com.normezo.sleep.view.WrapContentHeightViewPager;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SportInfoViewPageAdapter extends FragmentStatePagerAdapter {
   public int count;
   /**
    * -1 means no page has been handed to the pager yet, so even position 0 passes the check in
    * setPrimaryItem.
    */
   public int currentPosition;

   public SportInfoViewPageAdapter(FragmentManager fm, int count) {
      super(Objects.requireNonNull(fm), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
      this.count = count;
      this.currentPosition = -1;
      this.uid = "";
   }

   @Override
   public int getCount() {
      int c = this.count;
      // A count of zero is reported as one, so the pager still shows a single page, for example
      // page 0 with the current uid.
      if (c == 0) {
         ++c;
      }
      return c;
   }

   @Override
   public int getItemPosition(Object object) {
      Intrinsics.checkNotNullParameter(object, "object");
      // Pages may be recreated, so the next setPrimaryItem call hands its view to the pager again.
      this.currentPosition = -1;
      // POSITION_NONE makes a data change recreate every page; POSITION_UNCHANGED only
      // comes from a negative count.
      return this.getCount() < 0 ? POSITION_UNCHANGED : POSITION_NONE;
   }

   @Override
   public void setPrimaryItem(ViewGroup container, int position, Object object) {
      Intrinsics.checkNotNullParameter(container, "container");
      Intrinsics.checkNotNullParameter(object, "object");
      super.setPrimaryItem(container, position, object);
      if (container instanceof WrapContentHeightViewPager && position != this.currentPosition) {
         Fragment fragment = (Fragment) object;
         // A fragment whose view is not created yet is skipped and currentPosition stays
         // unchanged, so a later setPrimaryItem call for the same position tries again.
         if (fragment.getView() != null) {
            ((WrapContentHeightViewPager) container).setCurrentView(fragment.getView());
            this.currentPosition = position;
         }
      }
   }

   @Override
   public Fragment getItem(int position) {
      return DaySleepChartFragment.Companion.newInstance(this.uid, position);
   }

   public final void setUid(String uid) {
      Intrinsics.checkNotNullParameter(uid, "uid");
      this.uid = uid;
   }

   public String uid;
}
