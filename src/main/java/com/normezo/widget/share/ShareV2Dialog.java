/*
 * Share panel dialog that shows share targets in a five-column grid and carries a click through to
 * a share. setupManager reads the ShareConfig from the fragment arguments and builds a
 * ShareManager, whose callback forwards results to shareCallback and resultListener; it then
 * builds the grid. A click goes to dispatchTargetClick. If shareCallback is set, a ShareTask is
 * posted to a private HandlerThread; it fetches the content and posts ShareDispatchTask back to
 * mainHandler, so shareWithContent runs on the main thread. If shareCallback is not set, only
 * itemClickListener is told. Both threads share shareConfig: ShareTask writes isOnlyImage before
 * shareWithContent reads it.
 */
package com.normezo.widget.share;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.android.design.dialog.AlertDialogFragment;
import com.normezo.kwatchmanager.component.R;

import java.util.HashMap;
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
 * 分享面板Dialog
 */

public final class ShareV2Dialog extends AlertDialogFragment {
    public RecyclerView recyclerView;
    /**
     * Bound to the main looper so ShareTask can send work from the worker thread back to the UI
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ShareManager mShareManager;
    public ItemCallback shareCallback;
    public ShareConfig shareConfig;
    /**
     * Created in onCreate on the dialog's own HandlerThread, and ShareTask runs here.
     */
    public Handler mHandler;
    /**
     * Application context, passed to shareImage for type 13 shares.
     */
    public Context appContext;
    public OnItemClickListener itemClickListener;
    public ShareResultListener resultListener;
    public final String TAG = ShareV2Dialog.class.getSimpleName();

    /**
     * ShareTask and ShareDispatchTask reach the dialog's state and methods through these static
     * accessors.
     */
    public static final Handler getMainHandler(ShareV2Dialog dialog) {
        return dialog.mainHandler;
    }

    public static final ShareResultListener getResultListener(ShareV2Dialog dialog) {
        return dialog.resultListener;
    }

    public static final ShareConfig getShareConfig(ShareV2Dialog dialog) {
        return dialog.shareConfig;
    }

    public static final ItemCallback getShareCallback(ShareV2Dialog dialog) {
        return dialog.shareCallback;
    }

    public static final String getLogTag(ShareV2Dialog dialog) {
        return dialog.TAG;
    }

    public static final void onTargetClicked(ShareV2Dialog dialog, ShareItem shareItem) {
        dialog.dispatchTargetClick(shareItem);
    }

    public static final void dispatchShareWithContent(ShareV2Dialog dialog, ShareItem shareItem, ShareContent content) {
        dialog.shareWithContent(shareItem, content);
    }


