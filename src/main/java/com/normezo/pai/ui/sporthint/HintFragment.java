/*
 * Renders one sport page of a hint pager, showing for one sport type the minutes suggested to
 * reach the PAI goal and a per-sport minute figure. The view model is taken from the activity, so
 * every page shares the same progress goal and PAI data. onCreateView must run before
 * onViewCreated because the observer reads mPaiViewModel through a checked accessor. The page
 * first shows placeholder texts with 0, then fills in real numbers whenever the progress goal
 * emits and PAI data is already available. If the remaining minutes exceed maxValue, the page
 * switches to a fallback figure and a different string.
 */
package com.normezo.pai.ui.sporthint;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.normezo.kwatchmanager.component.R;

import java.util.HashMap;

import unnamed.Holder2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LogKt;
import unnamed.PaiCalculator;
import unnamed.PaiDataVo;
import unnamed.PaiProgressGoal;
import unnamed.PaiSportType;
import kotlin.jvm.functions.Function0;

public final class HintFragment extends Fragment {
	public HashMap _$_findViewCache;
	/**
	 * Assigned in onCreateView; reading it earlier through the accessor throws an
	 * uninitialized-property exception.
	 */
	public PaiSportHintModel mPaiViewModel;
	/**
	 * Upper bound for the remaining-minutes value that is still shown with the first suggestion
	 * text; the constructor sets it to 120.
	 */
	public final int maxValue;

	public static final int access$getMaxValue$p(HintFragment fragment) {
		return fragment.maxValue;
	}

	public static final PaiSportHintModel access$getMPaiViewModel$p(HintFragment fragment) {
		PaiSportHintModel model = fragment.mPaiViewModel;
		if(model == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mPaiViewModel");
			throw null;
		}

		return model;
	}

