package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.FileUriExposedException;
import android.text.TextUtils;
import android.widget.Toast;

import com.normezo.kwatchmanager.component.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The share sheets' targets and the share itself. A share goes out as an Android send intent,
 * aimed at the target's app when that app is installed and through the system chooser otherwise;
 * saving copies the image into the app's pictures folder.
 */
public class ShareManager {

    public interface ShareCallback {
        void onSuccess(int type);

        void onError(int type, int code, String message);

        default void onCancel(int type) {
        }

        default void onClicked(int type) {
        }
    }

    /** Share types: the system sheet, the messaging apps, the in-app circle (needs a network) and saving. */
    public static final int TYPE_SYSTEM = 0;
    public static final int TYPE_WECHAT = 1;
    public static final int TYPE_MOMENTS = 2;
    public static final int TYPE_QQ = 3;
    public static final int TYPE_QZONE = 4;
    public static final int TYPE_WEIBO = 5;
    public static final int TYPE_CIRCLE = 8;
    public static final int TYPE_SAVE = 9;

    public final Activity activity;
    public ShareCallback callback;
    public boolean useNativeShare;
    public int shareType = -1;
    public int shareFrom;

    public ShareManager(Activity activity) {
        this.activity = activity;
    }

    static String packageOf(int type) {
        switch (type) {
            case TYPE_WECHAT:
            case TYPE_MOMENTS:
                return "com.tencent.mm";
            case TYPE_QQ:
            case TYPE_QZONE:
                return "com.tencent.mobileqq";
            case TYPE_WEIBO:
                return "com.sina.weibo";
            default:
                return null;
        }
    }

    public boolean isInstalled(int type) {
        String pkg = packageOf(type);
        return pkg == null || activity.getPackageManager().getLaunchIntentForPackage(pkg) != null;
    }

    public List<ShareItem> getShareItems(int mode) {
        int[][] targets = {
                {TYPE_WECHAT, R.drawable.share_wechat, R.string.share_wechat},
                {TYPE_MOMENTS, R.drawable.share_moments, R.string.share_moments},
                {TYPE_QQ, R.drawable.share_qq, R.string.share_qq},
                {TYPE_QZONE, R.drawable.share_qzone, R.string.share_qzone},
                {TYPE_WEIBO, R.drawable.share_weibo, R.string.share_weibo},
                {TYPE_CIRCLE, R.drawable.share_mifit_circle, R.string.share_circle},
                {TYPE_SYSTEM, R.drawable.share_system, R.string.share_system},
                {TYPE_SAVE, R.drawable.share_savelocal, R.string.share_save_local},
        };
        List<ShareItem> items = new ArrayList<>();
        for (int[] t : targets) {
            items.add(new ShareItem(t[0], t[1], t[2], activity.getString(t[2]), isInstalled(t[0])));
        }
        return items;
    }

    public List<ShareItem> getAllShareItems(int mode) {
        return getShareItems(mode);
    }

    public List<ShareItem> getTargets(int mode) {
        return getShareItems(mode);
    }

    /** Takes out the target that cannot take an image alone. */
    public void filterItems(List<ShareItem> items) {
        for (Iterator<ShareItem> it = items.iterator(); it.hasNext(); ) {
            if (it.next().type == TYPE_QZONE) it.remove();
        }
    }

    public void filterShareItems(List<ShareItem> items) {
        filterItems(items);
    }

    public void filterTargets(List<ShareItem> items) {
        filterItems(items);
    }

    public void setShareType(int type, int from) {
        shareType = type;
        shareFrom = from;
        if (callback != null) callback.onClicked(type);
    }

    public void share(int type, int from) {
        setShareType(type, from);
    }

    public void selectShare(int type, int from) {
        setShareType(type, from);
    }

    public void showTips(int res) {
        Toast.makeText(activity, res, Toast.LENGTH_SHORT).show();
    }

    public void showTip(int res) {
        showTips(res);
    }

    public void showLoading(int res) {
        showTips(res);
    }

    public void share(ShareItem item, ShareContent content, boolean onlyImage) {
        shareType = item.type;
        Intent send = new Intent(Intent.ACTION_SEND);
        boolean image = !TextUtils.isEmpty(content.imagePath);
        if (image) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(content.imagePath)));
        } else {
            send.setType("text/plain");
        }
        if (!onlyImage || !image) {
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(content.title)) text.append(content.title);
            if (!TextUtils.isEmpty(content.text)) text.append(text.length() > 0 ? "\n" : "").append(content.text);
            if (!TextUtils.isEmpty(content.url)) text.append(text.length() > 0 ? "\n" : "").append(content.url);
            send.putExtra(Intent.EXTRA_SUBJECT, content.title);
            send.putExtra(Intent.EXTRA_TEXT, text.toString());
        }
        String pkg = packageOf(item.type);
        Intent intent = send;
        if (pkg != null && !useNativeShare && isInstalled(item.type)) {
            send.setPackage(pkg);
        } else {
            intent = Intent.createChooser(send, activity.getString(R.string.share_system));
        }
        try {
            activity.startActivity(intent);
            if (callback != null) callback.onSuccess(item.type);
        } catch (ActivityNotFoundException | FileUriExposedException e) {
            if (callback != null) callback.onError(item.type, -1, e.getMessage());
        }
    }

    public void shareContent(ShareItem item, ShareContent content, boolean onlyImage) {
        share(item, content, onlyImage);
    }

    /** Copies the image into the app's pictures folder and reports the result as a share of type 9. */
    public void saveImage(String imagePath, Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File source = new File(imagePath);
        File target = new File(dir, source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            if (callback != null) callback.onSuccess(TYPE_SAVE);
        } catch (IOException e) {
            if (callback != null) callback.onError(TYPE_SAVE, -1, e.getMessage());
        }
    }

    public void saveLocal(String imagePath, Context context) {
        saveImage(imagePath, context);
    }

    public void shareImage(String imagePath, Context context) {
        saveImage(imagePath, context);
    }
}
