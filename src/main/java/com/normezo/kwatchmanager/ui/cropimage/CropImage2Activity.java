/*
 * Base cropping screen built on a ChipImageView. setupView shows the source image, taking
 * sourceUri first and falling back to sourcePath. startCropImage clips the view, saves the clip as
 * a JPEG in the cache directory and hands that file's path back to the caller. The source fields
 * and the two views are public and are filled in from outside before setupView runs. The
 * CropImage2Activity_ subclass fills them from intent extras and the layout.
 */
package com.normezo.kwatchmanager.ui.cropimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.ToastUtils;
import com.normezo.kwatchmanager.view.ChipImageView;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.CommonUtilsKt;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.Observer;
import unnamed.TextHelpers;

public class CropImage2Activity extends ThemedActivity {
    public String sourcePath;
    public Uri sourceUri;
    public ChipImageView cropImageView;
    public View buttonDone;
    /**
     * Request code that callers can use when starting this screen for a result. This class never
     * reads it.
     */
    public static final int REQUEST_CODE = 555;
    /**
     * Result code set on a successful crop. Callers must compare against 666, not RESULT_OK. A
     * failed crop sets no result here.
     */
    public static final int CROP_OK = 666;
    /**
     * Intent extra key under which the saved JPEG path is returned.
     */
    public static final String CROPPED_IMAGE_PATH = "cropped_image_path";

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void setupView(){
        CommonUtilsKt.setLightStatusBar(this);
        // When both sources are set, the uri wins. When neither is set, nothing is loaded and the
        // view stays empty.
        if(sourceUri!=null) {
            GlideUtil.showNew(cropImageView,sourceUri);
        }else if(sourcePath!=null){
            GlideUtil.showNew(cropImageView,sourcePath);
        }
    }

    public void startCropImage() {
        // When the view cannot clip, the method returns before the button is disabled, so the
        // screen stays as it was.
        if(!cropImageView.isCanClip()){
            return;
        }
        // Disabled so that a second tap cannot start another crop while one is running. Both
        // onNext and onError enable it again.
        buttonDone.setEnabled(false);
        TextHelpers.applyThreadTransform(Observable.create((ObservableEmitter<String> e) -> {
            Bitmap b = cropImageView.clip();
            // A null clip becomes an error, which ends in the crop-error toast.
            if (b == null) {
                ObservableEmitter<String> emitter = (ObservableEmitter<String>) e;
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception());
                }
                return;
            }
            // The file name is fixed, so each crop overwrites the previous "chiped.jpg" in the
            // cache directory.
            File out = new File(getCacheDir(), "chiped.jpg");
            FileOutputStream fos = new FileOutputStream(out);
            b.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            // An IOException from opening or closing the stream escapes the lambda, and
            // Observable.create turns it into onError.
            if (out.exists()) {
                ObservableEmitter<String> emitter = (ObservableEmitter<String>) e;
                if (!emitter.isDisposed()) {
                    emitter.onNext(out.getPath());
                }
            } else {
                ObservableEmitter<String> emitter = (ObservableEmitter<String>) e;
                if (!emitter.isDisposed()) {
                    emitter.onError(new Exception());
                }
            }
        })).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is handed to add, which is inherited from ThemedActivity.
                add(d);
            }

            @Override
            public void onNext(String path) {
                buttonDone.setEnabled(true);
                Intent i = new Intent();
                i.putExtra(CROPPED_IMAGE_PATH, path);
                // Only the success path sets a result and finishes. After an error the screen
                // stays open for another try.
                setResult(CROP_OK,i);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                buttonDone.setEnabled(true);
                Logger.e(e);
                ToastUtils.showToast(CropImage2Activity.this, R.string.crop_image_error);
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Called by the cancel button that the subclass wires up. It closes the screen without setting
     * a result.
     */
    public void finishActivity(){
        finish();
    }
}
