/*
 * Runs a camera screen that takes a still from the live preview, crops it to the chosen aspect
 * ratio, saves it as a JPEG and returns its path to the caller. afterViews checks permission and
 * calls startCamera, which binds preview, analysis and capture use cases to this activity's
 * lifecycle for the lens in mCameraSelector. takephoto grabs the frame shown in viewFinder, and on
 * success showTakePhoto stops the camera and shows the saved file over the preview. From there
 * clickSelectPhoto finishes with the path, while back returns to the live camera; isSavePhoto and
 * lastLoadTime block overlapping taps.
 */
package com.normezo.kwatchmanager.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.utils.BitmapUtil;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.PermissionsUtil;
import com.normezo.kwatchmanager.utils.PromptUtil;
import com.normezo.kwatchmanager.utils.ThreadTransformer;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import unnamed.ViewUtils;
import unnamed.BlankCheckUtil;
import io.reactivex.Observer;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class CameraActivity extends ThemedActivity {
    public PreviewView viewFinder;
    public View showImageLay;
    public ImageView showImage;
    public View butLay;
    public View takePicture;
    public View selectPhoto;


    /**
     * Single worker thread that runs the image analyzer; created on the first startCamera and
     * reused by later calls.
     */
    private ExecutorService cameraExecutor;

    /**
     * Minimum gap in milliseconds between camera loads; clickSwitch ignores taps that come sooner
     * after the last startCamera.
     */
    private final int CAMERA_LOAD_TIME = 1000;

    /**
     * Target file for the saved photo, filled from the "path" intent extra; when empty, takephoto
     * falls back to camera_tmp.jpg under AppConstants.imageFilePath.
     */
    public String path = "";       // 设置保存路径
    /**
     * convert handles only 4:3 and 16:9 and returns null for any other
     * value.
     */
    private int mAspectRatio = AspectRatio.RATIO_4_3;// 设置拍照比例
    /**
     * Toggled between back and front by clickSwitch and read each time startCamera binds, so a new
     * lens takes effect only through a rebind.
     */
    private int mCameraSelector = CameraSelector.LENS_FACING_BACK; //设置默认加载的摄像头

    /**
     * 上次加载相机的时间
     */
    private long lastLoadTime = 0;

    /**
     * 是否正在操作
     */
    private boolean isSavePhoto = false;
    /**
     * The use cases below are built on the first startCamera and kept for later binds;
     * cameraProvider and camera are set only once the provider future resolves.
     */
    private Preview preview;
    private ImageAnalysis myAnalyzer;
    private ImageCapture imageCapture;
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private ProcessCameraProvider cameraProvider;
    private ImageCaptureConfig imageCaptureConfig;
    private Camera camera;
    /**
     * Path of the photo currently shown in showImageLay; cleared by onBackPressed and checked by
     * clickSelectPhoto to decide whether there is a result to return.
     */
    private String savePath = "";

    public void afterViews() {
        // Without camera permission the screen closes at once and no use case is built.
        if (!PermissionsUtil.checkCameraPermission(this, false)) {
            finish();
            return;
        }
        viewFinder.setScaleType(PreviewView.ScaleType.FIT_CENTER);

        // Example: a 1080x1920 screen gives 0.5625, equal to 9/16, so the margin drops to 10dp; a
        // 1080x2340 screen gives about 0.46 and keeps 64dp.
        int bottomLength = 64;

        // 屏幕宽高比不小于9:16时使用较小的底部间距
        if ((BlankCheckUtil.getScreenWidth(this) * 1.0 / BlankCheckUtil.getScreenHeight(this)) >= 9.0 / 16) {
            bottomLength = 10;
        }

        ViewUtils.setBottomMargin(takePicture, BlankCheckUtil.dp2px(this, bottomLength));
        ViewUtils.setBottomMargin(selectPhoto, BlankCheckUtil.dp2px(this, bottomLength));

        startCamera();
    }

    /**
     * Crops the bitmap vertically around its centre to width times heightRatio/widthRatio rows,
     * keeping the full width. For a 1080x1920 frame at 4:3, need = 1080/3*4 = 1440 and del =
     * (1920-1440)/2 = 240, so rows 240 to 1679 are kept. The integer division rounds the width
     * down to a multiple of widthRatio first, and the crop fits only while need is no greater than
     * the height.
     */
    private Bitmap convert(Bitmap bitmap) {
        int widthRatio = 3;
        int heightRatio = 4;
        if (mAspectRatio == AspectRatio.RATIO_4_3) {
            widthRatio = 3;
            heightRatio = 4;
        } else if (mAspectRatio == AspectRatio.RATIO_16_9) {
            widthRatio = 9;
            heightRatio = 16;
        } else {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();


        int need = width / widthRatio * heightRatio;


        int del = (height - need) / 2;
        return Bitmap.createBitmap(bitmap, 0, del, width, need, null, false);
    }

    /**
     * True only once the provider has resolved and the capture use case is currently bound;
     * stopCamera and onBackPressed use it to avoid unbinding or rebinding twice.
     */
    private boolean isOpenCamera() {
        return (cameraProvider != null && imageCapture != null && cameraProvider.isBound(imageCapture));
    }


    /**
     * 显示图片
     */
    private void showTakePhoto(String savePhotoPath) {
        // An empty path leaves the screen and savePath unchanged.
        if (BlankCheckUtil.isEmpty(savePhotoPath)) {
            return;
        }
        savePath = savePhotoPath;

        // Disposing a previous display stream keeps two calls from both toggling the layout.
        if (showImgDis != null && !showImgDis.isDisposed()) {
            showImgDis.dispose();
        }
        // The stream never emits; its only work is the subscribe body, which subscribeOn runs on
        // the main thread, so the camera is unbound and the views swapped there before GlideUtil
        // loads savePath into showImage.
        showImgDis = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                stopCamera();
                ViewUtils.show(showImageLay);
                ViewUtils.hide(butLay);
                GlideUtil.showNew(showImage, savePath);
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    private Disposable showImgDis = null;


    private void startCamera() {
        // clickSwitch measures its one-second gap from this timestamp.
        lastLoadTime = System.currentTimeMillis();
        if (cameraExecutor == null) {
            cameraExecutor = Executors.newSingleThreadExecutor();
        }
        // Each use case is created only once with mAspectRatio, so later calls rebind the same
        // objects rather than building new ones.
        if (preview == null) {
            // 预览
            preview = new Preview.Builder()
                    .setTargetAspectRatio(mAspectRatio)
                    .build();
        }
        // 分析
        if (myAnalyzer == null) {

            myAnalyzer = new ImageAnalysis.Builder()
                    .setTargetAspectRatio(mAspectRatio)
                    .build();


            myAnalyzer.setAnalyzer(cameraExecutor, new ImageAnalysis.Analyzer() {
                @Override
                public void analyze(@NonNull ImageProxy image) {
                    // The analyzer only copies the first plane, and it must close the image
                    // because the analysis use case delivers no further frames until the current
                    // one is closed.
                    ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                    byte[] data = new byte[buffer.remaining()];

                    buffer.get(data);
                    image.close();
                }
            });
        }

        if (imageCapture == null) {
            imageCapture = new ImageCapture.Builder()
                    .setTargetAspectRatio(mAspectRatio).build();
        }


        if (cameraProviderFuture == null) {
            cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        }

        // Each call adds a new listener to the same future; it runs on the main thread, first
        // unbinds every use case so the same preview, capture and analysis objects can be bound to
        // the new lens selector, then attaches viewFinder's surface.
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    cameraProvider = cameraProviderFuture.get();

                    cameraProvider.unbindAll();

                    camera = cameraProvider.bindToLifecycle(CameraActivity.this, new CameraSelector.Builder().requireLensFacing(mCameraSelector).build(),
                            preview,
                            imageCapture,
                            myAnalyzer);

                    preview.setSurfaceProvider(viewFinder.getSurfaceProvider());
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void stopCamera() {
        // Does nothing unless capture is bound, so a second call, such as onDestroy after
        // showTakePhoto already stopped the camera, has nothing to do.
        if (!isOpenCamera()) {
            return;
        }
        if (cameraProviderFuture != null && !cameraProviderFuture.isCancelled()) {
            cameraProviderFuture.cancel(true);
        }

        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        if (camera != null && camera.getCameraControl() != null) {
            camera.getCameraControl().cancelFocusAndMetering();
        }
    }

    public void clickCloseBut() {
        finish();
    }

    public void clickImageBut() {
        takephoto();
    }

    private void takephoto() {
        // isSavePhoto blocks a second capture and any lens switch until the save stream reports
        // success or error, or the setup below throws.
        if (isSavePhoto) {
            return;
        }
        isSavePhoto = true;
        final int selector = mCameraSelector;

        try {
            File f;
            if (BlankCheckUtil.isEmpty(path)) {
                f = new File(AppConstants.imageFilePath + File.separator + "camera_tmp.jpg");
            } else {
                f = new File(path);
            }
            Logger.i("保存路径=" + f.getAbsolutePath());


            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }

            if (f.exists()) {
                f.delete();
            }

            final File photoFile = f;

            // The photo is the frame currently rendered in viewFinder, read on the calling thread,
            // not an ImageCapture shot; getBitmap gives null when the preview has nothing to show
            // yet, which leads to the error branch below.
            final Bitmap bitmap = viewFinder.getBitmap();

            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    // Both a missing frame and a null crop end in onError, so the observer shows
                    // the take_picture_error toast and clears isSavePhoto.
                    if (bitmap != null) {
                        Bitmap cutBitmap = convert(bitmap);
                        if (cutBitmap != null) {
                            BitmapUtil.saveJpegFile(cutBitmap, photoFile.getAbsolutePath(), 30);
                            ObservableEmitter<Boolean> disposableEmitter = (ObservableEmitter<Boolean>) emitter;
                            if (!disposableEmitter.isDisposed()) {
                                disposableEmitter.onNext(true);
                            }
                        } else {
                            ObservableEmitter<Boolean> disposableEmitter = (ObservableEmitter<Boolean>) emitter;
                            if (!disposableEmitter.isDisposed()) {
                                disposableEmitter.onError(new RuntimeException());
                            }
                        }
                    } else {
                        ObservableEmitter<Boolean> disposableEmitter = (ObservableEmitter<Boolean>) emitter;
                        if (!disposableEmitter.isDisposed()) {
                            disposableEmitter.onError(new RuntimeException());
                        }
                    }
                }
            }).compose(new ThreadTransformer<Boolean>())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            add(d);
                        }

                        @Override
                        public void onNext(Boolean isSuccess) {
                            if (isSuccess) {
                                // isSavePhoto is cleared only after showTakePhoto has been called,
                                // so a tap in between is still ignored.
                                showTakePhoto(photoFile.getAbsolutePath());
                                isSavePhoto = false;
                            } else {
                                onError(new RuntimeException());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.e(e);
                            isSavePhoto = false;
                            PromptUtil.toast(CameraActivity.this, R.string.take_picture_error);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            // Failures before the stream starts, such as a path with no parent directory, only log
            // and release the guard, with no toast.
            Logger.e(e);
            isSavePhoto = false;
        }

    }

    public void clickSwitch() {
        // Example: a tap 600 ms after the last startCamera is dropped, while one at 1200 ms
        // switches the lens and restarts the timer.
        if (System.currentTimeMillis() - lastLoadTime < CAMERA_LOAD_TIME) {
            return;
        }
        if (isSavePhoto) {
            return;
        }
        if (mCameraSelector == CameraSelector.LENS_FACING_BACK) {
            mCameraSelector = CameraSelector.LENS_FACING_FRONT;
        } else {
            mCameraSelector = CameraSelector.LENS_FACING_BACK;
        }
        startCamera();
    }

    public void clickSelectPhoto() {
        // Returns the saved photo only while it is on screen; RESULT_OK carries it under the
        // "path" key, the same key CameraActivity_ reads its input path from.
        if (showImageLay.getVisibility() == View.VISIBLE) {
            if (!BlankCheckUtil.isEmpty(savePath)) {
                Intent intent = new Intent();
                intent.putExtra("path", savePath);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // From the photo view, back discards the shown photo and restarts the camera that
        // showTakePhoto stopped; the saved file itself stays on disk.
        if (showImageLay.getVisibility() == View.VISIBLE) {
            ViewUtils.hide(showImageLay);
            ViewUtils.show(butLay);
            showImage.setImageBitmap(null);
            savePath = "";
            if (!isOpenCamera()) {
                startCamera();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound use cases if the camera is still open when the screen goes away.
        stopCamera();
    }
}
