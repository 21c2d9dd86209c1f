/*
 * Lists selectable areas; tapping a row stores it in SelectAreaViewModel and enables Next. Next
 * needs a connected network, sends US users to SelectStateActivity (request 113) first, and then
 * runs AreaNavigator.confirmArea. Once confirmed, the activity either returns the area when the
 * "selectArea" extra is set, or shows the user agreement. On agreement, reselect mode returns the
 * area under RESULT_RESELECT_AREA; otherwise it registers with the given provider through
 * AreaDialogHelper. A successful registration saves the area and returns
 * TYPE_RESPONSE_REGISTER_SUCCESS.
 */
package com.normezo.account.ui.areas;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import com.normezo.account.ui.common.BaseTitleOauthActivity;
import com.normezo.kwatchmanager.component.R;
import com.normezo.passport.AccountManager;
import com.normezo.view.basetitle.BaseTitleActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import unnamed.AreaDialogHelper;
import unnamed.WeekdayHelper;
import unnamed.WeekdayHelper.AppHolder;
import unnamed.UserLegalInfoManager;
import unnamed.RegionUtils;
import unnamed.PrefsStore;
import unnamed.CommonUtilsKt;
import unnamed.CountryCode;
import unnamed.DialogContainer;
import unnamed.AppUtils;
import kotlin.LazyKt;
import unnamed.RegionInfo;
import unnamed.ToastUtils;
import unnamed.LegalConfirmCallback;
import unnamed.TimeUtils;
import unnamed.GlobalConfigHandler;
import unnamed.AreaNavigator;
import unnamed.LoadingController;

public class SelectAreaActivity extends BaseTitleOauthActivity {
    public SelectAreaActivity() {
        super();

        // Set in the constructor so startAuthorization can pass this activity from the weak
        // reference.
        activityRef = new WeakReference<>(this);
    }

