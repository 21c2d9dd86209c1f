/*
 * Hosts email account screens as fragments in one container and keeps the title bar showing the
 * title resource of the fragment on top. When the FORGET_PASSWORD extra is true the
 * forget-password fragment is shown at creation and back closes the whole screen. Fragments drive
 * one shared loading dialog through showLoading and hideLoading.
 */
package com.normezo.account.ui.forget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.normezo.account.ui.common.BaseTitleOauthActivity;
import com.normezo.kwatchmanager.component.R;
import com.normezo.view.basetitle.BaseTitleActivity;

import unnamed.BaseTitleFragment;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.StatusDialog;

public class EmailActivity extends BaseTitleOauthActivity implements FragmentManager.OnBackStackChangedListener {

    public StatusDialog loadingDialog;

    public CompositeDisposable disposables = new CompositeDisposable();

    private void onBackClick(View v) {
        onBackPressed();
    }

    public final void showFragment(BaseTitleFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.hm_email_fragment_container, fragment);
        // Fragments are added on top and put on the back stack, so back pops them one at a time.
        transaction.addToBackStack(null);
        transaction.commit();
        // The title is set at once because the commit runs later; onBackStackChanged sets it again
        // whenever the stack changes.
        setTitleRes(fragment.getTitleResId());
    }

    public void showLoading(int resId) {
        // Nothing is shown once the screen is finishing.
        if (isFinishing()) {
            return;
        }
        // One dialog is created on first use and then reused with only its message replaced; the
        // user cannot cancel it.
        if (this.loadingDialog == null) {
            this.loadingDialog = StatusDialog.create(this, getString(resId));
        } else {
            this.loadingDialog.messageView.setText(getString(resId));
        }
        this.loadingDialog.dialog.setCancelable(false);
        this.loadingDialog.show();
    }

    public void hideLoading() {
        if (null != this.loadingDialog && this.loadingDialog.isShowing()) {
            // Hidden rather than dismissed, so the same dialog can be shown again; onDestroy
            // dismisses it.
            this.loadingDialog.dialog.hide();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_ui_hm_email_activity);
        setStyleTitleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, Color.WHITE, "", true);
        setTitleTextColor(ContextCompat.getColor(this, R.color.account_ui_black));

        // Registered before any fragment is added so every commit updates the title; removed again
        // in onDestroy.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        bindBackButton();
        if (isForgetPasswordMode()) {
            showForgetPassword();
        }
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
        if (null != this.loadingDialog && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    public final void bindBackButton() {
        showLeftImageButton().setOnClickListener(this::onBackClick);
    }

    public final boolean isForgetPasswordMode() {
        if (getIntent() != null) {
            return getIntent().getBooleanExtra("FORGET_PASSWORD", false);
        }
        return false;
    }

    @Override
    public void onBackStackChanged() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.hm_email_fragment_container);
        if (fragment instanceof BaseTitleFragment) {
            BaseTitleFragment baseFragment = (BaseTitleFragment) fragment;
            setTitleRes(baseFragment.getTitleResId());
        }
    }

    public void showForgetPassword() {
        showFragment(new EmailForgetPasswordFragment());
    }

    @Override
    public void onBackPressed() {
        // In forget-password mode back closes the screen instead of popping fragments, since
        // popping the first one would leave the container empty.
        if (isForgetPasswordMode()) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
