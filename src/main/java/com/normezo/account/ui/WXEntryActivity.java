/*
 * Receives WeChat SDK callbacks. onCreate builds an IWXAPI with the app id from the "wechat"
 * third-party config, and both the first and later intents go through handleIntent, which calls
 * back onReq or onResp. onResp reports any error other than OK or user cancel with a toast and a
 * log line, logs the extMsg of a mini-program launch response, and then finishes the activity.
 */
package com.normezo.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.normezo.passport.WXEntryProxyActivity;
import com.normezo.passport.entity.TpaConfig;
import com.normezo.passport.utils.Utils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import unnamed.LogKt;

public class WXEntryActivity extends WXEntryProxyActivity implements IWXAPIEventHandler {
  private static final String TAG = "WXEntry";

  private IWXAPI api;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    api = WXAPIFactory.createWXAPI(this, provideAppId(), false);
    api.handleIntent(getIntent(), this);
  }

  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes getIntent return the latest intent rather than the one that started the
    // activity.
    setIntent(intent);
    api.handleIntent(intent, this);
  }

  @Override public void onReq(BaseReq baseReq) {
    baseReq.getType();
  }

  @Override public void onResp(BaseResp baseResp) {
    final int errCode = baseResp.errCode;
    // Success and user cancel finish silently; any other code is shown with errStr and the code
    // joined by '|'.
    if (errCode != BaseResp.ErrCode.ERR_OK && errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
      Toast.makeText(this, baseResp.errStr + '|' + baseResp.errCode, Toast.LENGTH_LONG).show();
      LogKt.logInfo(TAG, () -> baseResp.errStr + '|' + baseResp.errCode);
    }

    switch (baseResp.getType()) {
      case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM: {
        WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
        String extraData = launchMiniProResp.extMsg;

        LogKt.logInfo(TAG, () -> "LAUNCH_WX_MINIPROGRAM extraData:" + extraData);

        break;
      }
      default:
        break;
    }

    // Finishes after every response type.
    finish();
  }

  /**
   * Returns the configured appId, or keeps the initial value when the config has no wechat entry
   * or reading it throws IOException.
   */
  public String provideAppId() {
    TpaConfig tpaConfig;
    String appId = "";
    try {
      tpaConfig = (TpaConfig) Utils.getTpaConfigs(this).get("wechat");
      if (tpaConfig != null) {
        appId = tpaConfig.getAppId();
      }
    } catch (IOException e) {
    }
    return appId;
  }
}