    private boolean reselectArea;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.account_ui_activity_select_area_layout);
        customTitle = true;

        // The saved-state factory hands SelectAreaViewModel a SavedStateHandle, so the selection
        // survives activity recreation.
        SavedStateViewModelFactory factory = new SavedStateViewModelFactory(getApplication(), this);
        this.viewModel = new ViewModelProvider(this, factory).get(SelectAreaViewModel.class);
        this.loadingDialog = new LoadingController(this);

        String title = AppUtils.isTaiwanLocale() ?
            getString(R.string.account_ui_select_country_or_area_title) :
            getString(R.string.account_ui_select_area_title);
        setStyleTitleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE,
            ContextCompat.getColor(this,
                GlobalConfigHandler.getGlobalConfig().isLightTitle() ?
                    R.color.account_ui_white :
                    R.color.account_ui_title_bg),
            title, true);
        setupTitleBar();
        setTitleTextColor(ContextCompat.getColor(this, R.color.account_ui_black70));

        // getStringExtra returns null when the extra is absent, which replaces the "unkown" field
        // default; returnResult then skips registration because the value is empty.
        this.registerProvider = getIntent().getStringExtra("REGISTER_PROVIDER");
        this.reselectArea = getIntent().getBooleanExtra(EXTRA_RESELECT_AREA, false);
        this.registerAccessToken = getIntent().getStringExtra("REGISTER_ACCESS_TOKEN");

        initViews();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to a destroyed
        // window.
        loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Lets the title wrap to two lines and stretches the centre layout to full width with 54dp of
     * padding on each side.
     */
    private void setupTitleBar() {
        getTitleTextView().setMaxLines(2);
        getTitleTextView().setSingleLine(false);

        View titleBar = getTitleBarParent().findViewById(R.id.common_title_center_layout);
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int padding = (int) CommonUtilsKt.dpToPx(this, 54.0F);
        titleBar.setPadding(padding, 0, padding, 0);
        titleBar.setLayoutParams(layoutParams);
    }

    private void startLoginFlow() {
        UserLegalInfoManager.showUserAgreementFragment(this, getSelectedArea(), new LegalConfirmCallback() {
            @Override
            public void onConfirm() {
                returnResult();
            }

            @Override
            public void onCancel() {
                if (!isFinishing()) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to AccountManager before the request codes below are
        // checked.
        AccountManager.getDefault(this).onActivityResult(requestCode, resultCode, data);

        // Requests 111 and 112 both end the activity with RESULT_OK and TYPE_RESPONSE.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("TYPE_RESPONSE", "TYPE_RESPONSE");
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("TYPE_RESPONSE", "TYPE_RESPONSE");
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        // 113 is the state picker started from onNextClick. The chosen state is attached to the
        // selected area before confirmation continues, and a missing area reports a failed
        // registration.
        if (requestCode == 113 && resultCode == Activity.RESULT_OK) {
            RegionInfo state = SelectStateActivity.parseStateFromIntent(data);
            CountryCode area = getSelectedArea();
            if (area != null) {
                area.state = state;
                proceedWithArea();
            } else {
                showRegisterFailed();
            }
        }
    }

    private WeakReference<SelectAreaActivity> activityRef;
    private static final String EXTRA_RESELECT_AREA = "RESELECT_AREA";
    public static final String EXTRA_RESELECT_AREA_RESULT = "RESULT_RESELECT_AREA";

    private SelectAreaViewModel viewModel;
    private DialogContainer loadingDialog;
    private TextView nextButton;
    /**
     * "unkown" works as a sentinel meaning no provider, checked in returnResult.
     */
    private String registerProvider = "unkown";
    String registerAccessToken;

    private void onNextClick(View view) {
        Intrinsics.checkNotNullExpressionValue(WeekdayHelper.class.getSimpleName(), "this::class.java.simpleName");
        // The Application comes from a lazy holder. A missing ConnectivityManager, no active
        // network or a disconnected one all count as offline and stop with a toast.
        Object value = ((Lazy) LazyKt.lazy(AppHolder.INSTANCE)).getValue();

        NetworkInfo info;
        boolean isNetworkOn = false;
        Object systemService = ((Application) value).getSystemService(Application.CONNECTIVITY_SERVICE);
        ConnectivityManager connectivityManager =
            systemService instanceof ConnectivityManager ?
            (ConnectivityManager) systemService :
            null;
        if (connectivityManager != null && (info = connectivityManager.getActiveNetworkInfo()) != null
            && info.isConnected()) {
            isNetworkOn = true;
        }

        if (!isNetworkOn) {
            ToastUtils.show(SelectAreaActivity.this,
                getString(R.string.account_ui_no_network_connection));
            return;
        }

        CountryCode area = getSelectedArea();
        // US users pick a state before continuing
        boolean needSelectState = area != null && "US".equals(area.code);
        if (needSelectState) {
            SelectStateActivity.start(SelectAreaActivity.this, 113);
        } else {
            proceedWithArea();
        }
    }

    private void onAreaConfirmed() {
        // The "selectArea" extra makes this screen a plain picker that returns the area without
        // the agreement or registration.
        if (isSelectAreaRequested()) {
            Intent intent = new Intent();
            intent.putExtra("selectedArea", getSelectedArea());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            startLoginFlow();
        }
    }

    private static String getAreaName(SelectAreaActivity activity, CountryCode area) {
        return activity.formatArea(area);
    }

    private final String formatArea(CountryCode country) {
        return UserLegalInfoManager.getDisplayName(country);
    }

    private void proceedWithArea() {
        // AreaNavigator drives the loading dialog and calls onAreaConfirmed only after confirming
        // the area.
        AreaNavigator.confirmArea(this,
            this.loadingDialog,
            getSelectedArea(),
            () -> onAreaConfirmed());
    }

    @Nullable
    private CountryCode getSelectedArea() {
        return this.viewModel.getSelectedArea();
    }

    private void initViews() {
        List<CountryCode> country = RegionUtils.getAreaList();
        this.nextButton = findViewById(R.id.select_area_next);
        // Next stays disabled until onItemClicked runs, so onNextClick normally has a selected
        // area.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(view -> onNextClick(view));

        ListView listView = findViewById(R.id.select_area_list_view);
        AreaAdapter adapter = new AreaAdapter(country);
        listView.setAdapter(adapter);
    }

    private boolean isSelectAreaRequested() {
        return getIntent().getBooleanExtra("selectArea", false);
    }

    private void showRegisterFailed() {
        handleRegisterError(R.string.account_ui_login_email_regist_failed);
    }

    private void returnResult() {
        // Reselect mode only returns the area. Otherwise registration starts only for a non-empty
        // provider other than "unkown"; with no provider nothing happens and the activity stays
        // open.
        if (reselectArea) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_RESELECT_AREA_RESULT, getSelectedArea());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (!TextUtils.isEmpty(this.registerProvider)
                && !"unkown".equals(this.registerProvider)) {
                startAuthorization(this.registerProvider);
            }
        }
    }

    /**
     * Opens this screen in reselect mode; the caller receives the area under
     * EXTRA_RESELECT_AREA_RESULT.
     */
    public static void startReselectArea(Activity context, int requestCode) {
        Intent intent = new Intent(context, SelectAreaActivity.class);
        intent.putExtra(EXTRA_RESELECT_AREA, true);
        context.startActivityForResult(intent, requestCode);
    }

    private void finishRegisterSuccess() {
        RegionUtils.saveArea(getSelectedArea());
        Intent intent = new Intent();
        intent.putExtra("TYPE_RESPONSE", "TYPE_RESPONSE_REGISTER_SUCCESS");
        this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Maps AreaDialogHelper outcomes: errors go to TimeUtils.handleError with the dialog, the end
     * of loading dismisses it, success saves the area and returns, and cancel closes the screen.
     */
    private void startAuthorization(String thirdAccount) {
        AreaDialogHelper.Callback callback = new AreaDialogHelper.Callback() {
            @Override
            public void onError(int errorCode) {
                TimeUtils.handleError(loadingDialog, errorCode);
            }

            @Override
            public void onFinishLoading() {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess() {
                finishRegisterSuccess();
            }

            @Override
            public void onCancel() {
                finish();
            }
        };

        AreaDialogHelper.register(this.activityRef.get(),
            thirdAccount,
            this.registerAccessToken,
            getSelectedArea(),
            callback);
    }

    /**
     * Shows the message and dismisses the dialog. It clears the stored login: normezo_uid,
     * third_uid and security become null and uid becomes -1. security_encrypt is null too, because
     * the condition tests a null value and takes the null branch.
     */
    private void handleRegisterError(int errMsgId) {
        ToastUtils.show(SelectAreaActivity.this, getString(errMsgId));
        loadingDialog.dismiss();
        SharedPreferences.Editor preference = PrefsStore.prefs.edit();
        preference.putString("normezo_uid", null);
        preference.putString("third_uid", null);

        preference.putLong("uid", -1L);
        preference.putString("security", null);
        preference.putString("security_encrypt",
            !TextUtils.isEmpty(null) ?
                Base64.encodeToString(((String) null).getBytes(), Base64.NO_WRAP) :
                null);
        preference.apply();
    }

    /**
     * Inner class, so rows read the activity's current selection and enable nextButton directly.
     */
    class AreaAdapter extends BaseAdapter {
        private List<CountryCode> areas;

        public AreaAdapter(List<CountryCode> areas) {
            this.areas = areas;
        }

        @Override
        public int getCount() {
            return areas.size();
        }

        @Override
        public CountryCode getItem(int position) {
            return areas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The row's tag holds its CountryCode, set in getView. Redrawing the list moves the check
         * mark to the new selection.
         */
        private void onItemClicked(View view) {
            nextButton.setEnabled(true);
            notifyDataSetChanged();

            viewModel.setSelectedArea((CountryCode) view.getTag());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rootView = convertView;
            // Recycled rows are reused, so every field below is reset for each position.
            if (convertView == null) {
                rootView = LayoutInflater.from(SelectAreaActivity.this).inflate(R.layout.account_ui_item_select_area, parent, false);
            }
            CountryCode country = getItem(position);
            rootView.setTag(country);

            ImageView checkedImageView = rootView.findViewById(R.id.item_checked);
            TextView areaNameView = rootView.findViewById(R.id.item_area);
            // With no selection yet, equals gets null and no row is checked.
            if (country.equals(getSelectedArea())) {
                checkedImageView.setVisibility(View.VISIBLE);
            } else {
                checkedImageView.setVisibility(View.INVISIBLE);
            }

            // Recommended areas get the localized marker after a space, for example "name
            // recommended".
            if (country.recommended) {
                String recommendMarker = SelectAreaActivity.this.getString(R.string.account_ui_recommended);
                areaNameView.setText(getAreaName(SelectAreaActivity.this, country) + ' ' + recommendMarker);
            } else {
                areaNameView.setText(getAreaName(SelectAreaActivity.this, country));
            }

            // Direction follows the first character of the plain area name, so the marker does not
            // affect it.
            if (checkRtlText(SelectAreaActivity.this, getAreaName(SelectAreaActivity.this, country))) {
                rootView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            } else {
                rootView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }

            rootView.setOnClickListener(v -> onItemClicked(v));
            return rootView;
        }
    }

    private static boolean checkRtlText(SelectAreaActivity activity, String text) {
        return activity.isRtlText(text);
    }

    // true when the text starts with a Hebrew or Arabic character
    private final boolean isRtlText(String text) {
        // Checks the inclusive range 1424 to 1791 (0x0590 to 0x06FF); a first char of 1500 returns
        // true, and 'A' (65) returns false.
        if (TextUtils.isEmpty(text)) {
            return false;
        } else {
            char charAt = text.charAt(0);
            return charAt >= 1424 && charAt <= 1791 ? true : false;
        }
    }
}
