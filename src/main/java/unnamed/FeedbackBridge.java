package unnamed;

/** The phone screens' name for FeedbackHelper, whose callback calls the start onSubmitting. */
public final class FeedbackBridge extends FeedbackHelper {

    public interface FeedbackCallback {
        void onSuccess();

        void onSubmitting();

        void onFailure();
    }

    public void submit(String contact, FeedbackCallback callback) {
        submit(contact, new Callback() {
            @Override
            public void onStart() {
                callback.onSubmitting();
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }
}
