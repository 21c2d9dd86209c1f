package com.normezo.kwatchmanager.ui.scanqrcode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.network.response.QueryBindStateByCidResult;
import com.normezo.kwatchmanager.ui.addwatch.AddWatchActivity_;
import com.normezo.kwatchmanager.ui.completewatchinfo.CompleteWatchInfoActivity_;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.view.Title;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Binding a new watch: the watch's code (as its QR code reads, or typed in) is checked with the
 * server, then the watch-info form (a watch nobody holds) or the add-watch screen opens; an
 * invalid code or a watch that left its user shows a tip, as the saved-link check does. There is
 * no camera scanner here: the code is entered in the field.
 */
public class ScanQRCodeViewDelegateImp extends SimpleViewDelegate implements ScanQRCodeViewDelegate {

    public BaseActivity context;

    public Title title;
    public EditText scan_cid_input;
    public TextView scan_confirm_btn;

    private final PublishSubject<String> cidSub = PublishSubject.create();
    private String cid;
    private CustomDialog tipDialog;

    @Override
    public int getLayoutId() {
        return R.layout.scan_qrcode_act;
    }

    @Override
    public void afterViews() {
        title.setTitle(R.string.scan_qrcode_title);
        title.setLeftButton(R.drawable.btn_navigation_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
    }

    public void clickConfirm() {
        String text = scan_cid_input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // the app's own invitation code is a link that carries the watch's code as its cid
        cid = AppUtil.checkCid(text.contains("?") ? AppUtil.getParam(text).get("cid") : text);
        if (TextUtils.isEmpty(cid)) {
            scannerFileError();
            return;
        }
        scan_confirm_btn.setEnabled(false);
        cidSub.onNext(cid);
    }

    @Override
    public void resetScanner() {
        scan_cid_input.setText("");
        scan_confirm_btn.setEnabled(true);
    }

    @Override
    public void scannerFileError() {
        showTip(R.string.hollywood_bind_cid_error);
    }

    @Override
    public void bindStateByCid(QueryBindStateByCidResult.Result result) {
        scan_confirm_btn.setEnabled(true);
        switch (result.bindstate) {
            case 4:
                bindStateByCidError();
                break;
            case 5:
                showTip(R.string.hollywood_bind_cid_user_out);
                break;
            default:
                String validCid = AppUtil.checkCid(cid);
                if (!TextUtils.isEmpty(validCid)) {
                    if (result.bindstate == 0) {
                        CompleteWatchInfoActivity_.intent(context).cid(validCid).openType(0).result(result).start();
                    } else {
                        Intent intent = new Intent(context, AddWatchActivity_.class);
                        intent.putExtra("cid", validCid);
                        intent.putExtra("addWatchCode", 0);
                        intent.putExtra("result", result);
                        context.startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public void bindStateByCidError() {
        showTip(R.string.hollywood_bind_invalid_cid_content);
    }

    @Override
    public void bindNetworkError() {
        scan_confirm_btn.setEnabled(true);
        showTip(R.string.hollywood_bind_cid_error);
    }

    @Override
    public Observable<String> checkCid() {
        return cidSub;
    }

    private void showTip(int text) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        tipDialog = new CustomDialog.Builder(context)
                .setTitle(R.string.tip)
                .setText(text)
                .setNegativeButton(R.string.sure, R.color.hollywood_main_color, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog.dismiss();
                    }
                })
                .build();
        tipDialog.show();
    }
}
