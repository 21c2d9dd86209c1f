package unnamed;

import com.normezo.account.ui.login.LoginErrorFragment;

/** Sends the contact typed in the login-error dialog as feedback. */
public final class FeedbackSubmitListener implements LoginErrorFragment.FeedbackListener {
    public final FeedbackHelper helper;
    public final FeedbackHelper.Callback callback;

    public FeedbackSubmitListener(FeedbackHelper helper, FeedbackHelper.Callback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onFeedback(String contact) {
        helper.submit(contact, callback);
    }
}
