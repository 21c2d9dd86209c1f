/*
 * Sends requests to the backend over three transports and turns the replies into typed objects:
 * OkHttp for GET, JSON POST and multipart uploads; JSON string sockets; and binary sockets for
 * file transfer. Blocking methods do the work and return null or false on failure. The Observable
 * wrappers run one of those methods on subscribe and turn null or false into a network error
 * through TextHelpers. The one OkHttpClient, the two Gson instances and the CoderFactory built in
 * the constructor are shared by every call. Each socket method opens its own engine, disconnects
 * it in finally, and reconnects once, only on the first KeyTimeoutException.
 */
package com.normezo.kwatchmanager.network;

import android.content.Context;

import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.network.request.HttpParams;
import com.normezo.kwatchmanager.bean.NormezoMutex;
import com.normezo.kwatchmanager.network.codec.CoderFactory;
import com.normezo.kwatchmanager.network.codec.KeyTimeoutException;
import com.normezo.kwatchmanager.network.http.HttpH5Params;
import com.normezo.kwatchmanager.network.request.TXReportPostParams;
import com.normezo.kwatchmanager.network.request.WeiXinAccessTokenPostParams;
import com.normezo.kwatchmanager.network.socket.SecureBinarySocketEngine;
import com.normezo.kwatchmanager.network.socket.SecureStringSocketEngine;
import com.normezo.kwatchmanager.network.socket.StringSocketEngine;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.BitmapUtil;
import com.normezo.kwatchmanager.utils.IOUtil;
import com.normezo.kwatchmanager.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import okhttp3.Dispatcher;
import io.reactivex.ObservableEmitter;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import unnamed.BlankCheckUtil;
import okio.ByteString;
import okhttp3.Request;
import unnamed.IoScheduler;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.LongSerializationPolicy;
import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.MultipartBody.Part;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.Call;
import okhttp3.RequestBody;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Response;
import de.greenrobot.event.EventBus;
import unnamed.TextHelpers;

public class NetworkClient {

    /**
     * Built over the app cache directory and handed to every SecureStringSocketEngine and
     * SecureBinarySocketEngine, so all secure socket calls share it.
     */
    private final CoderFactory coderFactory;

    /**
     * Gson with HTML escaping off. It serialises every request and parses the socket, multipart
     * and JSON POST replies.
     */
    private final Gson gson;
    /**
     * Lenient Gson that writes nulls and writes longs as strings. It parses only the replies of
     * http(String, ...) and httpKouDaiGuShi.
     */
    private final Gson json;

    private final OkHttpClient okHttpClient;

    /**
     * Fixed pool of 8 threads behind the shared scheduler; tasks beyond 8 wait in the pool's
     * queue.
     */
    public static final ExecutorService ioExecutor = Executors.newFixedThreadPool(8);

    static {
        // loads Schedulers before the scheduler below is created
        Scheduler defaultScheduler = Schedulers.computation();
    }

    /**
     * RxJava scheduler built from ioExecutor; it is public so callers can subscribe on these
     * threads.
     */
    public static final Scheduler scheduler = new IoScheduler(ioExecutor);

    /**
     * The context is used only for its cache directory path.
     */
    public NetworkClient(Context context) {
        String cacheDir = context.getCacheDir().getAbsolutePath();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        okHttpClient = builder.build();
        // at most 20 requests at once, 100 per host
        Dispatcher dispatcher = okHttpClient.dispatcher();
        dispatcher.setMaxRequests(20);
        okHttpClient.dispatcher().setMaxRequestsPerHost(100);

        coderFactory = new CoderFactory(cacheDir);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        gson = gsonBuilder.create();
        GsonBuilder jsonBuilder = new GsonBuilder();
        // Lenient parsing accepts some malformed JSON. Longs are written as JSON strings, so a
        // long 5 becomes "5".
        jsonBuilder.setLenient();
        jsonBuilder.serializeNulls();
        jsonBuilder.setLongSerializationPolicy(LongSerializationPolicy.STRING);
        jsonBuilder.disableHtmlEscaping();
        json = jsonBuilder.create();
    }

