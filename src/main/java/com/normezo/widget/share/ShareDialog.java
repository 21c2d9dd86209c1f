/*
 * Shows a share sheet as a dialog: a four-column grid of share targets built from the ShareConfig
 * in the fragment arguments, with the chosen target handed to ShareManager. onCreate must call
 * initShareOptions first, because building the grid needs shareManager and shareConfig, and then
 * it starts a background HandlerThread. When an ItemCallback is set, a tap asks it for content on
 * that worker thread, posts the result back to the main thread, and shares or saves it there.
 * Without one, the tap is only reported to the ItemClickListener. ShareManager outcomes are
 * forwarded to whichever of the two callback fields are set.
 */
package com.normezo.widget.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.android.design.dialog.AlertDialogFragment;
import com.normezo.kwatchmanager.component.R;

import java.util.List;
import java.util.Objects;

import unnamed.DialogConfig;
import unnamed.ItemCallback;
import unnamed.LogKt;
import unnamed.ShareContent;
import unnamed.ShareItem;
import unnamed.ShareManager;
import unnamed.TimeUtils;
import unnamed.ToastUtils;

/**
 * 分享
 */
public class ShareDialog extends AlertDialogFragment {


    private ShareManager shareManager;
    /**
     * Hears failure and completion by share type, alongside shareCallback; while null nothing is
     * sent to it.
     */
    private ShareCallback errorListener;
    /**
     * When non-null it supplies the ShareContent for a tapped type, called on the worker thread,
     * and hears selection, errors and success. It takes precedence over itemClickListener in
     * shareItem.
     */
    private ItemCallback shareCallback;

    private RecyclerView recyclerView;
    private ShareConfig shareConfig;

    private Context appContext;
    /**
     * Bound to the main looper so PostShareTask runs the share on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in onCreate on a new HandlerThread; ShareContentTask is posted here so fetching content
     * happens off the main thread.
     */
    private Handler workHandler;
    private ItemClickListener itemClickListener;
    /**
     * Keeps the last item handed to itemClickListener, which itself only receives the type and the
     * enabled flag.
     */
    private ShareItem pendingItem;

    public interface ShareCallback {

        /**
         * 分享失败
         */
        void onShareFailed(int id, String error);

        /**
         * 分享完成
         */
        void onShareCompleted(int id);
    }

    public interface ItemClickListener {

        /**
         * 用户点击了某个图标
         *
         * @param id      分享类型
         * @param enabled 是否可用
         */
        void onItemClicked(int id, boolean enabled);
    }

    /**
     * 创建SHAREDIALOG
     *
     * @param shareConfig 分享配置
     */
    public static ShareDialog newInstance(ShareConfig shareConfig) {
        // The config is stored as a Parcelable under SHARE_CONFIG, so it is restored with the
        // fragment; initShareOptions reads it back under the same key.
        Bundle args = new Bundle();
        args.putParcelable("SHARE_CONFIG", shareConfig);
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setArguments(args);
        return shareDialog;
    }

