/*
 * Supplies the week pages of the sleep statistics pager for one user. Each page is a
 * SleepStatisticsFragment built for a given time in WEEK mode, and child views found by id are
 * cached until the view is destroyed.
 */
package com.normezo.sleep.statistic.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import unnamed.CalendarMode;

public final class SleepWeekStatisticsFragment extends SleepStatisticsBaseFragment {

	public HashMap viewCache;

	public SleepWeekStatisticsFragment(@NotNull String userId) {
		super(userId);
	}

	@NotNull
	@Override
	public CalendarMode getTimeMode() {
		return CalendarMode.WEEK;
	}

	@NotNull
	@Override
	public Fragment createPageFragment(long time) {
		// The page receives the same user id as this fragment, so every week page shows that user.
		SleepStatisticsFragment.Factory companion = SleepStatisticsFragment.factory;
		String userId = getUserId();
		CalendarMode timeMode = getTimeMode();
		return companion.newInstance(userId, timeMode, time);
	}

	/**
	 * Checks the cache first and then the current view. It returns null while no view exists, and
	 * a null lookup is stored but tried again on the next call.
	 */
	public View getCachedView(int it) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		Object cached = this.viewCache.get(Integer.valueOf(it));
		if (cached == null) {
			View view = this.getView();
			if (view == null) {
				return null;
			}

			cached = view.findViewById(it);
			viewCache.put(it, cached);
		}

		return (View) cached;
	}

	public void clearViewCache() {
		if (this.viewCache != null) {
			this.viewCache.clear();
		}

	}

	/**
	 * The cache is emptied after the view is gone, so a recreated view is searched afresh.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		clearViewCache();
	}
}
