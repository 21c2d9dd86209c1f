/*
 * Shows a user's breath-quality score for one day. onViewCreated calls observeViewModel, which
 * first subscribes to the view model's score on the view lifecycle and then starts the load with
 * the user id and time taken from the arguments. Each emitted score fills the title text, the
 * title colour and the tip text. Views are found through a per-id cache that is cleared when the
 * view is destroyed.
 */
package com.normezo.sleep.ui.breathquality;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.normezo.kwatchmanager.component.R;
import com.normezo.sleep.viewmodel.breathquality.BreathQualityDayScoreViewModel;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AppUtils;
import kotlin.LazyKt;
import unnamed.BreathQualityDayScoreVo;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class BreathQualityDayScoreChartFragment extends Fragment {

	/**
	 * The view model is resolved on the first getMViewModel call through ViewModelInitializer,
	 * with this fragment as owner.
	 */
	public final Lazy mViewModel$delegate = LazyKt.lazy(new BreathQualityDayScoreChartFragment.ViewModelInitializer(this, null, null));
	public HashMap viewCache;
	public static final KProperty[] propertyReferences;
	public static final BreathQualityDayScoreChartFragment.Companion Companion;

	public final void observeViewModel() {
		BreathQualityDayScoreViewModel model = this.getMViewModel();
		// Runs for every emitted score while the view is alive. Title, colour and tip all come
		// from one value, so they change together.
		model.getScore().observe(this.getViewLifecycleOwner(), (Observer) (new Observer() {
			public final void onChanged(BreathQualityDayScoreVo scoreVo) {
				TextView titleView = (TextView) BreathQualityDayScoreChartFragment.this.getCachedView(R.id.titleTV);
				Intrinsics.checkNotNullExpressionValue(titleView, "titleTV");
				titleView.setText(scoreVo.title);
				((TextView) BreathQualityDayScoreChartFragment.this.getCachedView(R.id.titleTV)).setTextColor(scoreVo.titleColor);
				TextView tipView = (TextView) BreathQualityDayScoreChartFragment.this.getCachedView(R.id.tipTV);
				Intrinsics.checkNotNullExpressionValue(tipView, "tipTV");
				tipView.setText(scoreVo.tipStr);
			}

			public void onChanged(Object value) {
				this.onChanged((BreathQualityDayScoreVo) value);
			}
		}));
		// Without arguments no load starts and the views keep their layout contents. A missing
		// user_id becomes an empty string, and a missing time reads as 0.
		Bundle args = this.getArguments();
		if (args != null) {
			String value = args.getString("user_id");
			if (value == null) {
				value = "";
			}

			String it = value;
			long time = args.getLong("time");
			model.load(it, time);
		}

	}

	public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		this.observeViewModel();
	}

	/**
	 * Returns the cached view for an id, otherwise searches the current view. It returns null
	 * while no view exists, and a null result is tried again on later calls.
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
			this.viewCache.put(it, cached);
		}

		return (View) cached;
	}

	public void clearViewCache() {
		if (this.viewCache != null) {
			this.viewCache.clear();
		}

	}

	public final BreathQualityDayScoreViewModel getMViewModel() {
		Lazy delegate = this.mViewModel$delegate;
		KProperty property = propertyReferences[0];
		return (BreathQualityDayScoreViewModel) this.mViewModel$delegate.getValue();
	}

	/**
	 * The cache is emptied after the view is gone, so a new view is searched afresh.
	 */
	public void onDestroyView() {
		super.onDestroyView();
		this.clearViewCache();
	}

	static {
		// Index 0 is the only entry and is the one getMViewModel reads.
		KProperty[] properties = new KProperty[]{(KProperty) (new PropertyReference1Impl(
			Reflection.getOrCreateKotlinClass(BreathQualityDayScoreChartFragment.class), "mViewModel", "getMViewModel()Lcom/normezo/sleep/viewmodel/breathquality/BreathQualityDayScoreViewModel;"))};
		propertyReferences = properties;
		Companion = new BreathQualityDayScoreChartFragment.Companion((DefaultConstructorMarker) null);
	}

	public BreathQualityDayScoreChartFragment() {
		super(R.layout.fragment_breath_quality_score_day);
	}

	public static final class Companion {
		public Companion() {
		}

		/**
		 * Packs time and user_id under the keys observeViewModel reads back.
		 */
		@NotNull
		public static BreathQualityDayScoreChartFragment newInstance(@NotNull String userId, long time) {
			Intrinsics.checkNotNullParameter(userId, "userId");
			BreathQualityDayScoreChartFragment fragment = new BreathQualityDayScoreChartFragment();
			Bundle args = new Bundle();
			args.putLong("time", time);
			args.putString("user_id", userId);
			fragment.setArguments(args);
			return fragment;
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * A deferred factory passed to LazyKt.lazy. invoke asks AppUtils.getViewModel for a
	 * BreathQualityDayScoreViewModel using the stored owner, qualifier and producer, which here
	 * are this fragment and two nulls.
	 */
	public static final class ViewModelInitializer extends Lambda implements Function0 {
		@NotNull
		public final LifecycleOwner owner;
		public final Qualifier qualifier;
		public final Function0 producer;

		@NotNull
		public final ViewModel invoke() {
			LifecycleOwner owner = this.owner;
			Qualifier qualifier = this.qualifier;
			Function0 producer = this.producer;
			return AppUtils.getViewModel(owner, Reflection.getOrCreateKotlinClass(BreathQualityDayScoreViewModel.class), qualifier, producer);
		}

		public ViewModelInitializer(LifecycleOwner owner, Qualifier qualifier, Function0 producer) {
			super(0);
			this.owner = owner;
			this.qualifier = qualifier;
			this.producer = producer;
		}
	}
}
