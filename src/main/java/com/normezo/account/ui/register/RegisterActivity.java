/*
 * Hosts account registration: it picks a region, shows a phone or email form fragment for that
 * region, and places a user agreement footer below the form. The region comes from one of four
 * places: the device locale at start, a picker activity result, a fixed China setup in China-only
 * builds, or a debug long-press. Each path ends in updateFormFragment, which either keeps and
 * refreshes the current form or replaces it. Every path except the locale one also rebuilds the
 * footer through setupUserAgreement, and the footer calls back into the current form to refresh
 * it. A nested KeyboardWatcher reports keyboard visibility so the scroller can move down, and
 * onDestroy detaches it.
 */
package com.normezo.account.ui.register;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.normezo.account.ui.areas.SelectAreaActivity;
import com.normezo.account.ui.common.BaseTitleOauthActivity;
import com.normezo.account.ui.legal.UserAgreementFooterFragment;
import com.normezo.account.ui.login.LoginActivity;
import com.normezo.android.design.dialog.AlertDialogFragment;
import com.normezo.kwatchmanager.component.R;
import com.normezo.view.basetitle.BaseTitleActivity;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Locale;

import kotlin.LazyKt;
import unnamed.StatusDialog;
import unnamed.BuildFlags;
import kotlin.jvm.functions.Function1;
import unnamed.CountryCode;
import unnamed.DebugRegisterHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.LoadingController;
import unnamed.LoginManager;
import unnamed.PrivacyDialogListener;
import unnamed.PrivacySettings;
import kotlin.jvm.functions.Function0;
import unnamed.RegionUtils;
import kotlin.Unit;
import unnamed.UserLegalInfoManager;

public final class RegisterActivity extends BaseTitleOauthActivity {

    /**
     * Request code for the picker started in openSelectArea; onActivityResult matches it to handle
     * the picker's answer.
     */
    private static final int REQUEST_CODE_SELECT_AREA = 223;

    /**
     * 用户选择区域
     */
    public boolean areaSelected;

    /**
     * 注册表单，包括密码和手机或邮箱
     */
    public BaseRegisterFragment formFragment;

    /**
     * 用户协议
     */
    public UserAgreementFooterFragment userAgreementFragment;
    /**
     * Created in setupKeyboardWatcher during onCreate and detached in onDestroy.
     */
    public KeyboardWatcher keyboardWatcher;

    //========================== 懒加载字段 ================

    public final Lazy dialogHelperLazy = LazyKt.lazy(new Function0<LoadingController>() {
        @Override
        public LoadingController invoke() {
            return new LoadingController(RegisterActivity.this);
        }
    });
    /**
     * Resolved once at construction and reused as the China region by the China-only layout, the
     * debug switch and the UX email form.
     */
    public final CountryCode chinaArea = RegionUtils.findByCode("CN");

    /**
     * These view lookups are deferred because findViewById can only find them after setContentView
     * has run in onCreate.
     */
    public final Lazy layoutSelectAreaContainerLazy = LazyKt.lazy(new Function0<View>() {
        @Override
        public View invoke() {
            return findViewById(R.id.layout_select_area_container);
        }
    });
    public final Lazy registerScrollerLazy = LazyKt.lazy(new Function0<ScrollView>() {
        @Override
        public ScrollView invoke() {
            return (ScrollView) findViewById(R.id.register_scroller);
        }
    });

    /**
     * 仅限中国时，不需要选择地区，直接默认是中国，同时隐藏地区选择
     */
    public final void setupChinaOnlyLayout() {
        {
            final View layoutSelectAreaContainer = getLayoutSelectAreaContainer();
            // INVISIBLE hides the picker row but keeps its space, and the height is then pinned to
            // the register header dimension.
            layoutSelectAreaContainer.setVisibility(View.INVISIBLE);
            final ViewGroup.LayoutParams lp =
                    layoutSelectAreaContainer.getLayoutParams();
            final int height = layoutSelectAreaContainer.getResources()
                    .getDimensionPixelSize(R.dimen.account_ui_register_header_height);
            lp.height = height;
            layoutSelectAreaContainer.setLayoutParams(lp);

        }
        // Marks the area as chosen before applying it, since no picker is offered in this mode.
        areaSelected = true;
        selectArea(chinaArea);
    }

    public final boolean isAreaSelected() {
        return areaSelected;
    }

