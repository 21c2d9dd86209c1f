package unnamed;

import android.content.Context;

/**
 * Keeps a screen's status dialog: made on the first showLoading, reused with a new message after
 * that, and made again once a caller has let it go (setDialog(null)).
 */
public class LoadingController implements DialogContainer {
    public final Context context;
    public StatusDialog loadingDialog;

    public LoadingController(Context context) {
        this.context = context;
    }

    @Override
    public void showLoading(int messageRes) {
        String message = context.getString(messageRes);
        if (loadingDialog == null) {
            loadingDialog = StatusDialog.create(context, message);
        } else {
            loadingDialog.messageView.setText(message);
        }
        loadingDialog.dialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void dismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public StatusDialog getStatusDialog() {
        return loadingDialog;
    }

    public StatusDialog getDialog() {
        return loadingDialog;
    }

    public void setDialog(StatusDialog dialog) {
        loadingDialog = dialog;
    }
}
