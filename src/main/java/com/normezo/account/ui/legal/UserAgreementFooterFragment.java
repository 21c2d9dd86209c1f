/*
 * Shows the agreement footer: legal text beside a required agreement checkbox, plus an optional UX
 * consent row. A host configures linkText, listener and uxVisible through the setters before the
 * view is built, because onViewCreated reads them once to fill in the text and set the row's
 * visibility. Afterwards the host polls isAgreed for the main checkbox and calls syncUxChecked to
 * store the UX choice. The listener takes no arguments and fires on every toggle of the agreement
 * box, so a host that needs the new state reads it back through isAgreed.
 */
package com.normezo.account.ui.legal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.component.R;

import unnamed.LoginManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import unnamed.UserLegalInfoManager;
import unnamed.CommonUtilsKt;
import kotlin.LazyKt;
import unnamed.BuildFlags;
import unnamed.TimeUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;

public final class UserAgreementFooterFragment extends Fragment {
    public final Lazy infoView$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            return (TextView) CommonUtilsKt.findViewInFragment(UserAgreementFooterFragment.this, R.id.useragreement_info);
        }
    });
    public final Lazy infoCheckBox$delegate = LazyKt.lazy(new Function0<CheckBox>() {
        @Override
        public final CheckBox invoke() {
            return (CheckBox) CommonUtilsKt.findViewInFragment(UserAgreementFooterFragment.this, R.id.useragreement_info_checkbox);
        }
    });
    public Function0<Unit> listener;
    public String linkText;
    public final Lazy uxCheckBox$delegate = LazyKt.lazy(new Function0<CheckBox>() {
        @Override
        public final CheckBox invoke() {
            return (CheckBox) CommonUtilsKt.findViewInFragment(UserAgreementFooterFragment.this, R.id.useragreement_ux_checkbox);
        }
    });
    public final Lazy uxLayout$delegate = LazyKt.lazy(new Function0<View>() {
        @Override
        public final View invoke() {
            return CommonUtilsKt.findViewInFragment(UserAgreementFooterFragment.this, R.id.useragreement_ux_ll);
        }
    });
    public final Lazy uxView$delegate = LazyKt.lazy(new Function0<TextView>() {
        @Override
        public final TextView invoke() {
            return (TextView) CommonUtilsKt.findViewInFragment(UserAgreementFooterFragment.this, R.id.useragreement_ux);
        }
    });
    public boolean uxVisible;

    /**
     * Each getter runs findViewInFragment against the fragment's current view on every call, so
     * results follow whichever view is attached at that moment.
     */
    public final TextView getInfoView() {
        return (TextView) CommonUtilsKt.findViewInFragment(this, R.id.useragreement_info);
    }

    public final CheckBox getInfoCheckBox() {
        return (CheckBox) CommonUtilsKt.findViewInFragment(this, R.id.useragreement_info_checkbox);
    }

    public final TextView getUxView() {
        return (TextView) CommonUtilsKt.findViewInFragment(this, R.id.useragreement_ux);
    }

    public final CheckBox getUxCheckBox() {
        return (CheckBox) CommonUtilsKt.findViewInFragment(this, R.id.useragreement_ux_checkbox);
    }

    public final View getUxLayout() {
        return CommonUtilsKt.findViewInFragment(this, R.id.useragreement_ux_ll);
    }

    /**
     * Returns false while no view exists (before onCreateView or after the view is torn down), so
     * a missing view counts as not agreed instead of reaching the checkbox lookup.
     */
    public final boolean isAgreed() {
        if (getView() == null) {
            return false;
        }
        return getInfoCheckBox().isChecked();
    }

    /**
     * Only writes when the UX row was configured visible; with it hidden, any privacy choice
     * already stored is left untouched rather than overwritten by an unseen unchecked box.
     */
    public final void syncUxChecked() {
        if (this.uxVisible) {
            LoginManager.setPrivacyAgreed(getUxCheckBox().isChecked());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.account_ui_fragment_useragreement_footer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both texts use linkText as it stood when the view was created; calling setLinkText later
        // does not redraw them.
        UserLegalInfoManager.setupLegalTextWithExtra(TimeUtils.getAppContext(), getInfoView(), getString(R.string.account_ui_user_agreement_regist_title), this.linkText);
        UserLegalInfoManager.setupUserAgreementText(TimeUtils.getAppContext(), getUxView(), this.linkText);
        // The period is appended after the legal text has been set, so it lands at the very end of
        // the rendered string.
        if (BuildFlags.shouldAppendPeriod()) {
            getInfoView().append(".");
        }
        // uxVisible is applied only here, so changing it after the view exists leaves the row as
        // shown, while syncUxChecked reads the field's current value.
        getUxLayout().setVisibility(this.uxVisible ? View.VISIBLE : View.GONE);
        CheckBox infoCheckBox = getInfoCheckBox();
        if (infoCheckBox != null) {
            // Notify the listener whenever the agreement box changes
            infoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    // The listener field is read at toggle time, so a setListener call made after
                    // the view exists still takes effect.
                    Function0<Unit> currentListener = UserAgreementFooterFragment.this.listener;
                    if (currentListener != null) {
                        currentListener.invoke();
                    }
                }
            });
        }
    }

    public final void setLinkText(String value) {
        // Kotlin's null check throws immediately on a null argument, so linkText only changes to
        // non-null values through this setter.
        Intrinsics.checkNotNullParameter(value, "value");
        this.linkText = value;
    }

    public final void setListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public final void setUxVisible(boolean uxVisible) {
        this.uxVisible = uxVisible;
    }
}
