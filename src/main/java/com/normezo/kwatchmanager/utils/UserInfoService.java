/*
 * Talks to the user-info service over HTTP and the app's socket. query fetches the profile JSON
 * and then the avatar URL; update optionally uploads a local avatar file and then posts the
 * changed profile fields. Both build a multipart/mixed POST with a random UUID boundary and one
 * form part named "j" holding JSON. Both run synchronously through the NetworkClient's OkHttp
 * client, so callers must be off the main thread. Responses are decoded with EntityDecoder, and
 * avatar URLs obtained along the way are cached in that user's UserDefault.
 */
package com.normezo.kwatchmanager.utils;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.http.EntityDecoder;
import com.normezo.kwatchmanager.network.request.FileUploadParams;
import com.normezo.kwatchmanager.network.request.QueryUserImage;
import com.normezo.kwatchmanager.network.request.UpdateUserImage;
import com.normezo.kwatchmanager.network.request.UpdateUserInfoParams;
import com.normezo.kwatchmanager.network.response.FileUploadResult;
import com.normezo.kwatchmanager.network.response.QueryUserImageResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okio.ByteString;
import okhttp3.Response;
import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

public class UserInfoService {
    /**
     * Returns the decoded JSON, or null when the HTTP status is unsuccessful or the request
     * throws. The avatar lookup runs only after a successful decode; if it fails or throws, the
     * JSON already read is still returned.
     */
    public static String query(String mCurrentUserid, String mCurrentUserkey) {
        NetworkClient mClient = MyApplication.getInstance().getNetworkClient();
        Request.Builder builder = new Request.Builder();

        String url = "http://203.0.113.10/serviceapi";

        builder.url(url);
        builder.addHeader("cmd", "getuserinfo");
        builder.addHeader("version", "1.0");
        builder.addHeader("licence", "YOUR_LICENCE_KEY");
        builder.addHeader("connection", "close");

        String userInfo = "{\"userid\":\"" + mCurrentUserid + "\",\"userkey\":\"" + mCurrentUserkey + "\",\"syschannel\":\"" + "\u793a\u4f8b-\u793a\u4f8b" + "\"}";
        String string = UUID.randomUUID().toString();
        MediaType type = MultipartBody.MIXED;
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The part has a form-data disposition named "j", no filename, and a body with no media
        // type.
        MultipartBody.Part part = MultipartBody.Part.createFormData("j", null, RequestBody.create(null, userInfo));
        parts.add(part);
        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder(ByteString.encodeUtf8(string).utf8()).setType(type);
        for (MultipartBody.Part p : parts) {
            multipartBuilder.addPart(p);
        }
        builder.method("POST", multipartBuilder.build());

        String json = null;
        try {
            Request request = builder.build();
            Response response = ((Call) mClient.okHttpClient().newCall(request)).execute();
            if (response.isSuccessful()) {
                EntityDecoder decoder = new EntityDecoder().decode(response.body().bytes());
                json = decoder.json;
                Logger.n(new StringBuilder().append("code: ").append(decoder.stateCode).append(", json: ").append(decoder.json).toString());
                response.close();

                // 使用socket 再请求一次，获取用户头像URL
                QueryUserImageResult queryUserImageResult = mClient.socketBlockingRequest(QueryUserImageResult.class, new QueryUserImage(mCurrentUserid, mCurrentUserkey));
                // A null result or a non-zero code leaves the cached icon URL as it was.
                if (queryUserImageResult != null && queryUserImageResult.code == 0) {
                    UserDefault userDefault = new UserDefault(mCurrentUserid);
                    userDefault.setIconUrl(queryUserImageResult.result.narrowimageurl);
                }
            }
        }catch (Exception e) {
        }
        return json;
    }

    /**
     * Returns the server state code from EntityDecoder when the HTTP call succeeds, and -1 when
     * the status is unsuccessful or anything throws.
     */
    public static int update(UpdateUserInfoParams json) {
        NetworkClient mClient = MyApplication.getInstance().getNetworkClient();
        OkHttpClient httpClient = mClient.okHttpClient();
        Request.Builder builder = new Request.Builder();

        String url = "http://203.0.113.10/serviceapi";

        builder.url(url);

        builder.addHeader("cmd", "updateuserinfo");
        builder.addHeader("version", "1.0");
        builder.addHeader("licence", "YOUR_LICENCE_KEY");

        // Params are serialized before the upload, so the JSON sent later carries the field values
        // as they were at this point.
        String userInfo = mClient.getGson().toJson(json);

        String string = UUID.randomUUID().toString();
        MediaType type = MultipartBody.MIXED;
        List<MultipartBody.Part> parts = new ArrayList<>();
        MultipartBody.Part part = MultipartBody.Part.createFormData("j", null, RequestBody.create(null, userInfo));
        parts.add(part);

        // 先上传图片
        if (json.filename != null && json.filename.startsWith("/")) {
            FileUploadParams uploadParams = new FileUploadParams(json.fileextraname, "2", "1", "");
            FileUploadResult uploadResult = mClient.http(uploadParams, new File(json.filename), false, FileUploadResult.class);
            // On code 0, the narrow URL is cached and sent with the full URL over the socket. The
            // socket result is not read, and a failed upload does not stop the profile update
            // below.
            if (uploadResult != null && uploadResult.code == 0) {
                UserDefault userDefault = new UserDefault(json.userid);
                userDefault.setIconUrl(uploadResult.result.narrowpathurl);
                mClient.socketBlockingRequest(BasicResult.class, new UpdateUserImage(json.userid, json.userkey,
                        uploadResult.result.syspathurl, uploadResult.result.narrowpathurl));
            }
        }

        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder(ByteString.encodeUtf8(string).utf8()).setType(type);
        for (MultipartBody.Part p : parts) {
            multipartBuilder.addPart(p);
        }
        builder.method("POST", multipartBuilder.build());

        try {
            Request request = builder.build();
            // Runs whatever the upload outcome, so an icon URL cached above stays even when this
            // request ends in -1.
            Response response = ((Call) httpClient.newCall(request)).execute();
            if (response.isSuccessful()) {
                EntityDecoder decoder = new EntityDecoder().decode(response.body().bytes());
                int stateCode = decoder.stateCode;
                Logger.n(new StringBuilder().append("code: ").append(decoder.stateCode).append(", json: ").append(decoder.json).toString());
                response.close();
                return stateCode;
            }
        }catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        return -1;
    }
}