    private void initShareOptions() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            shareConfig = arguments.getParcelable("SHARE_CONFIG");
        }

        shareManager = new ShareManager(getActivity());
        // Errors are logged, then reported as onItemRenamed to shareCallback and as onShareFailed
        // to errorListener. Success goes to onItemRemoved and onShareCompleted. Cancel does
        // nothing.
        shareManager.callback = new ShareManager.ShareCallback() {

            @Override
            public void onError(int type, int error, String message) {
                LogKt.logInfoFormatted("ShareDialog",
                        "onError:" + type + ", error code:" + error + ", message:" + message);
                if (shareCallback != null)
                    shareCallback.onItemRenamed(type, message);

                if (errorListener != null)
                    errorListener.onShareFailed(type, message);

            }

            @Override
            public void onSuccess(int type) {
                if (shareCallback != null)
                    shareCallback.onItemRemoved(type);

                if (errorListener != null)
                    errorListener.onShareCompleted(type);
            }

            @Override
            public void onCancel(int type) {
            }

        };
        if (shareConfig != null)
            shareManager.useNativeShare = shareConfig.useNativeShare;

        DialogConfig dialogConfig = new DialogConfig();
        dialogConfig.title = shareConfig.title;
        // The grid is filled here, before setDialogParams hands the config to the base dialog.
        dialogConfig.contentView = createContentView(shareConfig.shareMode);
        dialogConfig.neutralText = getString(R.string.share_cancel);
        setDialogParams(dialogConfig);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initShareOptions only builds the manager and views, so it does not need workHandler yet.
        initShareOptions();
        HandlerThread handlerThread = new HandlerThread("ShareDialog");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
        // shareContent runs after the dialog has been dismissed, so image saving uses this
        // application context.
        appContext = getContext().getApplicationContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // quitSafely lets a ShareContentTask already posted before dismissal still run.
        if (workHandler != null) {
            workHandler.getLooper().quitSafely();
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private AppCompatImageView icon;
        private TextView text;


        private ItemViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            icon = itemView.findViewById(R.id.share_icon);
            text = itemView.findViewById(R.id.share_text);
        }

        /**
         * Disabled targets are drawn at alpha 102 of 255, about 40%. Enabled ones are reset to 255
         * because a recycled holder keeps the previous item's alpha.
         */
        private void bind(ShareItem item) {
            icon.setImageResource(item.iconRes);
            if (!item.enabled) {
                icon.setImageAlpha(102);
            } else {
                icon.setImageAlpha(255);
            }
            text.setText(item.text);
        }


    }

    private class ShareAdapter extends RecyclerView.Adapter<ItemViewHolder> {


        private Context context;
        private List<ShareItem> items;


        private ShareAdapter(Context context, List<ShareItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(context, R.layout.share_dialog_content_grid_item, null);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            holder.bind(items.get(position));
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareItem(items.get(position));
                }
            });
        }
    }

    /**
     * Exactly one path runs: shareCallback wins over itemClickListener, and with neither set a tap
     * does nothing, not even dismiss.
     */
    private void shareItem(ShareItem item) {

        // 类型 8 需要网络
        if (item.type == 8 && !TimeUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.no_network_connection);
            return;
        }
        if (shareCallback != null) {
            shareCallback.onItemSelected(item.type);
            // Save-local and circle targets get neither the loading indicator nor the
            // not-installed toast. Any other disabled target shows the toast, but its task is
            // still posted below.
            if (item.iconRes != R.drawable.share_savelocal
                    && item.iconRes != R.drawable.share_mifit_circle) {
                if (item.enabled) {
                    shareManager.showLoading(R.string.share_prepare_tips);
                }else {
                    ToastUtils.showText(getContext(), TimeUtils.getUninstalledTip(getContext(), item));
                }
            }

            // The task holds this dialog directly, so it can still run after
            // dismissAllowingStateLoss below.
            workHandler.post(new ShareContentTask(this, item));
            dismissAllowingStateLoss();
        } else if (itemClickListener != null) {
            if (item.iconRes != R.drawable.share_savelocal
                    && item.iconRes != R.drawable.share_mifit_circle) {
                if (item.enabled) {
                    shareManager.showLoading(R.string.share_prepare_tips);
                }else {
                    ToastUtils.showText(getContext(), TimeUtils.getUninstalledTip(getContext(), item));
                }
            }
            pendingItem = item;
            itemClickListener.onItemClicked(item.type, item.enabled);
            dismissAllowingStateLoss();
        }


    }

    /**
     * Runs on the main thread through PostShareTask. Every target except save-local goes to
     * ShareManager.share with isOnlyImage, which ShareContentTask has just set from the URL.
     * Save-local saves the image, or only logs the URL when imagePath is null or empty.
     */
    private void shareContent(final ShareItem item, final ShareContent content) {

        if (item.iconRes != R.drawable.share_savelocal) {
           shareManager.share(item, content, shareConfig.isOnlyImage);
        } else {
            try {
                if (content.imagePath == null || "".equals(content.imagePath)) {
                    LogKt.logVerboseFormatted("ShareDialog"," 分享的是链接, url = "+content.url);
                } else {
                    shareManager.saveImage(content.imagePath, appContext);
                }
            } catch (Exception e) {
                // Save failures are printed and then dropped, so no callback hears about them.
                e.printStackTrace();
            }
        }

    }

    private View createContentView(int shareMode) {

        View content = View.inflate(getContext(), R.layout.share_dialog_content_grid, null);
        recyclerView = content.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        // Four columns: seven targets, for example, fill one row of four and one of three.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        List<ShareItem> shareItems = shareManager.getShareItems(shareMode);
        // Filtering depends on qqZoneShareType: 0 filters only when isOnlyImage is false, 18
        // always filters, and any other value keeps the full list. For example, type 0 with
        // isOnlyImage true shows every target.
        if (shareConfig.qqZoneShareType == 0) {
            if (!shareConfig.isOnlyImage) {
                shareManager.filterItems(shareItems);
            }
        } else if (shareConfig.qqZoneShareType == 18) {
            shareManager.filterItems(shareItems);
        }

        recyclerView.setAdapter(new ShareAdapter(getContext(), shareItems));

        return content;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only asserts that the manager exists, throwing NullPointerException otherwise; the
        // result itself goes no further.
        Objects.requireNonNull(shareManager);

    }


    /**
     * 设置回调
     *
     * @param listener 点击回调
     */
    public void setOnShareItemClickedListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Static, so it reaches the dialog only through the explicit field; it runs on workHandler.
     */
    private static class ShareContentTask implements Runnable {

        private final ShareDialog dialog;
        private final ShareItem item;

        private ShareContentTask(ShareDialog dialog, ShareItem item) {
            this.dialog = dialog;
            this.item = item;
        }

        @Override
        public void run() {
            //获取内容
            ShareContent content = dialog.shareCallback.getItemView(item.type);
            //执行分享
            if (content != null) {
                // A null or empty URL marks the content as image-only; for example, url "" sets
                // isOnlyImage to true. This write precedes the post below, and shareContent reads
                // it later on the main thread.
                dialog.shareConfig.isOnlyImage = TextUtils.isEmpty(content.url);

                dialog.mainHandler.post(new PostShareTask(this, content));
            } else {
                // A null result is reported through onItemRenamed with a fixed message, and
                // nothing is shared.
                dialog.shareCallback.onItemRenamed(item.type, "ShareContent is null, nothing to share");
                dialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Carries the fetched content to the main thread, reusing the task to reach the dialog and the
     * item.
     */
    private static class PostShareTask implements Runnable {
        private final ShareContent content;
        private final ShareContentTask task;

        private PostShareTask(ShareContentTask task, ShareContent content) {
            this.task = task;
            this.content = content;
        }

        @Override
        public void run() {
            task.dialog.shareContent(task.item, content);
        }
    }

}
