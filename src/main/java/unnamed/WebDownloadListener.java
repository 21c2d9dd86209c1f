/*
 * Handles WebView download requests. onDownloadStart first requires the external-storage write
 * permission, offering a settings dialog when it is missing, and then requires a network
 * connection. Items from the virtual watch or the guide download at once when a connected Wi-Fi
 * network decides the check, and otherwise only after a confirmation dialog. Every other item
 * opens the URL in an outside activity. startDownload enqueues a DownloadManager request into the
 * public "mi_file" directory and reports the download id and file name to AppUtils.
 */
package unnamed;

import unnamed.ToastUtils;
import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.normezo.android.design.dialog.AlertDialogFragment;
import com.normezo.discovery.bridge.model.WebItem;
import com.normezo.kwatchmanager.component.R;

public class WebDownloadListener implements DownloadListener {

    public WebItem webItem;
    /**
     * The dialogs cast this to AppCompatActivity, so it must be one when a dialog is shown.
     */
    public Context context;

    public WebDownloadListener(WebItem webItem, Context context) {
        this.webItem = webItem;
        this.context = context;
    }

    public final void startDownload(String url) {
        // The start toast appears before the storage check, so it shows even when storage is not
        // mounted.
        Toast.makeText(context, R.string.start_download, Toast.LENGTH_SHORT).show();

        // External storage has to be mounted
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            Uri uri=null;
            try {
                uri = Uri.parse(url);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Downloads may use mobile data or Wi-Fi, but not while roaming.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverRoaming(false);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setVisibleInDownloadsUi(true);
            // onDownloadStart calls this only for virtual-watch or guide items, so one of the two
            // branches below sets the name.
            String downloadFileName = null;
            try {
                if(webItem.isFromVirtualWatch()){
                    // The millisecond timestamp keeps names of repeated downloads distinct.
                    downloadFileName = context.getString(R.string.amazfit_watch_app) + "_" + System.currentTimeMillis() + ".apk";
                    AppUtils.getLazyInstance().showMessage(context.getString(R.string.amazfit_app_download_ok,context.getString(R.string.amazfit_watch_app)));
                }else if(webItem.isFromCcbGuide()){
                    downloadFileName = "ccb" + "_" + System.currentTimeMillis()+ ".apk";
                    AppUtils.getLazyInstance().showMessage(context.getString(R.string.ccb_download_success));

                }
                request.setDestinationInExternalPublicDir("mi_file", downloadFileName);
                DownloadManager manager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
                // The id returned by enqueue is reported to AppUtils twice, once alone and once
                // with the file name.
                long enqueue = manager.enqueue(request);
                AppUtils.getLazyInstance().onEnqueued(enqueue);
                AppUtils.getLazyInstance().onEnqueuedFile(enqueue, downloadFileName);
            } catch (Exception e) {
                LogKt.logVerboseFormatted("", "Exception = " + e);
            }

        }
        else
        {
            Context context=this.context;
            ToastUtils.showToast(context, context.getString(R.string.sdcarderror));
        }
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition,
                                String mimeType, long contentLength) {
        LogKt.logFormatted("CustomDownloadHandler","onDownloadStart :");
        // Without permission, the URL is passed to neither button, so the download does not resume
        // after the user grants access.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            AppCompatActivity activity = (AppCompatActivity) context;
            new AlertDialogFragment.Builder(activity)
                    .setTitleRes(R.string.no_sdcard_permission_title)
                    .setMessageRes(R.string.no_sdcard_permission_messgae)
                    .setCancelable(false)
                    .setNegativeButtonRes(R.string.cancel, CancelClickListener.INSTANCE)
                    .setPositiveButtonRes(R.string.per_go_setting, new GoSettingClickListener(activity))
                    .showDialog(activity.getSupportFragmentManager());
        } else {
            // Without any network, the user only sees a toast and nothing else happens.
            if (!CommonUtilsKt.isNetworkConnected(context)) {
                Toast.makeText(context, R.string.no_network_connection, Toast.LENGTH_SHORT).show();
            } else {
                if(webItem.isFromVirtualWatch() || webItem.isFromCcbGuide()){
                    boolean networkConnected = false;
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    // Only a connected Wi-Fi network allows downloading without asking
                    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
                    // The first connected Wi-Fi, Ethernet or mobile entry decides the result, and
                    // only Wi-Fi sets it true. For example, [mobile connected, Wi-Fi connected]
                    // gives false and shows the dialog.
                    for (int i = 0; i < netInfo.length; i++) {
                        if (netInfo[i].getType() == ConnectivityManager.TYPE_WIFI) {
                            if (netInfo[i].isConnected()) {
                                networkConnected = true;
                                break;
                            }
                        } else if (netInfo[i].getType() == ConnectivityManager.TYPE_ETHERNET) {
                            if (netInfo[i].isConnected()) {
                                networkConnected = false;
                                break;
                            }
                        } else if (netInfo[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                            if (netInfo[i].isConnected()) {
                                networkConnected = false;
                                break;
                            }
                        }
                    }
                    if (networkConnected) {
                        startDownload(url);
                    } else {
                        String title = null;
                        // The dialog title follows webItem.from, and any other value leaves the
                        // title null.
                        switch (webItem.from){
                            case "FROM_VIRTUAL_WATCH":
                                title = context.getString(R.string.amazfit_watch_app);
                                break;
                            case "FROM_CCB_GUIDE":
                                title = context.getString(R.string.ccb_app_name);
                                break;
                        }
                        // Continue starts the same URL's download, and exit just closes the
                        // dialog.
                        new AlertDialogFragment.Builder(context)
                                .setCancelable(false)
                                .setTitle(title)
                                .setMessageRes(R.string.apk_force_upgrade_wifi_status)
                                .setPositiveButtonRes(R.string.continue_update,(dialog, which) -> startDownload(url))
                                .setNegativeButtonRes(R.string.exit,null)
                                .showDialog(((AppCompatActivity)context).getSupportFragmentManager());
                    }

                }else {
                    // Other items hand the URL to whatever activity handles ACTION_VIEW instead of
                    // downloading here.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url.toString()));
                    context.startActivity(i);
                }

            }
        }
    }
}
