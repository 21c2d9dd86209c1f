/*
 * Cropping screen built on simplecropview's CropImageView, with RxJava pieces subscribed by hand.
 * setupView configures the view and loads the image. A uri goes through a Completable around
 * BitmapLoader. A path is decoded into a bitmap on the io scheduler and set on the view on the
 * main thread. startCropImage takes the cropped bitmap from the view on the io scheduler and
 * writes it as a JPEG into the cache directory. On the main thread it then returns the path with
 * result code CROP_OK. Each observer hands its Disposable to the inherited add, and load or crop
 * failures show a long toast.
 */
package com.normezo.kwatchmanager.ui.cropimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.utils.BitmapUtil;
import com.normezo.kwatchmanager.utils.PromptUtil;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import io.reactivex.functions.Action;
import unnamed.AppUtils;
import unnamed.BitmapLoader;
import unnamed.CommonUtilsKt;
import unnamed.CompletableDoOnEach;
import io.reactivex.CompletableObserver;
import unnamed.CompletableSource;
import io.reactivex.functions.Consumer;
import unnamed.CropViewAction;
import unnamed.CroppedBitmapLoader;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import unnamed.ImageSizes;
import unnamed.ImageViewConsumer;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import unnamed.ObserverWrapper;
import unnamed.ReadyHandler;
import unnamed.ResetLoadingTask;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import unnamed.SingleCreate;
import io.reactivex.internal.operators.single.SingleFromCallable;
import unnamed.SingleObserveOnObserver;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.internal.operators.single.SingleDoFinally;
import unnamed.SubscribeTask;

public class CropImageActivity extends ThemedActivity {

    /**
     * These three values equal CropImage2Activity's public constants, so a caller handles results
     * from either screen the same way.
     */
    private final int REQUEST_CODE = 555;
    private final int CROP_OK = 666;
    private final String CROPPED_IMAGE_PATH = "cropped_image_path";

    public CropImageView cropImageView;
    public View buttonDone;
    public String sourcePath;
    public Uri sourceUri;

