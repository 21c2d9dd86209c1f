/*
 * Attaches a CompleteWatchInfoStep3 fragment to its inflated layout. The constructor looks up the
 * five label TextViews and stores them in the fragment. It also attaches listeners to five
 * containers, all forwarding to onViewClicked(View), which chooses the dialog by id. unbind undoes
 * this once: it clears the fragment's fields and detaches every listener.
 */
package com.normezo.kwatchmanager.ui.fragment.completewatchinfofragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normezo.kwatchmanager.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CompleteWatchInfoStep3_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are already released.
     */
    private CompleteWatchInfoStep3 target;

    /**
     * Containers kept only so unbind can detach their listeners; they are not written into the
     * fragment.
     */
    private View viewGenderContainer;
    private View viewBirthdayContainer;
    private View viewHeightContainer;
    private View viewWeightContainer;
    private View viewGradeContainer;

    @UiThread
    public CompleteWatchInfoStep3_ViewBinding(final CompleteWatchInfoStep3 target, View source) {
        this.target = target;

        View view;
        // Required lookups: a missing id or a view that is not a TextView fails at bind time with
        // the quoted field name in the message.
        target.mGenderText = Utils.castView(Utils.findRequiredView(source, R.id.gender_text, "field 'mGenderText'"), R.id.gender_text, "field 'mGenderText'", TextView.class);
        target.mBirthdayText = Utils.castView(Utils.findRequiredView(source, R.id.birthday_text, "field 'mBirthdayText'"), R.id.birthday_text, "field 'mBirthdayText'", TextView.class);
        target.mHeightText = Utils.castView(Utils.findRequiredView(source, R.id.height_text, "field 'mHeightText'"), R.id.height_text, "field 'mHeightText'", TextView.class);
        target.mWeightText = Utils.castView(Utils.findRequiredView(source, R.id.weight_text, "field 'mWeightText'"), R.id.weight_text, "field 'mWeightText'", TextView.class);
        target.mGradeText = Utils.castView(Utils.findRequiredView(source, R.id.grade_text, "field 'mGradeText'"), R.id.grade_text, "field 'mGradeText'", TextView.class);
        // Every container passes the clicked view along, so the fragment's switch on getId decides
        // the action.
        view = Utils.findRequiredView(source, R.id.gender_container, "method 'onViewClicked'");
        viewGenderContainer = view;
        // The debouncing listener filters rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.birthday_container, "method 'onViewClicked'");
        viewBirthdayContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.height_container, "method 'onViewClicked'");
        viewHeightContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.weight_container, "method 'onViewClicked'");
        viewWeightContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.grade_container, "method 'onViewClicked'");
        viewGradeContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CompleteWatchInfoStep3 target = this.target;
        // A second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later call hits the guard above.
        this.target = null;

        target.mGenderText = null;
        target.mBirthdayText = null;
        target.mHeightText = null;
        target.mWeightText = null;
        target.mGradeText = null;

        // Removing each listener drops the anonymous class holding the fragment, so the views no
        // longer reach it.
        viewGenderContainer.setOnClickListener(null);
        viewGenderContainer = null;
        viewBirthdayContainer.setOnClickListener(null);
        viewBirthdayContainer = null;
        viewHeightContainer.setOnClickListener(null);
        viewHeightContainer = null;
        viewWeightContainer.setOnClickListener(null);
        viewWeightContainer = null;
        viewGradeContainer.setOnClickListener(null);
        viewGradeContainer = null;
    }
}
