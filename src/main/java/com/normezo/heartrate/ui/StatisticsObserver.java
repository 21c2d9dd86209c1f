/*
 * Writes each CommonStatistics update into the four footer items under the given root view: total
 * size as the single count, then max, min and average, each turned into text with String.valueOf.
 * A null value leaves the previous text in place, which at first is the "--" placeholders.
 */
package com.normezo.heartrate.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.normezo.bigdata.statistics.common.CommonStatistics;
import com.normezo.kwatchmanager.component.R;

import kotlin.Metadata;

@Metadata
public final class StatisticsObserver<T> implements Observer<T> {
    public final View view;

    public StatisticsObserver(View view2) {
        this.view = view2;
    }

    @Override
    public final void onChanged(T t) {
        // The cast is unchecked and holds only if the observed LiveData carries CommonStatistics.
        CommonStatistics commonStatistics = (CommonStatistics) t;
        if (commonStatistics != null) {
            ((HeartRateFooterView) this.view.findViewById(R.id.heart_rate_label_item_single)).getValueText().setText(String.valueOf(commonStatistics.getTotalSize()));
            ((HeartRateFooterView) this.view.findViewById(R.id.heart_rate_label_item_max)).getValueText().setText(String.valueOf(commonStatistics.getMaxValue()));
            ((HeartRateFooterView) this.view.findViewById(R.id.heart_rate_label_item_min)).getValueText().setText(String.valueOf(commonStatistics.getMinValue()));
            // The average item is optional in the layout, as in setupFooterViews, so it is updated
            // only when it is present as a HeartRateFooterView.
            View findViewById = this.view.findViewById(R.id.heart_rate_label_item_avg);
            HeartRateFooterView heartRateFooterView = (HeartRateFooterView) (!(findViewById instanceof HeartRateFooterView) ? null : findViewById);
            if (heartRateFooterView != null) {
                heartRateFooterView.getValueText().setText(String.valueOf(commonStatistics.getAvgValue()));
            }
        }
    }
}
