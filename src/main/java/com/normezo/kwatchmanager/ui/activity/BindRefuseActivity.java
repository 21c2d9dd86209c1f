/*
 * Screen that, when rebind is clicked and PermissionsUtil.checkCameraPermission returns true,
 * opens ScanQRCodeActivity_ and finishes itself; afterView is an empty hook.
 */
package com.normezo.kwatchmanager.ui.activity;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.ui.scanqrcode.ScanQRCodeActivity_;
import com.normezo.kwatchmanager.utils.PermissionsUtil;

public class BindRefuseActivity extends ThemedActivity {

    public void clickRebind() {
        if (PermissionsUtil.checkCameraPermission(BindRefuseActivity.this, true)) {
            ScanQRCodeActivity_.intent(this).start();
            finish();
        }

    }

    public void afterView() {

    }


}