    public void setupView() {
        CommonUtilsKt.setLightStatusBar(this);
        cropImageView.A = 132;
        cropImageView.B = 132;
        // The crop frame starts at scale 0.5.
        cropImageView.setInitialFrameScale(0.5f);
        // The uri path is preferred. With neither source set, no load is started.
        if (sourceUri != null) {
            // Loads the uri into the crop view, wrapped with the view's loading callbacks
            BitmapLoader loader = new BitmapLoader(cropImageView, null, sourceUri, false);
            // No scheduler is applied on this branch, so subscribing happens on the thread that
            // calls setupView.
            CompletableFromCallable source = new CompletableFromCallable(loader);
            ImageViewConsumer startConsumer = new ImageViewConsumer(cropImageView);
            Consumer<Object> emptyConsumer = Functions.emptyConsumer();
            Action emptyAction = Functions.EMPTY_ACTION;
            // Only the first callback, startConsumer, does anything here. The other five slots are
            // empty consumers or actions.
            CompletableSource completable = new CompletableDoOnEach(source, startConsumer, emptyConsumer,
                    emptyAction, emptyAction, emptyAction, emptyAction);
            ResetLoadingTask resetLoading = new ResetLoadingTask(cropImageView);
            CompletableObserver observer = new CompletableObserver() {
                @Override
                public void onError(Throwable e) {
                    // The observer only reports failure. onComplete is deliberately empty.
                    PromptUtil.longToast(CropImageActivity.this, "加载图片失败");
                }

                @Override
                public void onSubscribe(Disposable d) {
                    add(d);
                }

                @Override
                public void onComplete() {
                }
            };
            try {
                // The source is subscribed directly. A NullPointerException passes through
                // unchanged, and throwIfFatal rethrows fatal errors. Any other throwable goes to
                // RxJavaPlugins and then surfaces as a NullPointerException whose cause is the
                // original.
                completable.subscribeActual(new ObserverWrapper(observer, resetLoading));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                AppUtils.throwIfFatal(e);
                RxJavaPlugins.onError(e);
                NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                npe.initCause(e);
                throw npe;
            }
        } else if (sourcePath != null) {
            SingleOnSubscribe<Bitmap> onSubscribe = e -> {
                // The value from ImageSizes.maxTextureSize is passed to BitmapUtil.getBitmap as
                // its size limit.
                int maxSize = ImageSizes.maxTextureSize();
                Bitmap B = BitmapUtil.getBitmap(sourcePath, maxSize);
                if(B!=null) {
                    SingleCreate.SourceEmitter emitter = (SingleCreate.SourceEmitter) e;
                    // This mirrors Single.create's onSuccess. The state is swapped to DISPOSED
                    // before delivery, so success reaches downstream at most once and never after
                    // disposal. The previous resource is disposed in the finally block even if
                    // onSuccess throws.
                    Object current = emitter.get();
                    DisposableHelper disposed = DisposableHelper.DISPOSED;
                    if (current != disposed) {
                        Disposable previous = (Disposable) emitter.getAndSet(disposed);
                        if (previous != disposed) {
                            try {
                                emitter.downstream.onSuccess(B);
                            } finally {
                                if (previous != null) {
                                    previous.dispose();
                                }
                            }
                        }
                    }
                }else{
                    ((SingleCreate.SourceEmitter) e).signalError(new Throwable());
                }
            };
            SingleCreate create = new SingleCreate<>(onSubscribe);
            Scheduler ioScheduler = Schedulers.io();
            // Mirrors the null check that subscribeOn performs on its scheduler.
            Objects.requireNonNull(ioScheduler, "scheduler is null");
            Scheduler mainThread = AndroidSchedulers.mainThread();
            SingleObserver<Bitmap> observer = new SingleObserver<Bitmap>() {
                @Override
                public void onSubscribe(Disposable d) {
                    add(d);
                }

                @Override
                public void onSuccess(Bitmap bitmap) {
                    // The bitmap arrives through the observeOn wrapper that was built with the
                    // main-thread scheduler.
                    cropImageView.setImageBitmap(bitmap);
                }

                @Override
                public void onError(Throwable e) {
                    PromptUtil.longToast(CropImageActivity.this, "加载图片失败");
                }
            };
            // Subscribes on the io scheduler and delivers the result on the main thread
            try {
                // The observer receives onSubscribe before the work is scheduled, so add(d) runs
                // first. The scheduled disposable is then stored in subscribeTask.disposable, so
                // disposing the subscription also cancels the io work. Non-fatal errors are not
                // sent to RxJavaPlugins here; they surface only as a NullPointerException carrying
                // the cause.
                SingleObserveOnObserver observeOnObserver = new SingleObserveOnObserver<>(observer, mainThread);
                try {
                    SubscribeTask subscribeTask = new SubscribeTask<>(observeOnObserver, create);
                    observeOnObserver.onSubscribe(subscribeTask);
                    Disposable scheduled = ioScheduler.scheduleDirect(subscribeTask);
                    DisposableHelper.replace(subscribeTask.disposable, scheduled);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e) {
                    AppUtils.throwIfFatal(e);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(e);
                    throw npe;
                }
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                AppUtils.throwIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void startCropImage() {
        // Only onError enables the button again. Success finishes the activity.
        buttonDone.setEnabled(false);
        CroppedBitmapLoader loader = new CroppedBitmapLoader(cropImageView, null);
        // The chain is fromCallable(loader), then doOnSubscribe(readyHandler), then
        // doFinally(cropAction), then map. cropAction runs once the Single succeeds, fails or is
        // disposed.
        SingleFromCallable fromLoader = new SingleFromCallable<>(loader);
        ReadyHandler readyHandler = new ReadyHandler(cropImageView);
        SingleDoOnSubscribe withHandler = new SingleDoOnSubscribe<>(fromLoader, readyHandler);
        CropViewAction cropAction = new CropViewAction(cropImageView);
        // The whole chain is subscribed on io, so the JPEG is also written off the main thread.
        Single mapped = new SingleDoFinally<>(withHandler, cropAction).map(new Function<Bitmap, String>() {
            @Override
            public String apply(Bitmap bitmap) throws Exception {
                // The fixed name is overwritten on every crop. It differs from
                // CropImage2Activity's "chiped.jpg", so the two screens do not share a file.
                File out = new File(getCacheDir(), "cropped.jpg");
                FileOutputStream fos = new FileOutputStream(out);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                // An exception thrown from apply is delivered to onError, which shows the
                // crop-failure toast.
                fos.close();
                return out.getPath();
            }
        });
        Scheduler ioScheduler = Schedulers.io();
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        Scheduler mainThread = AndroidSchedulers.mainThread();
        SingleObserver<String> observer = new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                add(d);
            }

            @Override
            public void onSuccess(String path) {
                Intent i = new Intent();
                i.putExtra(CROPPED_IMAGE_PATH, path);
                // The success result carries the path under "cropped_image_path" with code 666.
                setResult(CROP_OK, i);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                PromptUtil.longToast(CropImageActivity.this, "剪切图片失败");
                // The button is enabled again so the user can retry after a failure.
                buttonDone.setEnabled(true);
            }
        };
        // Subscribes on the io scheduler and delivers the result on the main thread
        try {
            SingleObserveOnObserver observeOnObserver = new SingleObserveOnObserver<>(observer, mainThread);
            try {
                SubscribeTask subscribeTask = new SubscribeTask<>(observeOnObserver, mapped);
                observeOnObserver.onSubscribe(subscribeTask);
                // Work is scheduled only after onSubscribe, so add already holds the subscription
                // before the io task starts.
                Disposable scheduled = ioScheduler.scheduleDirect(subscribeTask);
                DisposableHelper.replace(subscribeTask.disposable, scheduled);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                AppUtils.throwIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            AppUtils.throwIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }

    /**
     * Bound to the cancel button. It leaves without setting a result.
     */
    public void finishActivity() {
        finish();
    }
}
