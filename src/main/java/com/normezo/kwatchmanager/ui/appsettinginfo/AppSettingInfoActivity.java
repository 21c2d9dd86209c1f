package com.normezo.kwatchmanager.ui.appsettinginfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.normezo.kwatchmanager.HollywoodApi;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.account.constants.AgreementType;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.http.HttpConfig;
import com.normezo.kwatchmanager.view.Title;

/**
 * About the app: its version, and its user agreement and privacy policy as the account part
 * shows them.
 */
public class AppSettingInfoActivity extends ThemedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_list_act);
        Title title = findViewById(R.id.info_list_title);
        title.setTitle(R.string.hollywood_app_info);
        title.setLeftButton(R.drawable.btn_navigation_back_black, v -> finish());
        findViewById(R.id.info_list_image).setVisibility(View.GONE);
        HttpConfig.init(this);
        ((TextView) findViewById(R.id.info_list_text1)).setText(getString(R.string.app_info_version, HttpConfig.INSTANCE.getVersionName()));
        TextView agreement = findViewById(R.id.info_list_text2);
        agreement.setText(R.string.user_agreement_title);
        agreement.setOnClickListener(v -> HollywoodApi.INSTANCE.getAccountApi().navigateToAgreement(this, AgreementType.USER_AGREEMENT));
        TextView privacy = findViewById(R.id.info_list_text3);
        privacy.setText(R.string.privacy_policy_title);
        privacy.setOnClickListener(v -> HollywoodApi.INSTANCE.getAccountApi().navigateToAgreement(this, AgreementType.PRIVACY));
    }
}
