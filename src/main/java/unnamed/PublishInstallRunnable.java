/*
 * Posts an install event for one application id and records when it was first sent. run checks its
 * inputs, builds the event parameters and targets the Graph path "<applicationId>/activities". A
 * stored ping time in the attribution-tracking preferences decides the branch. With no stored
 * time, the request runs and the time and any response body are saved. With a stored time, a
 * response is built from the request only if no stored response parses. Exceptions thrown anywhere
 * in run are caught at its end, so none reach the caller.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publishes the install event of an application and stores the time and response of the first publish.
 */
public final class PublishInstallRunnable implements Runnable {
    @Nullable public final Context context;
    @Nullable public final String applicationId;

    public PublishInstallRunnable(@Nullable Context context, @Nullable String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }

    @Override
    public void run() {
        Context context = this.context;
        String applicationId = this.applicationId;
        try {
            // Missing input is reported by throwing, and the outer catch absorbs the exception.
            if (context == null || applicationId == null) {
                throw new IllegalArgumentException(
                        "Both context and applicationId must be non-null");
            }

            final AttributionIdentifiers attributionIdentifiers =
                    AttributionIdentifiers.b(context);
            final SharedPreferences preferences =
                    context.getSharedPreferences("com.facebook.sdk.attributionTracking", Context.MODE_PRIVATE);
            // Keys are per application: id "123" uses "123ping" and "123json" in the same
            // preferences file.
            final String pingKey = applicationId + "ping";
            final String jsonKey = applicationId + "json";
            // A missing key reads as 0, which selects the first-publish branch below.
            long lastPing = preferences.getLong(pingKey, 0);
            String lastResponseJSON = preferences.getString(jsonKey, null);
            JSONObject publishParams;
            try {
                InstallEventBuilder.EventType eventType = InstallEventBuilder.EventType.MOBILE_INSTALL_EVENT;
                String anonymousId = AnonymousIdUtils.getAnonymousId(context);
                SdkValidator.ensureInitialized();
                // limitEventUsage is read from a separate preferences file and defaults to false.
                // A JSONException while building is wrapped in an SdkException.
                publishParams =
                        InstallEventBuilder.build(
                                eventType,
                                attributionIdentifiers,
                                anonymousId,
                                context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                                        .getBoolean("limitEventUsage", false),
                                context);
            } catch (JSONException e) {
                throw new SdkException("An error occurred while publishing install.", e);
            }

            // For id "123" this gives the path "123/activities".
            final String publishUrl = String.format("%s/activities", applicationId);
            final GraphRequest publishRequest =
                    new GraphRequest(
                            null,
                            publishUrl,
                            null,
                            HttpMethod.POST,
                            null);
            publishRequest.d = publishParams;
            GraphResponse response;
            if (lastPing != 0) {
                // Stored JSON that fails to parse is treated the same as no stored response.
                JSONObject lastResponse = null;
                try {
                    lastResponse =
                            (lastResponseJSON == null) ? null : new JSONObject(lastResponseJSON);
                } catch (JSONException je) {
                    lastResponse = null;
                }
                if (lastResponse == null) {
                    ArrayList<GraphResponse>
                            responses =
                            (ArrayList<GraphResponse>) GraphResponse
                                    .d(
                                            "true",
                                            null,
                                            new GraphRequestCallback(publishRequest));
                    response = responses.get(0);
                }
            } else {
                // Storing the current time sends later runs down the other branch. The response
                // body is stored only when response.b is not null, and apply() writes the change
                // asynchronously.
                response = publishRequest.d();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong(pingKey, System.currentTimeMillis());
                if (response.b != null) {
                    editor.putString(jsonKey, response.b.toString());
                }
                editor.apply();
            }
        } catch (Exception e) {
            FacebookRequestError f = new FacebookRequestError(null, e);
        }
    }
}