	public void _$_clearFindViewByIdCache() {
		HashMap cache = this._$_findViewCache;
		if(cache != null) {
			cache.clear();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this._$_clearFindViewByIdCache();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Scoping to the activity shares one model instance across all pages and keeps it while
		// the activity lives.
		ViewModel model = new ViewModelProvider(this.requireActivity()).get(PaiSportHintModel.class);
		this.mPaiViewModel = ((PaiSportHintModel)model);
		return inflater.inflate(R.layout.fragment_pai_sport_item, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ImageView iconView = view.findViewById(R.id.iv_icon);
		TextView tvHint1 = view.findViewById(R.id.tv_hint1);
		TextView tvHint2 = view.findViewById(R.id.tv_hint2);
		Bundle arguments = this.getArguments();
		// Placeholder count shown in both hints until real data arrives.
		Integer zero = 0;
		int position;
		// Missing arguments or a missing POSITION key both fall back to index 0, the first sport
		// type.
		if(arguments != null) {
			position = arguments.getInt("POSITION", 0);
		}
		else {
			position = 0;
		}

		PaiSportType sportType = (PaiSportType) PaiSportHintFragment.Companion.getSportTypes().get(position);
		iconView.setImageResource(sportType.iconRes);
		// A mutable holder lets the observer replace the hint text that was first set here.
		Holder2 hint1 = new Holder2();
		// The first hint gets the sport's localized name and the placeholder 0, then goes through
		// HTML parsing so the markup in the string resource is rendered.
		hint1.element = this.getString(R.string.pai_hint_get_by_sport_suggest1, (Object[])new Object[]{this.getString(sportType.nameRes), zero});
		tvHint1.setText(this.toSpannedHtml(((String)hint1.element)));
		Holder2 hint2 = new Holder2();
		hint2.element = this.getString(R.string.pai_hint_get_by_sport_suggest2, (Object[])new Object[]{zero});
		tvHint2.setText(this.toSpannedHtml(((String)hint2.element)));
		PaiSportHintModel paiViewModel = this.mPaiViewModel;
		if(paiViewModel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("mPaiViewModel");
			throw null;
		}

		LiveData data = paiViewModel.getProgressGoal();
		// The view lifecycle owner removes the observer when the view is destroyed, so it never
		// writes to TextViews from an older view.
		LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
		data.observe(lifecycleOwner, new Observer() {
			@Override
			public final void onChanged(Object team) {
				int minutes;
				PaiProgressGoal goal = (PaiProgressGoal) team;
				// PAI data is read synchronously, not observed; if it has no value yet, this
				// emission changes nothing, and a later PAI data update alone does not refresh the
				// page.
				PaiDataVo value = (PaiDataVo) HintFragment.access$getMPaiViewModel$p(HintFragment.this).getPaiData().getValue();
				// Builds the log message only when it is needed.
				final class PaiDataMessage extends Lambda<String> implements Function0<String> {
					PaiDataMessage() {
						super(0);
					}

					@Override
					public final String invoke() {
						return String.valueOf(value);
					}
				}

				LogKt.logDebug("PaiDataVo", new PaiDataMessage());
				if(value != null) {
					// The Goal and Progress branches run the same computation and differ only in
					// which minutes field they pass to getDailyRemaining.
					if(goal instanceof PaiProgressGoal.Goal) {
						iconView.setImageResource(sportType.iconRes);
						PaiCalculator calculator = PaiCalculator.instance;
						// sportMinutes depends on the sport type and the user's max and resting
						// heart rate, and it feeds both the remaining count and the second hint.
						int sportMinutes = calculator.getSportMinutes(sportType, value.maxHr, value.restHr);
						minutes = calculator.getDailyRemaining(value, ((PaiProgressGoal.Goal)goal).minutes, sportMinutes);
						// Example: a remaining value of 45 is at most 120, so suggest1 shows 45; a
						// value of 150 moves to the fallback branch.
						if(minutes <= HintFragment.access$getMaxValue$p(HintFragment.this)) {
							Object[] formatArgs = new Object[2];
							formatArgs[0] = HintFragment.this.getString(sportType.nameRes);
							formatArgs[1] = Integer.valueOf(minutes);
							hint1.element = HintFragment.this.getString(R.string.pai_hint_get_by_sport_suggest1, formatArgs);
							tvHint1.setText(HintFragment.this.toSpannedHtml(((String)hint1.element)));
						}
						else {
							// Over the limit, the number shown comes from getFallbackMinutes
							// rather than the remaining count, and it is shown with the suggest3
							// text.
							minutes = PaiCalculator.getFallbackMinutes$default(calculator, value, sportMinutes, 0, 4);
							Object[] formatArgs = new Object[2];
							formatArgs[0] = HintFragment.this.getString(sportType.nameRes);
							formatArgs[1] = Integer.valueOf(minutes);
							hint1.element = HintFragment.this.getString(R.string.pai_hint_get_by_sport_suggest3, formatArgs);
							tvHint1.setText(HintFragment.this.toSpannedHtml(((String)hint1.element)));
						}

						// The second hint always shows sportMinutes, whichever first-hint text was
						// chosen.
						hint2.element = HintFragment.this.getString(R.string.pai_hint_get_by_sport_suggest2, new Object[]{Integer.valueOf(sportMinutes)});
						tvHint2.setText(HintFragment.this.toSpannedHtml(((String)hint2.element)));
					}
					else if(goal instanceof PaiProgressGoal.Progress) {
						iconView.setImageResource(sportType.iconRes);
						PaiCalculator calculator = PaiCalculator.instance;
						int sportMinutes = calculator.getSportMinutes(sportType, value.maxHr, value.restHr);
						minutes = calculator.getDailyRemaining(value, ((PaiProgressGoal.Progress)goal).minutes, sportMinutes);
						if(minutes <= HintFragment.access$getMaxValue$p(HintFragment.this)) {
							Object[] formatArgs = new Object[2];
							formatArgs[0] = HintFragment.this.getString(sportType.nameRes);
							formatArgs[1] = Integer.valueOf(minutes);
							hint1.element = HintFragment.this.getString(R.string.pai_hint_get_by_sport_suggest1, formatArgs);
							tvHint1.setText(HintFragment.this.toSpannedHtml(((String)hint1.element)));
						}
						else {
							minutes = PaiCalculator.getFallbackMinutes$default(calculator, value, sportMinutes, 0, 4);
							Object[] formatArgs = new Object[2];
							formatArgs[0] = HintFragment.this.getString(sportType.nameRes);
							formatArgs[1] = Integer.valueOf(minutes);
							hint1.element = HintFragment.this.getString(R.string.pai_hint_get_by_sport_suggest3, formatArgs);
							tvHint1.setText(HintFragment.this.toSpannedHtml(((String)hint1.element)));
						}

						hint2.element = HintFragment.this.getString(R.string.pai_hint_get_by_sport_suggest2, new Object[]{Integer.valueOf(sportMinutes)});
						tvHint2.setText(HintFragment.this.toSpannedHtml(((String)hint2.element)));
					}
					else if(goal instanceof PaiProgressGoal.Idle) {
					}
				}
			}
		});
	}

	public HintFragment() {
		this.maxValue = 120;
	}

	public final Spanned toSpannedHtml(String source) {
		// From API 24 the overload with flags is used, where 0 is legacy mode; older devices use
		// the single-argument form.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.fromHtml(source, 0);
		}

		return Html.fromHtml(source);
	}
}
