package com.normezo.kwatchmanager.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> list;
    private FragmentManager fragmentmanager;
    private Fragment positionFragment = null;
    private boolean isDestroy = false;

    public MyFragmentPagerAdapter(@NonNull FragmentManager fragmentmanager, ArrayList<Fragment> list) {
        super(fragmentmanager);
        this.fragmentmanager = fragmentmanager;
        this.list = list;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    public void updateList(ArrayList<Fragment> data) {
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (isDestroy()) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        this.positionFragment = (Fragment) object;
    }

    public Fragment getPositionFragment() {
        return this.positionFragment;
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    public void setDestroy(boolean destroy) {
        isDestroy = destroy;
    }
}
