/*
 * Feeds a ViewPager2 with fragments built in advance and held in a list, returning the stored
 * fragment for each position instead of creating one; a null list reports zero pages.
 */
package com.normezo.kwatchmanager.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.normezo.kwatchmanager.base.MvpBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2FragAdapter<T extends MvpBaseFragment> extends FragmentStateAdapter {
    private List<T> fragList = new ArrayList<>();

    public ViewPager2FragAdapter(@NonNull Fragment fragment, List<T> fragList) {
        super(fragment);
        this.fragList = fragList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The same fragment instance is handed out each time a position is asked for, so the list
        // owns the fragments' identity.
        return fragList.get(position);
    }


    @Override
    public int getItemCount() {
        return fragList == null ? 0 : fragList.size();
    }
}
