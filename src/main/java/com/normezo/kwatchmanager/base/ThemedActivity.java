/*
 * Base activity holding shared screen housekeeping. Whenever resources are fetched, it forces a
 * fixed font scale and a screen density derived from the screen width. On creation it makes the
 * status bar transparent with dark icons, and on start it posts any cached video push notification
 * to EventBus. Rx subscriptions go into a CompositeDisposable and dialogs into a list, both
 * created lazily; the activity also owns one progress dialog and one load dialog. onDestroy
 * releases all four, so callers pair add/addDisposable, showProgress and showLoad with that
 * teardown or with hideProgress and closeLoad.
 */
package com.normezo.kwatchmanager.base;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.PushNotification;
import com.normezo.kwatchmanager.ui.dialog.LoadingDialog;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.SaveData;
import com.normezo.kwatchmanager.view.dialog.LoadDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.BlankCheckUtil;
import unnamed.CommonUtilsKt;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import de.greenrobot.event.EventBus;

/**
 * 用于设置一些Activity相关设置
 *
 */
public class ThemedActivity extends AppCompatActivity {
    /**
     * Progress dialog created on the first showProgress call and reused afterwards; hideProgress
     * and onDestroy only dismiss it and never clear the field.
     */
    private Dialog dialog;

    private CompositeDisposable mCompositeDisposable = null;//活动Rx流缓存  用于取消回收对象
    private List<Dialog> dialogList = null;//对话框缓存列表
    /**
     * Registers a dialog for dismissal in onDestroy. A dialog already in the list (by equals) is
     * not added twice. Entries are never removed, so the list keeps every registered dialog for
     * the activity's lifetime.
     */
    public void add(Dialog dialog) {
        if(dialogList == null) {
            dialogList = new ArrayList<>();
        }
        if(!dialogList.contains(dialog)) {
            dialogList.add(dialog);
        }
    }
    /**
     * Same as addDisposable, which ignores a null disposable.
     */
    public void add(Disposable disposable) {
        addDisposable(disposable);
    }
    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }

        // Created on first use and again after disposeDisposable sets the field to null. Without
        // this, a later add would go into a disposed container, and RxJava disposes items added to
        // a disposed CompositeDisposable at once.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }
    //取消回收未处理过的流  (在onDestroy中执行)
    public void disposeDisposable() {
        // dispose() cancels every tracked subscription. Nulling the field afterwards lets a later
        // addDisposable start a fresh container.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }
    //关闭弹窗
    public void dismissDialog() {
        // Only dialogs that are currently showing get dismissed, and null entries are skipped.
        if (!BlankCheckUtil.isEmpty(dialogList)) {
            for (Dialog dialog : dialogList) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }







    /**
     * Design width in dp: densityDpi is chosen so the screen always measures WIDTH dp across. For
     * example, a 1080 px wide screen gives 1080 / 400 * 160 = 432 dpi, and 1080 * 160 / 432 = 400
     * dp.
     */
    private final float WIDTH = 400;
    private final float fontScale = 1;
    @Override
    public Resources getResources() {
        //屏蔽系统设置页面中的字体和显示大小设置：字体比例固定为1，densityDpi 按屏幕宽度计算
        Resources res = super.getResources();
        // Subclasses can override isChangeUI to return false and keep the system font scale and
        // display size.
        if(!isChangeUI()|| res == null){
            return res;
        }
        try{
            if(res.getConfiguration() != null && res.getDisplayMetrics() != null){
                boolean hasChange = false;
                Configuration config = res.getConfiguration();
                if(config.fontScale != fontScale){
                    config.fontScale = fontScale;
                    hasChange = true;
                }
                // Float division, then truncation to int: 720 px gives 720 / 400 * 160 = 288.
                final int densityDpi = (int) (res.getDisplayMetrics().widthPixels / WIDTH * 160);
                if(config.densityDpi != densityDpi){
                    config.densityDpi = densityDpi;
                    hasChange = true;
                }
                // updateConfiguration runs only when a value differs, so repeated getResources
                // calls after the first adjustment return without touching the configuration.
                if(hasChange){
                    res.updateConfiguration(config, res.getDisplayMetrics());
                }
            }
        }catch (Exception e){
            Logger.e(e);
        }
        return res;
    }
    public boolean isChangeUI() {
        return true;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // clear() disposes any tracked subscriptions but, unlike dispose(), leaves the container
        // usable for new ones.
        if (null != mCompositeDisposable) {
            mCompositeDisposable.clear();
        }
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            try {
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {//android M
                    // On API 23 and above: dark status-bar icons, and the layout extends under the
                    // status bar.
                    int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    window.getDecorView().setSystemUiVisibility(option);
                }
            } catch (Exception e) {

            }
        }
        //适配沉浸式状态栏
        CommonUtilsKt.clearTranslucentStatus(this);
        // A transparent colour lets the content laid out under the status bar show through.
        CommonUtilsKt.setStatusBarColor(this, Color.TRANSPARENT);
    }


    @Override
    public void onDestroy() {
        // Streams, listed dialogs, the progress dialog and the load dialog are all released before super.onDestroy.
        disposeDisposable();
        dismissDialog();
        hideProgress();
        closeLoad();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so a notification cached at any point is picked up the next time
        // this activity starts.
        checkVideo();
    }

    /***
     * 检查 是否有缓存的 push 事件信息 需要 处理的 VideoNotifi 事件
     */

    private void checkVideo() {
        try {
            // A blank cache means nothing to deliver. Otherwise the stored string must parse as a
            // JSON object, and its pType value becomes pushType (empty when the key is absent).
            if (!BlankCheckUtil.isBlank(SaveData.getInstance().getVideoNotifiStr())) {
                JSONObject jsonObject = new JSONObject(SaveData.getInstance().getVideoNotifiStr());
                PushNotification videoNotification = new PushNotification();
                videoNotification.pushType = jsonObject.optString("pType");
                videoNotification.jsonObject = jsonObject;
                EventBus.getDefault().post(videoNotification);
                // The cache is cleared only after posting, so each cached notification is posted
                // once. If parsing throws, the catch logs the error and the string stays cached
                // for the next onStart.
                SaveData.getInstance().setVideoNotifiStr(null);
            }
        } catch (Exception e) {
            Logger.e(e);
        }

    }
    public void showProgress() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.show();
    }

    public void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    private LoadDialog mLoadDialog = null;

    public void showLoad() {
        showLoad(getString(R.string.load_tip_text));
    }

    public void showLoad(int tip){
        showLoad(getString(tip));
    }

    public void showLoad(String tip){
        // Created once and made non-cancelable, so neither the back key nor an outside touch
        // closes it. The code closes it through closeLoad, onDestroy or a later showLoad.
        if(mLoadDialog == null){
            mLoadDialog = new LoadDialog(this);
            mLoadDialog.setCancelable(false);
            mLoadDialog.setCanceledOnTouchOutside(false);
        }
        // A dialog that is already showing is dismissed first, then given the new tip and shown
        // again.
        if(mLoadDialog.isShowing()){
            mLoadDialog.dismiss();
        }
        mLoadDialog.setTipStr(tip);
        mLoadDialog.show();
    }

    public void closeLoad(){
        if(mLoadDialog != null && mLoadDialog.isShowing()){
            mLoadDialog.dismiss();
        }
    }

}
