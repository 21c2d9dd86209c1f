package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.normezo.android.design.dialog.loading.LoadingDialog;

/**
 * The status dialog of the account and sleep screens: the loading box with its message, which can
 * also show a result for a given time and then close, telling the caller's listener. The screens
 * were written against listeners of several names; each nested type offers the calls its
 * callers override.
 */
public class StatusDialog extends LoadingDialog {
    /** The same window and message view as dialog and messageView, under the other names used. */
    public final Dialog alertDialog;
    public final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback {
        default void onShown(StatusDialog dialog) {
        }

        default void onConfirm(StatusDialog dialog) {
        }

        default void onDismissed(StatusDialog dialog) {
        }

        default void onCancel(StatusDialog dialog) {
        }

        default void onFinish(StatusDialog dialog) {
        }
    }

    public interface Listener {
        default void onShow(StatusDialog dialog) {
        }

        default void onConfirm(StatusDialog dialog) {
        }

        default void onDismiss(StatusDialog dialog) {
        }
    }

    public interface DialogCallback {
        default void onDismissed(StatusDialog dialog) {
        }

        default void onConfirm(StatusDialog dialog) {
        }

        default void onCancelled(StatusDialog dialog) {
        }

        default void onCancel(StatusDialog dialog) {
        }
    }

    public interface OnActionListener extends DialogCallback {
    }

    public interface StateListener {
        default void onFinish(StatusDialog dialog) {
        }

        default void onCancel(StatusDialog dialog) {
        }
    }

    public interface OnResultListener {
        default void onDismiss(StatusDialog dialog) {
        }

        default void onCancel(StatusDialog dialog) {
        }
    }

    public interface OnFinishListener {
        default void onFinish(StatusDialog dialog) {
        }

        default void onCancel(StatusDialog dialog) {
        }
    }

    public StatusDialog(Context context) {
        super(context);
        alertDialog = dialog;
        textView = messageView;
    }

    public static StatusDialog create(Context context) {
        return new StatusDialog(context);
    }

    public static StatusDialog create(Context context, CharSequence message) {
        StatusDialog dialog = new StatusDialog(context);
        dialog.messageView.setText(message);
        return dialog;
    }

    public static StatusDialog showLoading(Context context, CharSequence message) {
        StatusDialog dialog = create(context, message);
        dialog.show();
        return dialog;
    }

    /** Drops a timed close still pending from an earlier message, so the dialog can show a new one. */
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void updateMessage(CharSequence message, DialogInterface.OnDismissListener onDismiss) {
        messageView.setText(message);
        dialog.setOnDismissListener(onDismiss);
    }

    public void showFailure(String message, DialogInterface.OnDismissListener onDismiss) {
        showError(message, onDismiss);
    }

    public void dismissWithMessage(String message, DialogInterface.OnDismissListener onDismiss) {
        showError(message, onDismiss);
    }

    /**
     * Shows message for delayMillis, then closes and runs done; cancelled runs if the user backs
     * out first, and done then does not run.
     */
    private void showFor(CharSequence message, long delayMillis, Runnable shown, Runnable done, Runnable cancelled) {
        messageView.setText(message);
        Runnable finish = () -> {
            dialog.setOnCancelListener(null);
            dismiss();
            done.run();
        };
        dialog.setOnCancelListener(d -> {
            handler.removeCallbacks(finish);
            cancelled.run();
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
        shown.run();
        handler.postDelayed(finish, delayMillis);
    }

    public void showSuccess(String message, long delayMillis, Callback callback) {
        showMessage(message, delayMillis, callback);
    }

    public void showMessage(String message, long delayMillis, Callback callback) {
        showFor(message, delayMillis, () -> callback.onShown(this), () -> {
            callback.onConfirm(this);
            callback.onDismissed(this);
            callback.onFinish(this);
        }, () -> callback.onCancel(this));
    }

    public void showSuccess(String message, long delayMillis, Listener listener) {
        showMessage(message, delayMillis, listener);
    }

    public void showMessage(String message, long delayMillis, Listener listener) {
        showFor(message, delayMillis, () -> listener.onShow(this), () -> {
            listener.onConfirm(this);
            listener.onDismiss(this);
        }, () -> { });
    }

    public void showMessage(String message, long delayMillis, OnFinishListener listener) {
        showFor(message, delayMillis, () -> { }, () -> listener.onFinish(this), () -> listener.onCancel(this));
    }

    public void showSuccessDelayed(String message, long delayMillis, StateListener listener) {
        showFor(message, delayMillis, () -> { }, () -> listener.onFinish(this), () -> listener.onCancel(this));
    }

    public void showAutoDismiss(String message, long delayMillis, DialogCallback callback) {
        showFor(message, delayMillis, () -> { }, () -> {
            callback.onConfirm(this);
            callback.onDismissed(this);
        }, () -> {
            callback.onCancel(this);
            callback.onCancelled(this);
        });
    }

    public void showSuccessAndDismiss(String message, long delayMillis, OnResultListener listener) {
        showFor(message, delayMillis, () -> { }, () -> listener.onDismiss(this), () -> listener.onCancel(this));
    }
}
