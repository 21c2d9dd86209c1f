/*
 * Shows one day's PAI breakdown in three rows (low, mid, high), each with a value text, a time
 * text and a progress bar, under a header line. onViewCreated binds those views into fields, then
 * observes PaiDataVo updates from a PAIHistoryViewModel shared at activity scope. Each update goes
 * through onPaiDataChanged, which works out each row's share of dp as a percentage and a minute
 * count as hours and minutes, then hands them to updateLow, updateMid and updateHigh via static
 * forwarders. The row fields are null until onViewCreated has run, so the update methods depend on
 * that order.
 */
package com.normezo.pai.ui.heartrate;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.normezo.kwatchmanager.component.R;
import com.normezo.pai.ui.history.PAIHistoryViewModel;
import com.xiaomi.hm.health.dataprocess.SportDay;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.PaiDataVo;

public final class PaiNoHeartRateFragment extends Fragment {
    /**
     * Maps a view id to the view found for it; created on first lookup and emptied in
     * onDestroyView so views from a destroyed hierarchy are not handed out later.
     */
    public HashMap _$_findViewCache;
    public ProgressBar highProgressBar;
    public TextView highTime;
    public TextView highValue;
    public ProgressBar lowProgressBar;
    public TextView lowTime;
    public TextView lowValue;
    public ProgressBar midProgressBar;
    public TextView midTime;
    public TextView midValue;

