/*
 * Turns an OSS path typed or pasted into befUrl into the link returned by YunOss.getPrivate,
 * showing it in aftUrl and copying it to the clipboard. Paste fills the input and converts at
 * once; clean clears both fields.
 */
package com.normezo.kwatchmanager.ui.activity;

import android.widget.EditText;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.YunOss;

import unnamed.ViewUtils;
import unnamed.BlankCheckUtil;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OssUtilActivity extends ThemedActivity {

    public EditText befUrl;
    public EditText aftUrl;

    private Disposable afterDis = null;

    public void afterView() {

    }

    private void getAftOssUrl(String befOssPath) {
        // Disposing the previous request first means only the latest conversion can write aftUrl.
        if (afterDis != null && !afterDis.isDisposed()) {
            afterDis.dispose();
        }

        YunOss.getInstance().getPrivate(befOssPath).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                afterDis = d;
                add(afterDis);
            }

            @Override
            public void onNext(String url) {
                // Each emitted string overwrites aftUrl and the clipboard, with a toast per value.
                aftUrl.setText(url);
                BlankCheckUtil.copyToClipboard(OssUtilActivity.this, "", url);
                ViewUtils.showToast(OssUtilActivity.this, "已复制到剪切板");
            }

            @Override
            public void onError(Throwable e) {
                ViewUtils.showToast(OssUtilActivity.this, "转换OSS链接失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void clickPaste() {
        String clipboard = AppUtil.getClipboardContent(this);
        if (BlankCheckUtil.isEmpty(clipboard)) {
            ViewUtils.showToast(this, "获取剪切板的内容为空");
            return;
        }
        // A non-empty clipboard replaces the input and starts a conversion straight away.
        if (befUrl != null) {
            befUrl.setText(clipboard);
            clickTransform();
        }
    }

    public void clickTransform() {
        String befUrlStr = befUrl.getText().toString();
        // An empty input stops with a prompt and sends no request.
        if (BlankCheckUtil.isEmpty(befUrlStr)) {
            ViewUtils.showToast(this, "请输入转换前OSS连接");
            return;
        }
        getAftOssUrl(befUrlStr);
    }

    public void clickClean() {
        befUrl.setText("");
        aftUrl.setText("");
    }
}
