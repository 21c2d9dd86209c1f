/*
 * Shows an image whose address must first be resolved into a private URL through YunOss, then
 * loads that URL with GlideUtil. setOssUrl cancels any earlier lookup before starting a new one
 * and keeps the new subscription in imgDis. Detaching from the window disposes it too, so a late
 * result does not load into a view that is gone.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.brinobex.product.ui.ScaleImageView;

import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.YunOss;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OssImageView extends ScaleImageView {

    private Disposable imgDis;

    public OssImageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public OssImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OssImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

    }

    private void disposeImg() {

        if (null != imgDis && !imgDis.isDisposed()) {
            imgDis.dispose();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposeImg();
    }

    public void setOssUrl(String url) {

        // Disposing first keeps a slower earlier lookup from overwriting the image of a newer URL.
        disposeImg();

        //获取私密图片地址
        YunOss.getInstance().getPrivate(url)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the next setOssUrl call or a detach can cancel this lookup.
                        imgDis = d;
                    }

                    @Override
                    public void onNext(String privateUrl) {
                        GlideUtil.show(OssImageView.this, privateUrl);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed lookup the old image is cleared rather than left showing.
                        setImageBitmap(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
