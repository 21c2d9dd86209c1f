package com.normezo.step.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.normezo.hmchartui.ui.CommonTabFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ChildInfo;
import unnamed.ChildStepDataSource;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ServiceLocator;
import unnamed.StepChildInfo;
import unnamed.TimeTabPosition;

/**
 * One tab of StepInfoActivity (16 day, 17 week, 18 month, 19 year): its chart pages, one a
 * period, from the child's creation up to now.
 */
public final class StepTimeFragment extends CommonTabFragment {
    public static final Companion Companion = new Companion(null);

    public final String getUserId() {
        Bundle arguments = getArguments();
        String userId = arguments != null ? arguments.getString(StepChartFragment.KEY_USER_ID) : null;
        return userId == null ? "" : userId;
    }

    @Override
    public Fragment createPageFragment(long time, int position) {
        return StepChartFragment.Companion.newInstance(getUserId(), time, getDateType(), position);
    }

    @Override
    public int getDateType() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getInt("KEY_TIME_TYPE", 16) : 16;
    }

    /** The child's creation time (kept in seconds, as the activity-data collector reads it), else now. */
    @Override
    public long getBaseTime() {
        ChildStepDataSource source = ServiceLocator.getChildStepDataSource();
        ChildInfo info = source != null ? source.getChildInfo(getUserId()) : null;
        if (info instanceof StepChildInfo) {
            return ((StepChildInfo) info).getCreateTime() * 1000L;
        }
        return System.currentTimeMillis();
    }

    /** The page shown, counted from the first period. */
    public final int getCurrentIndex() {
        return getCurrentPosition();
    }

    /** A new page becomes the screen's current one: its share button and same-age comparison follow it. */
    @Override
    public void onPageChanged(int position) {
        FragmentActivity activity = getActivity();
        if (activity instanceof StepInfoActivity && ((StepInfoActivity) activity).selectedTab == getDateType()) {
            ((StepInfoActivity) activity).getShareViewModel().getSelectedTab().setValue(new TimeTabPosition(getDateType(), position));
            ((StepInfoActivity) activity).getCompareInSameAgeViewModel().getSelectedTab().setValue(getDateType());
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final StepTimeFragment newInstance(String userId, int dateType) {
            Intrinsics.checkNotNullParameter(userId, "userId");
            StepTimeFragment fragment = new StepTimeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_TIME_TYPE", dateType);
            bundle.putString(StepChartFragment.KEY_USER_ID, userId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
