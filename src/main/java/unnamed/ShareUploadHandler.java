/*
 * Handles a response that carries upload addresses. On success it reads putURI and getURI from the
 * JSON body and PUTs the local file to putURI. EmptyLegalInfoCallback, built from the name and
 * getURI, receives the outcome of that PUT. Malformed JSON and failed responses that carry a body
 * report code 311 through AppUtils.onShareFailed, while onError3 forwards its own code.
 */
package unnamed;

import unnamed.EmptyLegalInfoCallback;
import java.io.File;
import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShareUploadHandler extends ResponseHandler {
    @Override
    public void onSuccess(WebResponse response, HttpResponse httpResponse) {
        try {
            JSONObject json = new JSONObject(response.data);
            String putUri = json.optString("putURI");
            String getUri = json.optString("getURI");
            String path = this.name;
            File uploadFile = this.file;
            HttpClientHelper helper = new HttpClientHelper(false, 80, 443);
            FileEntity entity = new FileEntity(uploadFile, (String) null);
            EmptyLegalInfoCallback callback = new EmptyLegalInfoCallback(path, getUri);
            DefaultHttpClient client = helper.client;
            HttpContext context = helper.context;
            // normalize removes "." and ".." path segments before the request is built.
            HttpPut put = new HttpPut(URI.create(putUri).normalize());

            ((HttpEntityEnclosingRequestBase) put).setEntity(entity);

            // Runs the PUT with the helper's own client and context; the outcome goes to the
            // callback rather than back to this handler.
            helper.execute(client, context, put, null, callback, null);
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.onShareFailed(311, "");
        }
    }

    @Override
    public void onFailure(HttpResponse httpResponse) {
        // Only failures that carry a body are logged and reported; when the body is null, nothing
        // is reported.
        if (httpResponse.responseBody != null) {
            LogKt.logInfoFormatted("ShareMifitCircleApi", SharedHelpers.concat("onFail resp==", new String(httpResponse.responseBody)));
            AppUtils.onShareFailed(311, "");
        }
    }

    @Override
    public void onError3(int errorCode) {
        AppUtils.onShareFailed(errorCode, "");
    }

    public final String name;
    public final File file;

    public ShareUploadHandler(String name, File file)
    {
        super();
        this.name = name;
        this.file = file;
    }
}
