package unnamed;

import com.normezo.account.ui.login.LoginErrorFragment;

/** Sends the contact typed in the phone screens' login-error dialog as feedback. */
public final class FeedbackDialogListener implements LoginErrorFragment.FeedbackListener {
    public final FeedbackBridge bridge;
    public final FeedbackBridge.FeedbackCallback callback;

    public FeedbackDialogListener(FeedbackBridge bridge, FeedbackBridge.FeedbackCallback callback) {
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public void onFeedback(String contact) {
        bridge.submit(contact, callback);
    }
}