    public final View getLayoutSelectArea() {
        return findViewById(R.id.layout_select_area);
    }

    public final void openSelectArea() {
        // The picker gets selectArea=true, and its chosen CountryCode comes back under
        // selectedArea in onActivityResult.
        final Intent intent = new Intent(this, SelectAreaActivity.class);
        intent.putExtra("selectArea", true);
        startActivityForResult(intent, REQUEST_CODE_SELECT_AREA);
    }

    /**
     * Debug模式，長按地区，會將表單變成中国、邮箱、密码的形式，方便调试
     **/
    public final void setupDebugLongClick() {
        // Non-debug builds get no long-press handler at all.
        if (!BuildFlags.getDebugConfig().debug()) {
            return;
        }
        getLayoutSelectArea().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View source) {
                DebugRegisterHelper.show(RegisterActivity.this, RegisterActivity.this.getDialogHelper(),
                        RegisterActivity.this.chinaArea, new DebugRegisterHelper.Callback() {
                            @Override
                            public final void onAreaSwitched() {
                                // Applies China with isUXFlag true; when RegionUtils.isChina
                                // accepts chinaArea, updateFormFragment then installs an email
                                // form bound to China instead of the phone form.
                                RegisterActivity.this.areaSelected = true;
                                RegisterActivity.this.setAreaText(UserLegalInfoManager.getDisplayName(RegisterActivity.this.chinaArea));
                                RegisterActivity.this.updateFormFragment(RegisterActivity.this.chinaArea, true);
                                RegisterActivity.this.setupUserAgreement(RegisterActivity.this.chinaArea);


                            }
                        });
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    public final boolean isAgreementChecked() {
        // False before any footer exists, which is the case after the locale-based start until an
        // area is picked.
        return this.userAgreementFragment != null && userAgreementFragment.isAgreed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker counts; a cancelled picker leaves the area and
        // the form as they were.
        if (requestCode == REQUEST_CODE_SELECT_AREA && resultCode == RESULT_OK) {
            areaSelected = true;
            // A missing intent, or an extra that is not a CountryCode, leaves the form and footer
            // unchanged.
            Serializable area = (data != null) ? data.getSerializableExtra("selectedArea") : null;
            if (area instanceof CountryCode) {
                selectArea((CountryCode) area);
                // The privacy notice follows picker choices only, after the label, footer and form
                // have been updated.
                showPrivacyDialog((CountryCode) area);
            }
        }
    }


    /**
     * Updates the label, rebuilds the footer, then updates the form through applyArea$default,
     * which forces isUXFlag to false, so a China area here goes down the phone-or-reuse path.
     */
    public final void selectArea(CountryCode area) {
        setAreaText(UserLegalInfoManager.getDisplayName(area));
        setupUserAgreement(area);
        RegisterActivity.applyArea$default(this, area, false, 2, null);
    }

    public final void finishAfterRegisterSuccess() {
        setResult(RESULT_OK);
        // VIP users see the success message on the loading dialog, and the activity finishes from
        // its onFinish callback; onCancel does not finish. Other users have the loading dialog
        // dismissed and the activity finishes at once.
        if (LoginManager.isVipUser()) {
            StatusDialog loadingDialog = getDialogHelper().loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.showMessage(getString(R.string.account_ui_login_success), 800, new StatusDialog.Callback() {
                    @Override
                    public void onFinish(StatusDialog baseLoadingFragment) {
                        Intrinsics.checkNotNullParameter(baseLoadingFragment, "dialog");
                        finish();
                    }

                    @Override
                    public void onCancel(StatusDialog baseLoadingFragment) {
                        Intrinsics.checkNotNullParameter(baseLoadingFragment, "dialog");
                    }
                });
            }
        } else {
            getDialogHelper().dismiss();
            finish();
        }
    }

