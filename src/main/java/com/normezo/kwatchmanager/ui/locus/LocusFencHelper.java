/*
 * Keeps its own copy of a fence list and draws each fence onto the AMap through
 * MapUtil.drawFencing whenever setFencList replaces the list.
 */
package com.normezo.kwatchmanager.ui.locus;

import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.network.response.FencingListResult;
import com.normezo.kwatchmanager.utils.MapUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;

public class LocusFencHelper {

    private AMap mAMap = null;
    private ViewGroup parent;
    private BaseActivity mBaseActivity;
    private List<FencingListResult.Data> fencList = new ArrayList<FencingListResult.Data>();

    public LocusFencHelper(ViewGroup parent, BaseActivity activity, AMap mAMap) {
        this.parent = parent;
        this.mBaseActivity = activity;
        this.mAMap = mAMap;
    }

    private void updateFenc() {
        if (parent == null) {
            return;
        }
        // The parent's child views are cleared on every update, even when there is no map or no
        // fence to draw.
        parent.removeAllViews();
        if (mAMap == null || BlankCheckUtil.isEmptyList(fencList)) {
            return;
        }
        for (FencingListResult.Data data : fencList) {
            getItemView(data);
        }
    }

    private void getItemView(FencingListResult.Data data) {
        if(data == null){
            return;
        }
        MapUtil.drawFencing(mBaseActivity, mAMap, data);
    }

    /**
     * The given list is copied, so later changes to it are not seen; null leaves an empty list and
     * a cleared parent.
     */
    public void setFencList(List<FencingListResult.Data> list) {
        if (fencList == null) {
            fencList = new ArrayList<>();
        }
        fencList.clear();
        if (list != null) {
            fencList.addAll(list);
        }
        updateFenc();
    }
}