    /**
     * Reads an error code and a mutime from a failed reply and posts them as a NormezoMutex on the
     * default EventBus, but only for URLs containing the fixed domain fragment. Top-level
     * error_code and mutime_long take priority; whichever is missing is looked up as code and
     * mutime_long inside data. For example, {"error_code":"x","data":{"mutime_long":"7"}} posts
     * ("x","7"). Nothing is posted when no code is found. Any parse failure is logged and goes no
     * further.
     */
    private void checkNormezoLogout(String url, String response) {
        if (BlankCheckUtil.isEmpty(url) || BlankCheckUtil.isEmpty(response)) {
            return;
        }
        try {
            if (url.contains(".vendor.example")) {
                JSONObject json = JSON.parseObject(response);
                String errorCode = null;
                if (json.getInnerMap().containsKey("error_code")) {
                    errorCode = json.getString("error_code");
                }
                String mutime = null;
                if (json.getInnerMap().containsKey("mutime_long")) {
                    mutime = json.getString("mutime_long");
                }
                if ((errorCode == null || mutime == null) && json.getInnerMap().containsKey("data")) {
                    Object data = json.getInnerMap().get("data");
                    // A String data is parsed a second time. Any other value goes through
                    // JSON.toJSON, and if the result is not an object, the cast throws into the
                    // catch below.
                    JSONObject jsonData = data instanceof JSONObject ?
                            (JSONObject) data :
                            data instanceof String ?
                                    JSON.parseObject((String) data) :
                                    (JSONObject) JSON.toJSON(data);
                    if (errorCode == null && jsonData.getInnerMap().containsKey("code")) {
                        errorCode = jsonData.getString("code");
                    }
                    if (mutime == null && jsonData.getInnerMap().containsKey("mutime_long")) {
                        mutime = jsonData.getString("mutime_long");
                    }
                }
                if (errorCode != null) {
                    // A missing or empty mutime is sent as "0", so the event always carries a
                    // value.
                    if (BlankCheckUtil.isEmpty(mutime)) {
                        mutime = "0";
                    }
                    EventBus.getDefault().post(new NormezoMutex(errorCode, mutime));
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Sends a GET, the Request.Builder default, with the given headers. It reports only whether
     * the status was 2xx; the body is never read, and any exception yields false.
     */
    private boolean httpReportAd(String url, HashMap<String, String> header) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (header != null) {
            Iterator<Map.Entry<String, String>> it = header.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                String val = entry.getValue();
                builder.addHeader(key, val);
            }
        }
        Logger.n(url);
        boolean result = false;
        try {
            Response execute = ((Call) okHttpClient.newCall(builder.build())).execute();
            result = execute.isSuccessful();
            execute.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends object as JSON over a plain StringSocketEngine to the given address and port, then
     * parses the reply into tClass. It returns null on any failure other than the first
     * KeyTimeoutException.
     */
    private <T> T socketBlockingRequestImpTest(Class<T> tClass, Object object, String add, int port) {
        String json = gson.toJson(object);
        boolean isCanRequest = true;
        StringSocketEngine socketEngine = new StringSocketEngine(add, port);
        // The loop runs at most twice: continue happens only once because isCanRequest is cleared
        // first, and every other path returns.
        while (true) {
            try {
                socketEngine.connect();
                socketEngine.write(json);
                Logger.n(json);
                String reJson = socketEngine.read();
                Logger.n(reJson);
                return gson.fromJson(reJson, tClass);
            } catch (KeyTimeoutException e) {
                // the first key timeout is retried once
                if (isCanRequest) {
                    isCanRequest = false;
                    continue;
                }
            } catch (Exception e) {

            } finally {
                // Runs before both return and continue, so each attempt connects afresh.
                socketEngine.disconnect();
            }
            // Reached after any non-timeout exception or after a second key timeout.
            return null;
        }
    }

    /**
     * Main JSON request path over SecureStringSocketEngine to AppConstants.HOST_REL. It serialises
     * object with gson, writes it, reads one reply and parses that reply into tClass. The nanoTime
     * taken on entry prefixes both log lines so a request can be matched with its reply. It
     * returns null when any step fails, and a first KeyTimeoutException triggers one reconnect.
     */
    private <T> T socketBlockingRequestImpl(Class<T> tClass, Object object, int port) {
        long beforelocaltime = System.nanoTime();
        String json = gson.toJson(object);
        boolean isCanRequest = true;
        SecureStringSocketEngine socketEngine = new SecureStringSocketEngine(AppConstants.HOST_REL, port,
                coderFactory);
        while (true) {
            // Stays null unless parsing succeeds in this pass.
            T result = null;
            try {
                try {
                    Logger.n(beforelocaltime + "=>" + json);
                    socketEngine.connect();
                    socketEngine.write(json);
                    String reJson = socketEngine.read();
                    Logger.n(beforelocaltime + "=>" + reJson);
                    result = gson.fromJson(reJson, tClass);
                } catch (KeyTimeoutException e) {
                    // the first key timeout is retried once
                    if (isCanRequest) {
                        isCanRequest = false;
                        continue;
                    }
                } catch (Exception e) {
                } finally {
                    socketEngine.disconnect();
                }
            } catch (Exception e) {
                // Logs exceptions thrown by disconnect in the finally block; the inner catches
                // already handle the request steps.
                Logger.e(e);
            }
            return result;
        }
    }

    /**
     * Same exchange as socketBlockingRequestImpl, without the timing tags.
     */
    private <T> T socketBlockingRequestImplSpecil(Class<T> tClass, Object object, int port) {
        String json = gson.toJson(object);
        boolean isCanRequest = true;
        SecureStringSocketEngine socketEngine = new SecureStringSocketEngine(AppConstants.HOST_REL, port,
                coderFactory);
        while (true) {
            try {
                socketEngine.connect();
                socketEngine.write(json);
                Logger.n(json);
                String reJson = socketEngine.read();
                Logger.n(reJson);
                // The check looks at the request JSON, not the reply. The reply is then unescaped
                // so nested objects parse as objects. For example, {"list":"{\"id\":1}"} loses its
                // backslashes, then "{ becomes { and }" becomes }, which gives {"list":{"id":1}}.
                // Every backslash in the reply is removed, not only the ones inside nested
                // objects.
                if (json.contains("queryhaoweilaikclist")) {
                    reJson = reJson.replace("\\", "");
                    reJson = reJson.replace("\"{", "{");
                    reJson = reJson.replace("}\"", "}");
                }
                Logger.n(reJson);
                return gson.fromJson(reJson, tClass);
            } catch (KeyTimeoutException e) {
                // the first key timeout is retried once
                if (isCanRequest) {
                    isCanRequest = false;
                    continue;
                }
            } catch (Exception e) {
            } finally {
                socketEngine.disconnect();
            }
            return null;
        }
    }


    /**
     * Round-trips str through UTF-8 bytes. UTF-8 is a required charset, so the catch does not run
     * in practice; a null str throws NullPointerException.
     */
    public static String toUtf8(String str) {
        String result = null;
        try {
            result = new String(str.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Gunzips data and decodes the whole output with the charset named by code. Null or empty
     * input returns null. Input that is not gzip, a truncated stream, or an unknown charset name
     * returns null after logging, because UnsupportedEncodingException is an IOException.
     */
    public static String uncompressToString(byte[] data, String code) {
        if (data == null || data.length == 0) {
            return null;
        }
        String str = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        try {
            GZIPInputStream gzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int offset = -1;
            // Reads 256-byte chunks until read returns -1 at the end of the gzip stream.
            while ((offset = gzip.read(buffer)) >= 0) {
                out.write(buffer, 0, offset);
            }
            str = out.toString(code);
        } catch (IOException e) {
            Logger.n("gzip compress error." + e.getMessage());
        }
        return str;
    }

    /**
     * Runs the blocking http(url, tClass, header) GET inside an Observable with the thread
     * transform applied. A null result, which covers non-2xx replies, exceptions and empty bodies,
     * goes to failWithNetworkError instead of onNext.
     */
    public <T> Observable<T> HttpRequest(final String url, final Class<T> tClass, final HashMap<String, String> header) {
        return TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                T object = http(url, tClass, header);
                ObservableEmitter<T> sink = (ObservableEmitter<T>) emitter;
                // Nothing is emitted once the subscriber has disposed.
                if (!sink.isDisposed()) {
                    if (object == null) {
                        TextHelpers.failWithNetworkError(sink);
                    } else {
                        sink.onNext(object);
                        sink.onComplete();
                    }
                }
            }
        }));
    }

    public CoderFactory getCoderFactory() {
        return coderFactory;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Posts params as a multipart/mixed body to the service endpoint. The userid and userkey from
     * AppDefault go in the query string, HttpH5Params adds its suffix, and the cmd header comes
     * from params.cmd(). If file is given it becomes the part f: with iscomp true it is the bytes
     * from BitmapUtil.compress, otherwise the raw file. A null compress result leaves the file
     * out. It returns the parsed 2xx reply, or null on any other status or any exception.
     */
    public <T> T http(HttpParams params, File file, boolean iscomp, Class<T> clazz) {
        AppDefault appDefault = new AppDefault();
        String url = "http://q.com/serviceapihttp?userid=" + appDefault.getUserid() + "&userkey=" + appDefault.getUserkey();
        url = HttpH5Params.getH5SuffixUrl(url);

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        String cmd = params.cmd();
        builder.addHeader("cmd", cmd);
        String json = gson.toJson(params);
        Logger.n(json);
        // A random UUID is used as the boundary string given to MultipartBody.Builder.
        String socialBoundaryStr = UUID.randomUUID().toString();
        MediaType multipart = MultipartBody.MIXED;
        ArrayList<Part> parts = new ArrayList<>();
        ByteString boundary = ByteString.encodeUtf8(socialBoundaryStr);
        // the JSON payload goes first, the file part follows
        parts.add(Part.createFormData("eqcjson", null, RequestBody.create(null, json)));
        if (file != null) {
            if (iscomp) {
                byte[] bytes = BitmapUtil.compress(file.getPath());
                if (bytes != null) {
                    MediaType type = MEDIA_TYPE;
                    RequestBody createbody = RequestBody.create(type, bytes);
                    // Both file branches use the fixed filename "123" and the octet-stream
                    // MEDIA_TYPE.
                    Part part = Part.createFormData("f", "123", createbody);
                    parts.add(part);
                }
            } else {
                MediaType type = MEDIA_TYPE;
                RequestBody fileBody = RequestBody.create(type, file);
                Part part = Part.createFormData("f", "123", fileBody);
                parts.add(part);
            }

        }
        // parts always holds the eqcjson part, so the else branch below is not reached.
        if (!parts.isEmpty()) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder(boundary.utf8()).setType(multipart);
            for (MultipartBody.Part p : parts) {
                multipartBuilder.addPart(p);
            }
            builder.method("POST", multipartBuilder.build());
            T result = null;
            try {
                Response response = ((Call) okHttpClient.newCall(builder.build())).execute();
                if (response.isSuccessful()) {
                    String reJson = response.body().string();
                    Logger.n(reJson);
                    result = gson.fromJson(reJson, clazz);
                    response.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result != null) {
                return result;
            }
        } else {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        return null;
    }

    /**
     * GETs url with code as the Authorization header and parses a 2xx body with the lenient json
     * instance. Any other status or any exception returns null.
     */
    public <T> T httpKouDaiGuShi(String url, String code, Class<T> tClass) {

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.addHeader("Authorization", code);
        Logger.n(url);
        T result = null;
        try {
            Response response = ((Call) okHttpClient.newCall(builder.build())).execute();
            if (response.isSuccessful()) {
                String rejson = response.body().string();
                Logger.n(rejson);
                result = json.fromJson(rejson, tClass);
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * POSTs object as application/json to url and parses a 2xx reply with gson; otherwise it
     * returns null.
     */
    public <T> T httpOtherPost(Object object, String token, Class<T> clazz, String url, String scope) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        MediaType JSON = MediaType.parse("application/json");
        String json = "";
        // Only these two parameter types are serialised. Any other object, including null, is sent
        // as an empty body.
        if (object instanceof WeiXinAccessTokenPostParams) {
            WeiXinAccessTokenPostParams params = (WeiXinAccessTokenPostParams) object;
            json = gson.toJson(params);
        } else if (object instanceof TXReportPostParams) {
            TXReportPostParams params = (TXReportPostParams) object;
            json = gson.toJson(params);
        }
        Logger.n("url=" + url);
        Logger.n("json=" + json);
        RequestBody body = RequestBody.create(JSON, json);
        builder.method("POST", body);
        T result = null;
        try {
            Response response = ((Call) okHttpClient.newCall(builder.build())).execute();
            if (response.isSuccessful()) {
                String reJson = response.body().string();
                Logger.n(reJson);
                result = gson.fromJson(reJson, clazz);
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same multipart exchange as http(HttpParams, ...), but to a fixed host, with no userid,
     * userkey or H5 suffix in the URL.
     */
    public <T> T httpTestHost(HttpParams params, File file, boolean iscomp, Class<T> clazz) {
        String url = "http://203.0.113.10:8081/serviceapihttp";

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        String cmd = params.cmd();
        builder.addHeader("cmd", cmd);
        String json = gson.toJson(params);
        Logger.n(json);
        String socialBoundaryStr = UUID.randomUUID().toString();
        MediaType multipart = MultipartBody.MIXED;
        ArrayList<Part> parts = new ArrayList<>();
        ByteString boundary = ByteString.encodeUtf8(socialBoundaryStr);
        // the JSON payload goes first, the file part follows
        parts.add(Part.createFormData("eqcjson", null, RequestBody.create(null, json)));
        if (file != null) {
            if (iscomp) {
                byte[] bytes = BitmapUtil.compress(file.getPath());
                if (bytes != null) {
                    MediaType type = MEDIA_TYPE;
                    RequestBody createbody = RequestBody.create(type, bytes);
                    Part part = Part.createFormData("f", "123", createbody);
                    parts.add(part);
                }
            } else {
                MediaType type = MEDIA_TYPE;
                RequestBody fileBody = RequestBody.create(type, file);
                Part part = Part.createFormData("f", "123", fileBody);
                parts.add(part);
            }

        }
        if (!parts.isEmpty()) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder(boundary.utf8()).setType(multipart);
            for (MultipartBody.Part p : parts) {
                multipartBuilder.addPart(p);
            }
            builder.method("POST", multipartBuilder.build());
            T result = null;
            try {
                Response response = ((Call) okHttpClient.newCall(builder.build())).execute();
                if (response.isSuccessful()) {
                    String reJson = response.body().string();
                    Logger.n(reJson);
                    result = gson.fromJson(reJson, clazz);
                    response.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result != null) {
                return result;
            }
        } else {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        return null;
    }

    /**
     * GETs path with the optional headers and parses a 2xx body with the lenient json instance.
     * The body is read before the status is checked, so a failed reply can still be logged. A 401
     * with a non-empty body goes to checkNormezoLogout. Every non-2xx status and every exception
     * returns null.
     */
    public <T> T http(String path, Class<T> tClass, HashMap<String, String> header) {
        Request.Builder builder = new Request.Builder();
        builder.url(path);
        if (header != null) {
            Iterator<Map.Entry<String, String>> it = header.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                String val = entry.getValue();
                builder.addHeader(key, val);
            }
        }
        Logger.n(path);
        Logger.n("Header=" + JSON.toJSONString(header));
        try {
            Response response = ((Call) okHttpClient.newCall(builder.build())).execute();
            String recontent = null;
            try {
                recontent = response.body().string();
            } catch (Exception e) {
                // an unreadable body is treated as missing
            }
            if (response.isSuccessful()) {
                Logger.n(recontent);
                T result = null;
                result = json.fromJson(recontent, tClass);
                return result;
            } else {
                int errorCode = response.code();
                Logger.n("请求错误码=" + errorCode);
                Logger.n(recontent);
                if (!BlankCheckUtil.isEmpty(recontent)) {
                    if (errorCode == 401) {
                        checkNormezoLogout(path, recontent);
                    }
                }
            }
        } catch (Exception e) {
            // This exception gets only a log hint; no second attempt is made here.
            if (e instanceof ArrayIndexOutOfBoundsException) {
                Logger.i("try again");
            }
            Logger.e(e);
        }
        return null;
    }

    /**
     * Downloads over binary socket port 11647; loadFileImpl does the work.
     */
    public String loadFileBlocking(String itemdata, byte loadcmd, byte ackcmd, String fileroad) {
        String result = loadFileImpl(itemdata, loadcmd, ackcmd, 11647, fileroad);
        return result;
    }

    /**
     * Same download as loadFileBlocking, on port 11697.
     */
    public String loadFileBlockingNew(String itemdata, byte loadcmd, byte ackcmd, String fileroad) {
        String result = loadFileImpl(itemdata, loadcmd, ackcmd, 11697, fileroad);
        return result;
    }

    /**
     * Sends a frame made of loadcmd followed by the bytes of item, reads one reply, and accepts it
     * only if the reply's first byte echoes loadcmd. On success it sends the frame again with
     * ackcmd as the first byte, unless ackcmd is -1. It then writes the rest of the reply to
     * fileroad and returns that path; when fileroad is null, it returns the rest as a string. For
     * example, item "ab" with loadcmd 3 sends {3,'a','b'}, and a reply {3,'x'} with a null
     * fileroad returns "x". Any mismatch, failure or second key timeout returns null.
     */
    private String loadFileImpl(String item, byte loadcmd, byte ackcmd, int port, String fileroad) {
        boolean isCanRequest = true;
        SecureBinarySocketEngine socketEngine = new SecureBinarySocketEngine(AppConstants.HOST_REL, port, coderFactory);
        byte[] sendcmd = item.getBytes();
        byte[] loadSendByte = new byte[sendcmd.length + 1];
        loadSendByte[0] = loadcmd;
        System.arraycopy(sendcmd, 0, loadSendByte, 1,
                sendcmd.length);
        while (true) {
            try {
                socketEngine.connect();
                socketEngine.write(loadSendByte);
                byte[] readItemData = socketEngine.read();
                // An empty reply makes this index throw, and the catch turns that into a null
                // result.
                if (readItemData[0] == loadcmd) {
                    if (ackcmd != -1) {
                        loadSendByte[0] = ackcmd;
                        socketEngine.write(loadSendByte);
                    }
                    if (fileroad != null) {
                        // FileOutputStream opens without append, so an existing file is replaced.
                        FileOutputStream fileOutput = new FileOutputStream(fileroad);
                        fileOutput.write(readItemData, 1, readItemData.length - 1);
                        fileOutput.flush();
                        fileOutput.close();
                    } else {
                        fileroad = new String(readItemData, 1, readItemData.length - 1);
                    }
                } else {
                    return null;
                }
                return fileroad;
            } catch (KeyTimeoutException e) {
                // the first key timeout is retried once
                if (isCanRequest) {
                    isCanRequest = false;
                    continue;
                }
            } catch (Exception e) {
            } finally {
                socketEngine.disconnect();
            }
            return null;
        }
    }

    public OkHttpClient okHttpClient() {
        return okHttpClient;
    }

    /**
     * Reads the whole file into memory and uploads it on port 11647. It returns false without
     * connecting when IOUtil.file2Bytes returns null.
     */
    public boolean sendFileBlocking(String itemdata, byte loadcmd, String fileroad) {
        byte[] filebyte = IOUtil.file2Bytes(fileroad);
        if (filebyte != null) {
            return sendFileBlockingImpl(itemdata, loadcmd, filebyte, 11647);
        } else {
            return false;
        }
    }

    /**
     * Same as sendFileBlocking but on port 11697.
     */
    public boolean sendFileBlockingNew(String itemdata, byte loadcmd, String fileroad) {
        byte[] filebyte = IOUtil.file2Bytes(fileroad);
        if (filebyte != null) {
            return sendFileBlockingImpl(itemdata, loadcmd, filebyte, 11697);
        } else {
            return false;
        }
    }

    /**
     * Sends bytes already in memory on port 11697; filebyte must not be null.
     */
    public boolean sendFileBlockingNew(String itemdata, byte loadcmd, byte[] filebyte) {
        return sendFileBlockingImpl(itemdata, loadcmd, filebyte, 11697);
    }

    /**
     * Builds one frame and sends it once. For example, item "ab" with 10 file bytes gives 1+4+2+10
     * = 17 bytes. The upload succeeds when the reply's first byte echoes loadcmd. Any other reply,
     * any failure or a second key timeout gives false.
     */
    private boolean sendFileBlockingImpl(String item, byte loadcmd, byte[] filebyte, int port) {
        boolean isCanRequest = true;
        SecureBinarySocketEngine socketEngine = new SecureBinarySocketEngine(AppConstants.HOST_REL, port, coderFactory);
        byte[] sendcmd = item.getBytes();
        // Sized exactly as 5 header bytes plus the key and file lengths, so the three copies below
        // fill it with no gap.
        byte[] loadSendByte = new byte[filebyte.length + sendcmd.length + 5];
        //loadSendByte[0]——类型
        loadSendByte[0] = loadcmd;
        //loadSendByte[1-4]——key的长度
        System.arraycopy(IOUtil.wrapInt(sendcmd.length), 0, loadSendByte, 1, 4);
        //loadSendByte[5——+length]——key的数组
        System.arraycopy(sendcmd, 0, loadSendByte, 5,
                sendcmd.length);
        //loadSendByte[5+length——]——存储填充data内容
        System.arraycopy(filebyte, 0, loadSendByte, sendcmd.length + 5, filebyte.length);
        while (true) {
            try {
                socketEngine.connect();
                socketEngine.write(loadSendByte);
                byte[] reBinarystr = socketEngine.read();
                // command 8 is also acknowledged by a reply of type 4
                if (loadcmd == 8 && reBinarystr[0] == 4) {
                    return true;
                }
                if (reBinarystr[0] == loadcmd) {
                    return true;
                }
                return false;
            } catch (KeyTimeoutException e) {
                // the first key timeout is retried once
                if (isCanRequest) {
                    isCanRequest = false;
                    continue;
                }
            } catch (Exception e) {
            } finally {
                socketEngine.disconnect();
            }
            return false;
        }
    }

    /**
     * Secure string socket request on port 11345.
     */
    public <T> T socketBlockingRequest(Class<T> tClass, Object object) {
        T result = socketBlockingRequestImpl(tClass, object, 11345);
        return result;
    }

    /**
     * Same request on port 11695.
     */
    public <T> T socketBlockingRequestNew(Class<T> tClass, Object object) {
        T result = socketBlockingRequestImpl(tClass, object, 11695);
        return result;
    }

    /**
     * Request on port 11345 that goes through the unescaping path for queryhaoweilaikclist.
     */
    public <T> T socketBlockingRequestSpecil(Class<T> tClass, Object object) {
        return socketBlockingRequestImplSpecil(tClass, object, 11345);
    }

    /**
     * Same request on port 11641.
     */
    public <T> T socketBlockingRequestV5(Class<T> tClass, Object requestParams) {
        T result = socketBlockingRequestImpl(tClass, requestParams, 11641);
        return result;
    }

    /**
     * Unlike the HTTP wrappers, these socket Observables apply no thread transform. The blocking
     * call runs on the subscribing thread unless the caller adds one, as NetworkModel does.
     */
    public <T> Observable<T> socketRequest(final Class<T> clazz, final Object param) {
        Observable<T> observable = Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                T data = socketBlockingRequest(clazz, param);
                ObservableEmitter<T> sink = (ObservableEmitter<T>) emitter;
                if (!sink.isDisposed()) {
                    if (data == null) {
                        TextHelpers.failWithNetworkError(sink);
                    } else {
                        sink.onNext(data);
                        sink.onComplete();
                    }
                }
            }
        });
        return observable;
    }

    /**
     * Same wrapper around socketBlockingRequestNew, port 11695.
     */
    public <T> Observable<T> socketRequestNew(final Class<T> clazz, final Object param) {
        Observable<T> observable = Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                T data = socketBlockingRequestNew(clazz, param);
                ObservableEmitter<T> sink = (ObservableEmitter<T>) emitter;
                if (!sink.isDisposed()) {
                    if (data == null) {
                        TextHelpers.failWithNetworkError(sink);
                    } else {
                        sink.onNext(data);
                        sink.onComplete();
                    }
                }
            }
        });
        return observable;
    }

    /**
     * Same wrapper around socketBlockingRequestV5, port 11641.
     */
    public <T> Observable<T> socketRequestV5(final Class<T> clazz, final Object param) {
        Observable<T> observable = Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                T data = socketBlockingRequestV5(clazz, param);
                ObservableEmitter<T> sink = (ObservableEmitter<T>) emitter;
                if (!sink.isDisposed()) {
                    if (data == null) {
                        TextHelpers.failWithNetworkError(sink);
                    } else {
                        sink.onNext(data);
                        sink.onComplete();
                    }
                }
            }
        });
        return observable;
    }

    /**
     * Emits true when httpReportAd got a 2xx reply. False is never emitted; it becomes a network
     * error instead.
     */
    public Observable<Boolean> HttpRequest(final String url, final HashMap<String, String> header) {

        Observable<Boolean> observable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                boolean result = httpReportAd(url, header);
                ObservableEmitter<Boolean> sink = (ObservableEmitter<Boolean>) emitter;
                if (!sink.isDisposed()) {
                    if (result) {
                        sink.onNext(result);
                        sink.onComplete();
                    } else {
                        TextHelpers.failWithNetworkError(sink);
                    }
                }
            }
        });
        return TextHelpers.applyThreadTransform(observable);
    }

    /**
     * Content type of every uploaded file part; it is static, so it is ready before any upload
     * runs.
     */
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");
}