    public PaiNoHeartRateFragment() {
        super(R.layout.fragment_noheartrate_data);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for an id, or looks it up in the current view and stores it; with no
     * view (before creation or after destruction) it returns null and stores nothing.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here makes the next view hierarchy start with an empty cache instead of views
        // from the old one.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(R.id.pai_value_today);
        TextView textView = (TextView) findViewById;
        // The header reads zero until the first data update arrives.
        textView.setText(getString(R.string.pai_value_today, AppUtils.formatNumber(0)));
        View findViewById2 = view.findViewById(R.id.pai_progress_value_l);
        this.lowValue = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.pai_time_l);
        this.lowTime = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.pai_progress_l);
        this.lowProgressBar = (ProgressBar) findViewById4;
        View findViewById5 = view.findViewById(R.id.pai_progress_value_m);
        this.midValue = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.pai_time_m);
        this.midTime = (TextView) findViewById6;
        View findViewById7 = view.findViewById(R.id.pai_progress_m);
        this.midProgressBar = (ProgressBar) findViewById7;
        View findViewById8 = view.findViewById(R.id.pai_progress_value_h);
        this.highValue = (TextView) findViewById8;
        View findViewById9 = view.findViewById(R.id.pai_time_h);
        this.highTime = (TextView) findViewById9;
        View findViewById10 = view.findViewById(R.id.pai_progress_h);
        this.highProgressBar = (ProgressBar) findViewById10;
        // The ViewModel comes from the activity's store, so any fragment of the same activity
        // asking for this class gets the same instance and data.
        PAIHistoryViewModel pAIHistoryViewModel = (PAIHistoryViewModel) new ViewModelProvider(requireActivity()).get(PAIHistoryViewModel.class);
        // Observing with the view lifecycle owner stops delivery once this view is destroyed; the
        // header TextView is captured here rather than kept in a field.
        pAIHistoryViewModel.getPaiData().observe(getViewLifecycleOwner(), o -> onPaiDataChanged(this, textView, (PaiDataVo) o));
    }

    // Fills the header and the low/mid/high rows from the selected day's data, or zeroes them when there is none.
    private static void onPaiDataChanged(PaiNoHeartRateFragment paiNoHeartRateFragment, TextView textView, PaiDataVo paiDataVo) {
        int i;
        if (paiDataVo != null) {
            LinearLayout linearLayout = (LinearLayout) paiNoHeartRateFragment._$_findCachedViewById(R.id.ll_no_hr_parent);
            // The ll_no_hr_parent block is shown only when lhr is zero or below, and hidden
            // otherwise.
            AppUtils.setVisible(linearLayout, paiDataVo.lhr <= 0);
            SportDay fromString = SportDay.fromString(paiDataVo.date);
            // Today gets the plain header; any other day gets a header with its date, formatted
            // with a pattern read from resources in the default locale.
            if (fromString.isToday()) {
                textView.setText(paiNoHeartRateFragment.getString(R.string.pai_value_today, String.valueOf((int) paiDataVo.dp)));
            } else {
                textView.setText(paiNoHeartRateFragment.getString(R.string.pai_value_select_day, new SimpleDateFormat(paiNoHeartRateFragment.requireContext().getString(R.string.date_Md_unit_pattern), Locale.getDefault()).format(fromString.getCalendar().getTime()), String.valueOf((int) paiDataVo.dp)));
            }
            float f = (float) 0;
            // Each share is truncated to an int percent, e.g. lp=15 and dp=60 give 15/60*100 = 25;
            // when dp is zero or negative the share is 0 instead of dividing by it.
            setLowFromFragment(paiNoHeartRateFragment, (int) paiDataVo.lp, (int) (paiDataVo.dp > f ? (paiDataVo.lp / paiDataVo.dp) * ((float) 100) : 0.0f), formatDurationFromFragment(paiNoHeartRateFragment, paiDataVo.lm));
            setMidFromFragment(paiNoHeartRateFragment, (int) paiDataVo.mp, (int) (paiDataVo.dp > f ? (paiDataVo.mp / paiDataVo.dp) * ((float) 100) : 0.0f), formatDurationFromFragment(paiNoHeartRateFragment, paiDataVo.mm));
            int i2 = (int) paiDataVo.hp;
            // Same percent rule as the low and mid rows, written out with a branch.
            if (paiDataVo.dp > f) {
                i = (int) ((paiDataVo.hp / paiDataVo.dp) * ((float) 100));
            } else {
                i = 0;
            }
            setHighFromFragment(paiNoHeartRateFragment, i2, i, formatDurationFromFragment(paiNoHeartRateFragment, paiDataVo.hm));
            return;
        }
        // With no data every row is reset to 0 value, 0 progress and a zero duration, so values
        // from an earlier day do not linger.
        setLowFromFragment(paiNoHeartRateFragment, 0, 0, formatDurationFromFragment(paiNoHeartRateFragment, 0));
        setMidFromFragment(paiNoHeartRateFragment, 0, 0, formatDurationFromFragment(paiNoHeartRateFragment, 0));
        setHighFromFragment(paiNoHeartRateFragment, 0, 0, formatDurationFromFragment(paiNoHeartRateFragment, 0));
    }

    public static final String formatDurationFromFragment(PaiNoHeartRateFragment fragment, int i) {
        return fragment.formatDuration(i);
    }

    public final String formatDuration(int i) {
        // Splits minutes into hours and leftover minutes, e.g. 135 gives 2 and 15; for negative
        // input both parts keep the sign, as -75 gives -1 and -15.
        return getString(R.string.pai_hour_mint, Integer.valueOf(i / 60), Integer.valueOf(i % 60));
    }

    /**
     * Static entry point that just forwards to updateLow on the given fragment.
     */
    public static final void setLowFromFragment(PaiNoHeartRateFragment fragment, int i, int i2, String str) {
        fragment.updateLow(i, i2, str);
    }

    /**
     * Needs the low row fields bound by onViewCreated, otherwise the setText calls hit null; the
     * progress value is passed to the bar unchanged.
     */
    public final void updateLow(int i, int i2, String str) {
        TextView textView = this.lowValue;
        textView.setText(getString(R.string.pai_progress_value, String.valueOf(i)));
        TextView textView2 = this.lowTime;
        textView2.setText(str);
        ProgressBar progressBar = this.lowProgressBar;
        progressBar.setProgress(i2);
    }

    public static final void setMidFromFragment(PaiNoHeartRateFragment fragment, int i, int i2, String str) {
        fragment.updateMid(i, i2, str);
    }

    /**
     * Same as updateLow but for the mid row fields.
     */
    public final void updateMid(int i, int i2, String str) {
        TextView textView = this.midValue;
        textView.setText(getString(R.string.pai_progress_value, String.valueOf(i)));
        TextView textView2 = this.midTime;
        textView2.setText(str);
        ProgressBar progressBar = this.midProgressBar;
        progressBar.setProgress(i2);
    }

    public static final void setHighFromFragment(PaiNoHeartRateFragment fragment, int i, int i2, String str) {
        fragment.updateHigh(i, i2, str);
    }

    /**
     * Same as updateLow but for the high row fields.
     */
    public final void updateHigh(int i, int i2, String str) {
        TextView textView = this.highValue;
        textView.setText(getString(R.string.pai_progress_value, String.valueOf(i)));
        TextView textView2 = this.highTime;
        textView2.setText(str);
        ProgressBar progressBar = this.highProgressBar;
        progressBar.setProgress(i2);
    }
}