    /**
     * Must run before anything reads shareConfig or mShareManager, and onCreate calls it first.
     * The arguments are expected to carry a SHARE_CONFIG parcelable, because shareConfig.title is
     * read below.
     */
    public final void setupManager() {
        if (getArguments() != null) {
            shareConfig = getArguments().getParcelable("SHARE_CONFIG");
        }
        mShareManager = new ShareManager(getActivity());
        // Results from ShareManager go to both the ItemCallback and the ShareResultListener, each
        // only if it is set, and a cancel reaches neither.
        mShareManager.callback = new ShareManager.ShareCallback() {
            @Override
            public void onSuccess(int from) {
                if (shareCallback != null) {
                    shareCallback.onItemRenamed(from);
                }
                if (resultListener != null) {
                    resultListener.onShareSuccess(from);
                }
            }

            @Override
            public void onError(int from, int code, String error) {
                LogKt.logInfoFormatted(TAG, "onError:" + from + ", error code:" + code + ", message:" + error);
                if (shareCallback != null) {
                    shareCallback.onItemRemoved(from, error);
                }
                if (resultListener != null) {
                    resultListener.onShareFailed(from, error);
                }
            }

            @Override
            public void onCancel(int from) {

            }

        };

        DialogConfig config = new DialogConfig();
        config.title = shareConfig.title;
        // createContentView reads mShareManager and shareConfig, so both must be assigned above
        // this line.
        config.contentView = createContentView(shareConfig.shareMode);
        config.neutralText = getString(R.string.share_cancel);
        setDialogParams(config);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Objects.requireNonNull(mShareManager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupManager();
        // Each dialog instance starts its own thread, whose looper onDestroy quits.
        HandlerThread thread = new HandlerThread("ShareV2Dialog");
        thread.start();
        mHandler = new Handler(thread.getLooper());
        appContext = getContext().getApplicationContext();
    }

    public void setOnShareItemClickedListener(@NonNull OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 创建内容View
     *
     * @param shareMode the share mode
     */
    public final View createContentView(int shareMode) {
        @SuppressLint("InflateParams") View view = View.inflate(getContext(), R.layout.share_v2_dialog_content_grid, null);
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        // Five columns, so seven targets, for example, fill one row of five and a second row of
        // two.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(layoutManager);
        List<ShareItem> targets = mShareManager.getTargets(shareMode);
        // Filtering depends on qqZoneShareType: with 0 the list is filtered only when isOnlyImage
        // is false, with 18 it is always filtered, and with any other value it is never filtered.
        if (shareConfig.qqZoneShareType == 0) {
            if (!shareConfig.isOnlyImage) {
                mShareManager.filterTargets(targets);
            }
        } else if (shareConfig.qqZoneShareType == 18) {
            mShareManager.filterTargets(targets);
        }
        if (shareMode == 5) {
            // The ternary below unboxes this value, so useWatermark must be non-null in mode 5;
            // true gives the label share_block_cancel and false gives share_block.
            Boolean blocked = shareConfig.useWatermark;
            Objects.requireNonNull(mShareManager);
            // 更新第一个可用的类型18条目的文字
            for (ShareItem item : targets) {
                if (item.type == 18 && item.enabled) {
                    item.label = blocked ? R.string.share_block_cancel : R.string.share_block;
                    break;
                }
            }
        }
        // The adapter keeps this same list object, so the grid shows the result of the filtering
        // and relabelling above.
        recyclerView.setAdapter(new ShareTargetAdapter(getContext(), targets));
        return view;
    }

    @Override
    public boolean usesPadding() {
        return false;
    }

    public interface OnItemClickListener {

        void onItemClicked(int target, boolean isEnable);

    }

    public interface ShareResultListener {

        void onShareSuccess(int target);

        void onShareFailed(int target, String errorMsg);

    }

    public final class ShareTargetAdapter extends RecyclerView.Adapter<ShareHolder> {

        public final List<ShareItem> items;
        public final Context context;

        public ShareTargetAdapter(@NonNull Context mContext, @NonNull List<? extends ShareItem> mLists) {
            this.context = mContext;
            // The list is cast and not copied, so the adapter and createContentView work on one
            // list.
            this.items = (List<ShareItem>) mLists;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            @SuppressLint("InflateParams") View item = View.inflate(context, R.layout.share_v2_dialog_content_grid_item, null);
            return new ShareHolder(item);
        }

        @Override
        public void onBindViewHolder(final ShareHolder holder, final int position) {
            holder.bind(items.get(position));
            // The listener uses the position from bind time and sends the item to the same click
            // path the static onTargetClicked uses.
            holder.itemView.setOnClickListener(v -> dispatchTargetClick(ShareTargetAdapter.this.items.get(position)));
        }


    }

    /**
     * Type 8 needs a network connection; when offline it shows a toast and returns before any
     * callback or dismissal. With shareCallback set, the share goes through ShareTask. Otherwise
     * itemClickListener receives only the type and the enabled flag. If neither is set, the click
     * does nothing and the dialog stays open.
     */
    public final void dispatchTargetClick(@NonNull ShareItem shareItem) {
        if (shareItem.type == 8) {
            if (!TimeUtils.isNetworkConnected(getContext())) {
                ToastUtils.showToast(getContext(), R.string.no_network_connection);
                return;
            }
        }
        if (shareCallback != null) {
            // 回调给外部处理
            shareCallback.onItemSelected(shareItem.type);
            // The tip rules are the same in both branches: types 13 and 14 get no tip, a disabled
            // item gets the uninstalled tip, and an enabled item gets share_prepare_tips unless
            // its type is 16 to 19. For example, an enabled type 18 shows no tip, while an enabled
            // type 8 does.
            if (shareItem.type != 13 && shareItem.type != 14) {
                if (shareItem.enabled) {
                    if (shareItem.type != 16
                            && shareItem.type != 17
                            && shareItem.type != 18
                            && shareItem.type != 19) {
                        mShareManager.showTip(R.string.share_prepare_tips);
                    }
                } else {
                    ToastUtils.showTextToast(getContext(), TimeUtils.getUninstalledTip(getContext(), shareItem));
                }
            }
            // The content lookup runs later on the worker thread, and the dialog is dismissed at
            // once without waiting for it.
            mHandler.post(new ShareTask(this, shareItem));
            dismissAllowingStateLoss();
        } else if (itemClickListener != null) {
            if (shareItem.type == 13
                    || shareItem.type == 14) {
                // 这两种类型不提示
            } else {
                if (shareItem.enabled) {
                    if (shareItem.type != 16
                            && shareItem.type != 17
                            && shareItem.type != 18
                            && shareItem.type != 19) {
                        mShareManager.showTip(R.string.share_prepare_tips);
                    }
                } else {
                    ToastUtils.showTextToast(getContext(), TimeUtils.getUninstalledTip(getContext(), shareItem));
                }
            }
            // This branch starts no share itself, so any sharing is left to the listener.
            itemClickListener.onItemClicked(shareItem.type, shareItem.enabled);
            dismissAllowingStateLoss();
        }
    }

    public static final class ShareHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView icon;
        public final TextView label;

        public ShareHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.share_icon);
            label = itemView.findViewById(R.id.share_label);
        }

        /**
         * An alpha of 102 out of 255 dims disabled icons to 40 percent. The else branch sets full
         * alpha again because a recycled holder keeps the alpha of its previous item.
         */
        public final void bind(@NonNull ShareItem data) {
            icon.setImageResource(data.iconRes);
            if (!data.enabled) {
                icon.setImageAlpha(102);
            } else {
                icon.setImageAlpha(255);
            }
            label.setText(data.label);
        }

    }

    /**
     * Called on the main thread through ShareDispatchTask. Type 13 is handled here alone: a
     * non-empty imagePath goes to shareImage with the application context, an empty one is only
     * logged, and any exception is printed, not rethrown. Every other type goes to shareContent
     * with the isOnlyImage flag that ShareTask set.
     */
    public final void shareWithContent(@NonNull ShareItem shareItem, @NonNull ShareContent content) {
        if (shareItem.type == 13) {
            try {
                if (TextUtils.isEmpty(content.imagePath)) {
                    LogKt.logVerboseFormatted(TAG, " 分享的是链接, url = " + content.url);
                } else {
                    mShareManager.shareImage(content.imagePath, appContext);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        mShareManager.shareContent(shareItem, content, shareConfig.isOnlyImage);
    }

    public HashMap cache;

    /**
     * Works when cache is null, and runs from onDestroyView.
     */
    public void clearCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Already posted share tasks still run before the worker thread ends.
        if (mHandler != null) {
            mHandler.getLooper().quitSafely();
        }
    }

}
