/*
 * Handles the Graph API reply to a device-share code request. An error reply, or a reply missing
 * the expected fields, ends the fragment's activity with an error. Otherwise a new RequestState
 * holding the user code and expiry is handed to the fragment.
 */
package unnamed;

import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.share.internal.DeviceShareDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCodeRequestCallback implements GraphRequest.Callback {
    public final DeviceShareDialogFragment fragment;

    public DeviceCodeRequestCallback(DeviceShareDialogFragment deviceShareDialogFragment) {
        this.fragment = deviceShareDialogFragment;
    }

    @Override
    public void onCompleted(GraphResponse graphResponse) {
        FacebookRequestError error = graphResponse.error;
        if (error != null) {
            this.fragment.finishActivityWithError(error);
            return;
        }
        JSONObject jsonObject = graphResponse.graphObject;
        DeviceShareDialogFragment.RequestState requestState = new DeviceShareDialogFragment.RequestState();
        try {
            // getString and getLong throw JSONException when a key is absent or has the wrong
            // type. The state is passed on only after both fields parse, so the fragment never
            // receives a half-filled state.
            requestState.userCode = jsonObject.getString("user_code");
            requestState.expiresIn = jsonObject.getLong("expires_in");
            this.fragment.setCurrentRequestState(requestState);
        } catch (JSONException e) {
            this.fragment.finishActivityWithError(new FacebookRequestError(0, "", "Malformed server response"));
        }
    }
}
