/*
 * Uploads a local file to the storage bucket and returns a presigned public URL for it, in three
 * forms: blocking, synchronous with a network check, and as an Observable. Each form builds a
 * fresh object key with getFileName, takes the shared client from the application and the bucket
 * name from AppDefault, puts the file, then presigns the key. They differ in how failure surfaces:
 * as null, as an empty string, or as an error signal.
 */
package com.normezo.kwatchmanager.logic.oss;

import io.reactivex.ObservableEmitter;
import android.content.Context;
import android.text.TextUtils;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.NetworkException;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.NetUtil;
import com.normezo.kwatchmanager.utils.YunOss;

import java.io.File;
import java.util.Random;

import unnamed.AsyncExceptionMessage;
import unnamed.AsyncUrlMessage;
import unnamed.BlankCheckUtil;
import unnamed.ExceptionMessage;
import io.reactivex.Observable;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import unnamed.SyncUrlMessage;
import unnamed.TextHelpers;
import unnamed.UrlMessageSupplier;

/**
 * oss 上传
 */

public class OssUpLoadClient  {

    /**
     * Object key prefixes passed in as filetype; the stored key becomes the prefix, then "/", then
     * the generated file name.
     */
    public static String FILETYPE_IM = "infoIM";
    public static String FILETYPE_DIAL_PICTURE = "infoDialPicture";
    public static String FILETYPE_LOG = "FeedBackLog";
    public static String FILETYPE_ICON = "infoimageurl";

    /**
     * Builds the key as filetype + "/" + normalized current millis + a four-digit random number +
     * a suffix. Category picks the suffix: "1" gives .amr, "3" .txt, "4" .mp4 and "10" .zip, while
     * "2", empty, null or any other value gives .png. Example: filetype "infoIM", category "1" and
     * random 42 give infoIM/<millis>0042.amr.
     */
    private String getFileName(String filetype, String category){
        String suffix=".png";

        Logger.i("category="+category);
        if(!TextUtils.isEmpty(category)){
            switch (category){
                case "1":
                    suffix = ".amr";
                    break;
                case "2":
                    suffix = ".png";
                    break;
                case "3":
                    suffix = ".txt";
                    break;
                case "4":
                    suffix = ".mp4";
                    break;
                case "10":
                    suffix = ".zip";
                    break;
            }
        }
        StringBuilder objectKey = new StringBuilder(filetype);

        // nextInt(9999) yields 0 to 9998, zero-padded to four digits so that 7 becomes 0007; two
        // uploads in the same millisecond get the same key only if their random parts also match.
        String random =String.format("%04d", new Random().nextInt(9999));
        objectKey.append("/")
                .append(BlankCheckUtil.normalize(String.valueOf(System.currentTimeMillis())))
                .append(random)
                .append(suffix);
        return objectKey.toString();
    }

    /**
     * Uploads without checking the network and returns the presigned URL, or null when the file
     * does not exist or when the put or the presign throws. The caller's thread waits for the
     * whole upload.
     */
    public String blockingUpLoad(String path, String filetype, final String category){
        OSS oss = MyApplication.getInstance().getOssClient();

        String bucketName = new AppDefault().getOssBucketName();
        // 构造上传请求。
        String objectKey = getFileName(filetype, category);
        // 上传本地路径的文件
        File checkfile = new File(path);
        try {
            if (checkfile.exists()) {
                oss.putObject(new PutObjectRequest(bucketName, objectKey, path));

                String url = oss.presignPublicObjectURL(bucketName,objectKey);
                Logger.i("bucketName=" + bucketName);
                Logger.i("objectKey="+objectKey);
                Logger.i("url="+url);
                HMLog.info(new UrlMessageSupplier(url));
                return url;
            }
        }catch (Exception e){
            HMLog.info(() -> e.getMessage());
        }
        return null;
    }
    /**
     *
     * @param path 本地文件路径
     * @param filetype 对象名的目录前缀
     * @param category 决定文件后缀
     * @return 上传后的url，失败时为空串
     */
    public String synUpLoad(Context mContext, String path, final String filetype, final String category) {
        // Returns "" straight away when offline, before the client is even fetched.
        if(!NetUtil.checkNet(MyApplication.getInstance())){
            return "";
        }

        OSS oss = MyApplication.getInstance().getOssClient();

        String bucketName = new AppDefault().getOssBucketName();
        // 构造上传请求。
        String objectKey = getFileName(filetype, category);
        // 上传本地路径的文件
        File checkfile = new File(path);
        try{
            if(checkfile.exists()){
                oss.putObject(new PutObjectRequest(bucketName, objectKey, path));

                String url = oss.presignPublicObjectURL(bucketName,objectKey);
                Logger.i("bucketName=" + bucketName);
                Logger.i("objectKey="+objectKey);
                Logger.i("url="+url);
                HMLog.info(new SyncUrlMessage(url));
                return url;
            }
        }
        catch (Exception e){
            // Exceptions are swallowed here, so callers get "" and cannot tell an offline device,
            // a missing file and a failed upload apart.
            Logger.e(e);
            HMLog.info(new ExceptionMessage(e));
        }
        return "";
    }
    /**
     * 异步上传，结果通过Observable2返回
     */
    public Observable<String> upLoad(Context mContext, final String path, final String filetype) {
        // The network check runs once, when upLoad is called. On failure it returns an error
        // Observable without touching the client.
        if (!NetUtil.checkNet(MyApplication.getInstance())) {
            return Observable.error(new NetworkException());
        }

        // The upload runs inside the create block once the Observable is subscribed. The category
        // is always null, so the key always ends in .png.
        return TextHelpers.applyThreadTransform(Observable.create(emitter -> {
            OSS oss = MyApplication.getInstance().getOssClient();
            String bucketName = new AppDefault().getOssBucketName();
            String objectKey = getFileName(filetype, null);
            File checkfile = new File(path);
            try{
                if (checkfile.exists()) {
                    oss.putObject(new PutObjectRequest(bucketName, objectKey, path));

                    String url = oss.presignPublicObjectURL(bucketName, objectKey);
                    Logger.i("bucketName=" + bucketName);
                    Logger.i("objectKey=" + objectKey);
                    Logger.i("url=" + url);
                    HMLog.info(new AsyncUrlMessage(url));
                    Logger.i("getPrivateUrl=" + YunOss.getInstance().getPrivateUrl(url));

                    ObservableEmitter<String> createEmitter = (ObservableEmitter) emitter;
                    // Emits exactly one URL and then completes; the disposed check skips delivery
                    // when the subscriber has already gone away.
                    if (!createEmitter.isDisposed()) {
                        createEmitter.onNext(url);
                        createEmitter.onComplete();
                    }
                } else {
                    ObservableEmitter<String> createEmitter = (ObservableEmitter) emitter;
                    if (!createEmitter.isDisposed()) {
                        // A missing file is reported as an error with the localized
                        // file-not-exists message rather than as an empty result.
                        createEmitter.onError(new Exception(mContext.getString(R.string.hollywood_oss_file_not_exists)));
                    }
                }
            } catch (Exception e) {
                HMLog.info(new AsyncExceptionMessage(e));
                // Failures in the put or the presign are logged and then forwarded unchanged as
                // the stream's error.
                ObservableEmitter<String> createEmitter = (ObservableEmitter) emitter;
                if (!createEmitter.isDisposed()) {
                    createEmitter.onError(e);
                }
            }
        }));
    }

}
