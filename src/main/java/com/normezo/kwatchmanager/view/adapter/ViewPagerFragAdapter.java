/*
 * Feeds a ViewPager2 with fragments built in advance from a list, and gives each page an id taken
 * from its fragment's hashCode. containsItem scans the list for that id, which lets
 * FragmentStateAdapter decide which fragments still belong to the pager after the list changes. A
 * null list counts as zero pages and contains no ids.
 */
package com.normezo.kwatchmanager.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.normezo.kwatchmanager.base.MvpBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFragAdapter<T extends MvpBaseFragment> extends FragmentStateAdapter {
    private List<T> fragList = new ArrayList<>();
    private FragmentManager mFragmentManager;

    public ViewPagerFragAdapter(@NonNull Fragment fragment, List<T> fragList) {
        super(fragment);
        this.mFragmentManager = fragment.getChildFragmentManager();
        this.fragList = fragList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragList.get(position);
    }


    @Override
    public int getItemCount() {
        return fragList == null ? 0 : fragList.size();
    }

    @Override
    public long getItemId(int position) {
        // The int hashCode is widened to long, and containsItem compares it the same way, so both
        // sides stay consistent.
        return fragList.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // With no list, no id is recognised, so every earlier page is treated as gone.
        if (fragList == null) {
            return false;
        }
        // A linear scan over the list, so the cost grows with the number of pages.
        for (T frag : fragList) {
            if (frag.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

}
