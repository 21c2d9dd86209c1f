/*
 * Shrinks and compresses an image file for one of four uses and delivers the new file's path
 * through an RxJava Observable. The public compImagePath maps a use code to a longest-edge limit,
 * a KB limit and a format. The private overload then decodes the file with BitmapUtil.getBitmap,
 * re-encodes it with BitmapUtil.qualityCompressEnd and emits the saved path once.
 * TextHelpers.applyThreadTransform supplies the threading.
 */
package com.normezo.kwatchmanager.utils;

import android.graphics.Bitmap;

import java.io.File;

import unnamed.BlankCheckUtil;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import unnamed.TextHelpers;
import io.reactivex.ObservableEmitter;

public class CompBitmap {
    /**
     * 默认用PNG格式
     */
    public static Observable<String> compImagePath(String path, int type) {
        // A blank path or an unknown type fails at once with a bare RuntimeException, and the file
        // is never touched.
        if (BlankCheckUtil.isEmpty(path)) {
            return Observable.error(new RuntimeException());
        }
        switch (type) {
            // IM and WATCH_BGK get 240 px and 100 KB, HEAD_IMAGE 100 px and 100 KB, FEED_BACK 2000
            // px and 300 KB, all as PNG; since PNG ignores quality, the KB limit is met only if
            // the pixel cap alone brings the file under it.
            case IM:
                return compImagePath(path, 240, 100, "png");
            case HEAD_IMAGE:
                return compImagePath(path, 100, 100, "png");
            case WATCH_BGK://手表背景图
                return compImagePath(path, 240, 100, "png");
            case FEED_BACK:
                return compImagePath(path, 2000, 300, "png");
            default:
                return Observable.error(new RuntimeException());
        }
    }


    /**
     * @param path           图片路径
     * @param maxPxSize 最长边的最大尺寸
     * @param maxKB     文件最大多少kb
     * @param fileTypeEnd 图片格式
     */
    private static Observable<String> compImagePath(final String path, final int maxPxSize, final int maxKB, final String fileTypeEnd) {
        return TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                File imgFile = new File(path);
                // Each failure path checks isDisposed before calling onError, so nothing is sent
                // to a subscriber that has already disposed.
                if (!imgFile.exists()) {
                    if (!((ObservableEmitter) emitter).isDisposed()) {
                        ((ObservableEmitter) emitter).onError(new RuntimeException());
                    }
                    return;
                }
                // An undecodable file throws here; Observable.create passes exceptions thrown from
                // subscribe to onError.
                Bitmap bitmap = BitmapUtil.getBitmap(imgFile.getAbsolutePath(), maxPxSize);
                Logger.i(TextHelpers.newStringBuilder("bitmap(w*h)=")
                        .append(bitmap.getWidth()).append("*").append(bitmap.getHeight()).toString());
                // qualityCompressEnd returns "" or null for bad input, and both count as blank
                // here; otherwise it returns the path of the saved file.
                String newFile = BitmapUtil.qualityCompressEnd(bitmap,maxKB, fileTypeEnd);
                if (BlankCheckUtil.isEmpty(newFile)) {
                    if (!((ObservableEmitter) emitter).isDisposed()) {
                        ((ObservableEmitter) emitter).onError(new RuntimeException());
                    }
                    return;
                }
                File file = new File(newFile);
                if (!file.exists()) {
                    if (!((ObservableEmitter) emitter).isDisposed()) {
                        ((ObservableEmitter) emitter).onError(new RuntimeException());
                    }
                    return;
                }
                // Divides by 1000, while qualityCompressEnd counts a KB as 1024 bytes, so the
                // logged size reads slightly higher than the limit check.
                Logger.i(TextHelpers.newStringBuilder("file.size=").append(file.length() / 1000).append("kb").toString());
                // One path is emitted and onComplete is not called afterwards.
                if (!((ObservableEmitter) emitter).isDisposed()) {
                    ((ObservableEmitter) emitter).onNext(newFile);
                }
            }
        }));
    }
    //im图片
    public static final int IM=1;
    //头像
    public static final int HEAD_IMAGE=2;
    //手表背景
    public static final int WATCH_BGK=3;

    /**
     * Feedback images get the largest limits, 2000 px and 300 KB.
     */
    public static final int FEED_BACK=4;



}