    /**
     * Same flow as finishAfterRegisterSuccess, with the same success string and the same 800
     * argument.
     */
    public final void finishAfterLoginSuccess() {
        setResult(RESULT_OK);
        if (LoginManager.isVipUser()) {
            StatusDialog loadingDialog = getDialogHelper().loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.showMessage(getString(R.string.account_ui_login_success), 800, new StatusDialog.Callback() {
                    @Override
                    public void onFinish(StatusDialog baseLoadingFragment) {
                        Intrinsics.checkNotNullParameter(baseLoadingFragment, "dialog");
                        finish();
                    }

                    @Override
                    public void onCancel(StatusDialog baseLoadingFragment) {
                        Intrinsics.checkNotNullParameter(baseLoadingFragment, "dialog");
                    }
                });
            }
        } else {
            getDialogHelper().dismiss();
            finish();
        }
    }

    public final void setAreaText(String areaText) {
        ((TextView) findViewById(R.id.tv_select_area)).setText(areaText);
    }

    /**
     * Default-argument bridge: when bit 2 of the mask is set, isUXFlag becomes false. Every call
     * in this class passes 2, so these callers always get false, and the last argument is never
     * read.
     */
    public static void applyArea$default(RegisterActivity registerActivity, CountryCode area, boolean isUXFlag, int i, Object obj) {
        if ((i & 2) != 0) {
            isUXFlag = false;
        }
        registerActivity.updateFormFragment(area, isUXFlag);
    }


    /**
     * Forwards to the current footer; it does nothing before a footer exists.
     */
    public final void refreshUserAgreement() {
        UserAgreementFooterFragment userAgreementFooterFragment = this.userAgreementFragment;
        if (userAgreementFooterFragment != null) {
            userAgreementFooterFragment.syncUxChecked();
        }
    }

    @Override
    public void onDestroy() {
        // Removing the global layout listener stops the watcher from calling into this activity
        // after it is destroyed.
        KeyboardWatcher keyboardWatcher = this.keyboardWatcher;
        if (keyboardWatcher != null) {
            keyboardWatcher.removeLayoutListener();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.account_ui_activity_register_main);
        setStyleTitleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE_EXCHANGE, -1, getString(R.string.account_ui_account_register), true);
        UserLegalInfoManager.setupAccountTitleStyle(this);
        setRightText(getString(R.string.account_ui_account_faq));
        showRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginManager.requestFaq(RegisterActivity.this, "mifit");
            }
        });
        Button showRightTextButton = showRightTextButton();
        Intrinsics.checkNotNullExpressionValue(showRightTextButton, "rightTitle");
        // The FAQ button is hidden right after its click handler is attached.
        showRightTextButton.setVisibility(View.GONE);
        // Set up before the China-only branch, so both layouts get keyboard scrolling.
        setupKeyboardWatcher();
        // China-only builds return here and skip the area click handler and the debug long-press.
        if (BuildFlags.getAreaConfig().isChineseOnly()) {
            setupChinaOnlyLayout();
            return;
        }
        // A null area makes updateFormFragment pick the region from the device locale; this path
        // builds no footer.
        RegisterActivity.applyArea$default(this, null, false, 2, null);
        getLayoutSelectArea().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RegisterActivity.this.openSelectArea();
            }
        });
        setupDebugLongClick();
    }

    public final void showPrivacyDialog(CountryCode area) {
        // The dialog appears only when the country code is "CN" and PrivacySettings.needsNotice()
        // is true.
        if (!Intrinsics.areEqual(area.country, "CN") || !PrivacySettings.needsNotice()) {
            return;
        }
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
        builder.setTitleRes(R.string.account_ui_register_privacy_title);
        builder.setMessageRes(R.string.account_ui_register_privacy_content);
        builder.setNeutralButtonRes(R.string.account_ui_i_got_it, PrivacyDialogListener.INSTANCE);
        builder.showDialog(getSupportFragmentManager());
    }

    public final void setupUserAgreement(CountryCode area) {
        int user_agreement_layout = R.id.user_agreement_layout;
        // UX visibility and the link text come from the area, and the fresh footer replaces any
        // earlier one in user_agreement_layout.
        boolean isNeedShowUX = RegionUtils.needShowUx(area);
        String str = area.country;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        UserAgreementFooterFragment userAgreementFooterFragment = new UserAgreementFooterFragment();
        userAgreementFooterFragment.setUxVisible(isNeedShowUX);
        userAgreementFooterFragment.setLinkText(str);
        fragmentTransaction.replace(user_agreement_layout, userAgreementFooterFragment).commit();
        // The listener reads formFragment each time it fires, so it refreshes whichever form is
        // current then, even one installed after this footer was made.
        userAgreementFooterFragment.setListener(new Function0<Unit>() {


            public final void refreshForm() {
                BaseRegisterFragment fragment;
                if (RegisterActivity.this.formFragment != null && (fragment = RegisterActivity.this.formFragment) != null) {
                    fragment.refreshForm();
                }
            }

            @Override
            public Unit invoke() {
                refreshForm();
                return Unit.INSTANCE;
            }


        });
        this.userAgreementFragment = userAgreementFooterFragment;
    }

    /**
     * Chooses the form in three stages. First, a UX request for a China area always installs a new
     * email form bound to chinaArea. Second, a null area is resolved from the locale. Third, a
     * form whose type already fits the area is kept and refreshed; otherwise a new phone or email
     * form replaces it.
     */
    public final void updateFormFragment(CountryCode area, boolean isUXFlag) {
        BaseRegisterFragment baseRegisterFragment;
        if (isUXFlag && RegionUtils.isChina(area)) {
            EmailRegisterFormFragment emailRegisterFormFragment = new EmailRegisterFormFragment();
            emailRegisterFormFragment.setCountryCode(this.chinaArea);
            replaceFormFragment(emailRegisterFormFragment, "registerEmail");
            this.formFragment = emailRegisterFormFragment;
            return;
        }
        // Starts from RegionUtils.defaultArea and scans all areas, with later matches overriding
        // earlier ones. An entry with no language for the locale's country is taken unless the
        // current pick already has that country. An entry matching both country and language is
        // always taken. Example: for locale country X and language y, an entry (X, no language) is
        // picked, and a later entry (X, y) replaces it.
        if (area == null) {
            String country = Locale.getDefault().getCountry();
            String language = Locale.getDefault().getLanguage();
            CountryCode countryCode = RegionUtils.defaultArea;
            Iterator<CountryCode> it = RegionUtils.getAreas().iterator();
            while (it.hasNext()) {
                CountryCode next = it.next();
                if (next.country.equals(country) && TextUtils.isEmpty(next.language) && !next.country.equals(countryCode.country)) {
                    countryCode = next;
                }
                if (next.country.equals(country) && !TextUtils.isEmpty(next.language) && next.language.equals(language)) {
                    countryCode = next;
                }
            }
            area = countryCode;
        }
        BaseRegisterFragment baseRegisterFragment2 = this.formFragment;
        // A phone form with a China area is kept and only refreshed at the end. An email form with
        // a non-China area is kept, gets the new country and is refreshed. Every other case builds
        // a new fragment.
        if (!(baseRegisterFragment2 instanceof PhoneRegisterFormFragment) || !RegionUtils.isChina(area)) {
            if (!(baseRegisterFragment2 instanceof EmailRegisterFormFragment) || RegionUtils.isChina(area)) {
                Intrinsics.checkNotNullExpressionValue(area, "formTypeArea");
                String countryCode2 = area.country;
                Locale locale = Locale.SIMPLIFIED_CHINESE;
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.SIMPLIFIED_CHINESE");
                // Locale.SIMPLIFIED_CHINESE has country "CN", so only that country gets a new
                // phone form; any other area gets a new email form carrying the area.
                if (Intrinsics.areEqual(countryCode2, locale.getCountry())) {
                    PhoneRegisterFormFragment phoneRegisterFormFragment = new PhoneRegisterFormFragment();
                    replaceFormFragment(phoneRegisterFormFragment, "registerPhone");
                    baseRegisterFragment = phoneRegisterFormFragment;
                } else {
                    EmailRegisterFormFragment emailRegisterFormFragment2 = new EmailRegisterFormFragment();
                    emailRegisterFormFragment2.setCountryCode(area);
                    replaceFormFragment(emailRegisterFormFragment2, "registerEmail");
                    baseRegisterFragment = emailRegisterFormFragment2;
                }
                this.formFragment = baseRegisterFragment;
                return;
            }
            EmailRegisterFormFragment emailRegisterFormFragment3 = (EmailRegisterFormFragment) baseRegisterFragment2;
            Intrinsics.checkNotNullExpressionValue(area, "formTypeArea");
            emailRegisterFormFragment3.setCountryCode(area);
            baseRegisterFragment2.refreshForm();
            return;
        }
        baseRegisterFragment2.refreshForm();
    }

    public final void setupKeyboardWatcher() {
        ScrollView scroller = getRegisterScroller();
        Intrinsics.checkNotNullExpressionValue(scroller, "registerScroller");
        Function1<Boolean, Unit> cb = new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isOpen) {
                // When the keyboard opens, this scrolls by the scroller's own height. ScrollView
                // clamps that to its maximum, so the bottom of the form comes into view.
                if (isOpen) {
                    ScrollView scroller = RegisterActivity.this.getRegisterScroller();
                    ScrollView scroller3 = RegisterActivity.this.getRegisterScroller();
                    Intrinsics.checkNotNullExpressionValue(scroller3, "registerScroller");
                    scroller.scrollTo(0, scroller3.getHeight());
                }
                return Unit.INSTANCE;
            }


        };
        keyboardWatcher = new KeyboardWatcher(this, scroller, cb);
    }

    public final void navigateToLogin(final String username, final String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        // Finishes before starting LoginActivity with the same credentials, so the register screen
        // does not stay behind it.
        finish();
        LoginActivity.launcher.start(this, username, password);
    }

    public final void showAlreadyRegisteredDialog(final String username, final String password) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
        builder.setMessageRes(R.string.account_ui_account_already_register);
        // Cancel only dismisses the loading dialog and stays on this screen. Direct login does the
        // same as navigateToLogin.
        builder.setNegativeButtonRes(R.string.account_ui_cancel, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                RegisterActivity.this.getDialogHelper().dismiss();

            }
        });
        builder.setPositiveButtonRes(R.string.account_ui_account_direct_login, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                RegisterActivity.this.finish();
                LoginActivity.launcher.start(RegisterActivity.this, username, password);

            }
        });
        builder.showDialog(getSupportFragmentManager());
    }

    /**
     * The transaction is not added to the back stack, so FragmentTransaction.commit returns a
     * negative id, which every caller here ignores. The tags registerPhone and registerEmail name
     * the form type.
     */
    public final int replaceFormFragment(Fragment fragment, String tag) {
        return getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.register_form_layout, fragment, tag).commit();
    }

    public final LoadingController getDialogHelper() {
        return (LoadingController) dialogHelperLazy.getValue();
    }

    public final View getLayoutSelectAreaContainer() {
        return (View) layoutSelectAreaContainerLazy.getValue();
    }

    public final ScrollView getRegisterScroller() {
        return (ScrollView) registerScrollerLazy.getValue();
    }

    /**
     * Infers keyboard visibility from view heights on throttled global layout passes, and reports
     * true or false to the listener on every check that passes the throttle.
     */
    public static final class KeyboardWatcher {
        public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
        /**
         * Starts at 0, so the first layout pass is always checked.
         */
        public long lastCheckTime;
        public final Function1<Boolean, Unit> listener;
        public final ViewGroup rootLayout;
        public final Activity activity;

        /**
         * @param listener keyboardShowListener(keyboardShown: boolean)
         */
        public KeyboardWatcher(Activity activity, ViewGroup rootLayout, Function1<? super Boolean, Unit> listener) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(rootLayout, "rootLayout");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.activity = activity;
            this.rootLayout = rootLayout;
            this.listener = (Function1<Boolean, Unit>) listener;
            this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    long currentTime = System.currentTimeMillis();
                    // at most one check every 500 ms
                    if (currentTime - KeyboardWatcher.this.lastCheckTime > 500) {
                        KeyboardWatcher.this.lastCheckTime = currentTime;

                        View rootView = KeyboardWatcher.this.rootLayout.getRootView();
                        Intrinsics.checkNotNullExpressionValue(rootView, "rootLayout.rootView");
                        // The keyboard counts as open when the root view's height minus the
                        // watched layout's height exceeds the top offset of the window view found
                        // by the fixed id. Example: root 2000, layout 1200 and top 100 give 800 >
                        // 100, which is reported as open.
                        int rootHeight = rootView.getHeight();
                        int layoutHeight = KeyboardWatcher.this.rootLayout.getHeight();
                        View findViewById = KeyboardWatcher.this.activity.getWindow().findViewById(16908290);
                        Intrinsics.checkNotNullExpressionValue(findViewById, "activity.window.findView\u2026View>(ID_ANDROID_CONTENT)");
                        int top = findViewById.getTop();
                        KeyboardWatcher.this.listener.invoke(rootHeight - layoutHeight > top);
                    }
                }
            };
            // Registered at construction and only removed by removeLayoutListener, which the
            // activity calls in onDestroy.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }

        public final void removeLayoutListener() {
            ViewTreeObserver viewTreeObserver = this.rootLayout.getViewTreeObserver();
            viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener);
        }
    }


}
