/*
 * Supplies the paged content of one date-type tab for a user, with both the date type and the user
 * id taken from arguments set by the Factory. Each page gets a chart fragment, a day chart for
 * type 16 and a general chart otherwise, built from the base time and the page position. The base
 * time is the activity user's registration time, else the child's creation time, else the current
 * time.
 */
package com.normezo.outdooractivitytime.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.normezo.hmchartui.ui.CommonTabFragment;
import com.normezo.outdooractivitytime.model.ChildUserInfo;
import com.normezo.outdooractivitytime.model.UserOfActivity;

import java.util.HashMap;

import unnamed.ChildInfoProvider;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UserHolder;

public final class OutdoorActivityTimeFragment extends CommonTabFragment  {

    public static final Factory factory = new Factory(null);

    @Override
    public Fragment createPageFragment(long baseTime, int position) {

        String userId;
        Bundle arguments = OutdoorActivityTimeFragment.this.getArguments();
        if (arguments != null) {
            userId = arguments.getString("USER_ID");
            if (userId != null) {

            } else {
                userId = "";
            }
        } else {
            userId = "";
        }

        Intrinsics.checkNotNullExpressionValue(userId, "arguments?.getString(Constant.USER_ID) ?: \"\"");
        // Type 16 gets the day chart, which takes no date type; every other type is passed through
        // so the chart knows its period.
        return this.getDateType() != 16 ? OutdoorActivityChartFragment.Factory.newInstance(userId, baseTime, this.getDateType(), position) : OutdoorActivityDayChartFragment.Factory.create(userId, baseTime, position);
    }

    @Override
    public long getBaseTime() {
        long now;
        long startTimestamp;
        // Priority: the activity user's register time wins, then the child's create time from the
        // provider, then the current time.
        if (UserHolder.getActivityUser() != null) {
            UserOfActivity activityUser = UserHolder.getActivityUser();
            if (activityUser != null) {
                startTimestamp = activityUser.getRegisterTime();
            } else {
                // Reached only if the activity user becomes null between the two getActivityUser
                // calls.
                Intrinsics.throwNpe();
                throw null;
            }
        } else if (UserHolder.getChildInfoProvider() != null) {
            String userId;

            Bundle arguments = OutdoorActivityTimeFragment.this.getArguments();
            if (arguments != null) {
                userId = arguments.getString("USER_ID");
                if (userId != null) {

                } else {
                    userId = "";
                }
            } else {
                userId = "";
            }

            Intrinsics.checkNotNullExpressionValue(userId, "arguments?.getString(Constant.USER_ID) ?: \"\"");
            ChildUserInfo childInfo;
            Long createTime;

            // A missing provider, an unknown child or a null create time all fall through to the
            // current time below.
            ChildInfoProvider childInfoProvider = UserHolder.getChildInfoProvider();
            if (childInfoProvider != null) {
                childInfo = childInfoProvider.getChildInfo(userId);
                if (childInfo != null) {
                    createTime = childInfo.getCreateTime();
                    if (createTime != null) {
                        startTimestamp = createTime;
                        return startTimestamp;
                    }
                }
            }

            now = System.currentTimeMillis();
            startTimestamp = now;
        } else {
            now = System.currentTimeMillis();
            startTimestamp = now;
        }

        return startTimestamp;
    }

    @Override
    public int getDateType() {
        Bundle arguments = this.getArguments();
        int type;
        if (arguments != null) {
            // getInt returns 0 when the arguments exist but lack the key, so only a missing Bundle
            // yields the day type 16.
            type = arguments.getInt("KEY_TIME_TYPE");
        } else {
            type = 16;
        }

        return type;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache12;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base teardown so a rebuilt view does not get views of the old layout.
        this.clearViewCache();
    }

    public HashMap viewCache12;

    @Override
    public View findCachedView(int i) {
        // Memoized per id under the current root; null is returned uncached while there is no
        // view.
        if (viewCache12 == null) {
            viewCache12 = new HashMap();
        }

        View view = (View) viewCache12.get(i);
        if (view == null) {

            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(i);
            this.viewCache12.put(i, view);
        }

        return view;
    }

    public static final class Factory {

        public Factory() {
        }

        /**
         * dateType is stored as KEY_TIME_TYPE and read back by getDateType; OutdoorActivity passes
         * its tab value here.
         */
        public final OutdoorActivityTimeFragment newInstance(String userId, int dateType) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            OutdoorActivityTimeFragment fragment = new OutdoorActivityTimeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_TIME_TYPE", dateType);
            bundle.putString("USER_ID", userId);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

    }
}
