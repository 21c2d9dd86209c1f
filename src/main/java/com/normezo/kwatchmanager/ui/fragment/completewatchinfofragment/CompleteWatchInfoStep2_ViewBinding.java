/*
 * Attaches a CompleteWatchInfoStep2 fragment to its inflated layout. The constructor looks up each
 * required view and stores it in the fragment's fields. It also hooks four views' clicks to the
 * fragment's onViewClicked overloads. unbind undoes this once: it clears the fragment's fields and
 * detaches every listener it attached.
 */
package com.normezo.kwatchmanager.ui.fragment.completewatchinfofragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.normezo.kwatchmanager.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CompleteWatchInfoStep2_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private CompleteWatchInfoStep2 target;

    /**
     * Click-source views kept only so unbind can remove their listeners.
     */
    private View viewBabyIconImage;
    private View viewNickNameContainer;
    private View viewPhoneNumberContainer;
    private View viewShortPhoneNumberContainer;

    @UiThread
    public CompleteWatchInfoStep2_ViewBinding(final CompleteWatchInfoStep2 target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, so a layout missing the id, or holding a view of another type,
        // fails right here with the quoted field name in the message.
        target.mNickNameText = Utils.castView(Utils.findRequiredView(source, R.id.nick_name_text, "field 'mNickNameText'"), R.id.nick_name_text, "field 'mNickNameText'", TextView.class);
        target.mPhoneNumberText = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_text, "field 'mPhoneNumberText'"), R.id.phone_number_text, "field 'mPhoneNumberText'", TextView.class);
        target.mShortPhoneNumberText = Utils.castView(Utils.findRequiredView(source, R.id.short_phone_number_text, "field 'mShortPhoneNumberText'"), R.id.short_phone_number_text, "field 'mShortPhoneNumberText'", TextView.class);
        // The description names both the field and the method because this one view fills
        // mBabyIconImage and also receives clicks.
        view = Utils.findRequiredView(source, R.id.baby_icon_image, "field 'mBabyIconImage' and method 'onViewClicked'");
        target.mBabyIconImage = Utils.castView(view, R.id.baby_icon_image, "field 'mBabyIconImage'", ImageView.class);
        viewBabyIconImage = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The icon calls the no-argument onViewClicked, while the three containers below
                // call the overload that takes the clicked view.
                target.onViewClicked();
            }
        });
        // These three are stored as plain View, so no cast or type check applies.
        target.phoneNumberArrow = Utils.findRequiredView(source, R.id.phone_number_arrow, "field 'phoneNumberArrow'");
        target.nickNameArrow = Utils.findRequiredView(source, R.id.nick_name_arrow, "field 'nickNameArrow'");
        target.smellImage = Utils.findRequiredView(source, R.id.baby_icon_smell_image, "field 'smellImage'");
        target.nickNameLeftText = Utils.castView(Utils.findRequiredView(source, R.id.nick_name_left_text, "field 'nickNameLeftText'"), R.id.nick_name_left_text, "field 'nickNameLeftText'", TextView.class);
        // The containers are looked up only to receive clicks and are never written into the
        // fragment.
        view = Utils.findRequiredView(source, R.id.nick_name_container, "method 'onViewClicked'");
        viewNickNameContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_number_container, "method 'onViewClicked'");
        viewPhoneNumberContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.short_phone_number_container, "method 'onViewClicked'");
        viewShortPhoneNumberContainer = view;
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
        CompleteWatchInfoStep2 target = this.target;
        // A second unbind throws instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so any later call takes the guard above.
        this.target = null;

        target.mNickNameText = null;
        target.mPhoneNumberText = null;
        target.mShortPhoneNumberText = null;
        target.mBabyIconImage = null;
        target.phoneNumberArrow = null;
        target.nickNameArrow = null;
        target.smellImage = null;
        target.nickNameLeftText = null;

        // Detaching the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer reach it.
        viewBabyIconImage.setOnClickListener(null);
        viewBabyIconImage = null;
        viewNickNameContainer.setOnClickListener(null);
        viewNickNameContainer = null;
        viewPhoneNumberContainer.setOnClickListener(null);
        viewPhoneNumberContainer = null;
        viewShortPhoneNumberContainer.setOnClickListener(null);
        viewShortPhoneNumberContainer = null;
    }
}
