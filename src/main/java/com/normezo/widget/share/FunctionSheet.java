/*
 * A dialog fragment that shows an optional grid of share targets above a list of function entries
 * and a cancel button. onCreate reads a ShareConfig from the arguments, builds the ShareManager
 * and its share items when sharing is on, and starts a background HandlerThread. Tapping a target
 * records selectedItem, tells the listener, and posts a ShareContentLoader to that thread. The
 * loader gets the content from the listener and posts a ShareContentRunnable to the share
 * RecyclerView, which calls performShare on the UI thread. onDestroy ends the background thread.
 */
package com.normezo.widget.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.android.design.dialog.BaseDialogFragment;
import com.normezo.kwatchmanager.component.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FunctionItem;
import unnamed.FunctionSheetListener;
import unnamed.FunctionType;
import unnamed.LogKt;
import unnamed.ShareContent;
import unnamed.ShareItem;
import unnamed.ShareManager;
import unnamed.TimeUtils;
import unnamed.ToastUtils;

public class FunctionSheet extends BaseDialogFragment {

    /**
     * hasShare decides whether the share grid is built; postShareTask decides whether a share tap
     * posts a content loader.
     */
    public boolean hasShare = false, postShareTask = true;

    public RecyclerView shareRecycler;
    public View functionLine;
    public RecyclerView functionRecycler;
    public View cancelButton;

    /**
     * Used by saveLocal in performShare, which usually runs after handleShareSelection has already
     * dismissed the sheet.
     */
    public Context appContext;

    public ShareManager shareManager;

    public List<ShareItem> shareItems;
    public List<FunctionItem> functionItems;

    public ShareConfig shareConfig;
    /**
     * Set in handleShareSelection and read by onShareContentLoaded and the uninstalled-app notice.
     */
    public ShareItem selectedItem;
    /**
     * Backed by the HandlerThread started in onCreate, so content loading runs off the main
     * thread.
     */
    public Handler handler;

    public FunctionSheetListener listener;

    /**
     * These static accessors let ShareContentLoader and ShareContentRunnable reach the sheet's
     * state.
     */
    public static FunctionSheetListener getListener(FunctionSheet sheet) {
        return sheet.listener;
    }

    public static ShareConfig getShareConfig(FunctionSheet sheet) {
        return sheet.shareConfig;
    }

    public static RecyclerView getShareRecycler(FunctionSheet sheet) {
        return sheet.shareRecycler;
    }

    public static void shareFromSheet(FunctionSheet sheet, ShareItem shareItem, ShareContent shareContent) {
        sheet.performShare(shareItem, shareContent);
    }

    @Override
    public View createContentView() {
        View contentView = View.inflate(getContext(), R.layout.function_sheet, null);
        shareRecycler = (RecyclerView) contentView.findViewById(R.id.share);
        functionLine = contentView.findViewById(R.id.function_line);
        functionRecycler = (RecyclerView) contentView.findViewById(R.id.function);

        // shareItems is built only when hasShare is true; otherwise the grid and its separator
        // line are hidden.
        if (hasShare) {
            shareRecycler.setHasFixedSize(true);
            GridShareAdapter gridApater = new GridShareAdapter(getContext(), shareItems);
            shareRecycler.setAdapter(gridApater);
        } else {
            shareRecycler.setVisibility(View.GONE);
            functionLine.setVisibility(View.GONE);
        }

        functionRecycler.setHasFixedSize(true);
        ListFunctionAdapter listFunctionAdapter = new ListFunctionAdapter(getContext(), functionItems);
        functionRecycler.setAdapter(listFunctionAdapter);

        cancelButton = contentView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tolerates being called after the host state has been saved.
                dismissAllowingStateLoss();
            }
        });
        return contentView;
    }

    @Override
    public boolean usesPadding() {
        return false;
    }

    public final List<FunctionItem> buildFunctionItems() {
        List<FunctionItem> functions = new ArrayList<>();
        // The function list holds a single refresh entry.
        FunctionItem functionFunc = new FunctionItem(getString(R.string.function_refresh), R.drawable.share_refresh);
        functionFunc.type = FunctionType.refresh;
        functions.add(functionFunc);
        return functions;
    }

    public final void initShareManager() {
        shareManager = new ShareManager(getActivity());
        shareItems = shareManager.getAllShareItems(2);
        // Qzone share type 18 always filters the items, type 0 filters them only when the share is
        // not image-only, and any other value keeps the full list.
        switch (shareConfig.qqZoneShareType) {
            case 18:
                shareManager.filterShareItems(shareItems);
                break;

            case 0:
                if (!shareConfig.isOnlyImage) {
                    shareManager.filterShareItems(shareItems);
                }
                break;
        }

        // Success and error results go to the listener when one is set; clicks are only logged.
        shareManager.callback = new ShareManager.ShareCallback() {
            @Override
            public void onClicked(int shareType) {
                LogKt.logVerboseFormatted("FunctionSheet", "onClicked:" + shareType);
            }

            @Override
            public void onSuccess(int shareType) {
                if (listener != null) {
                    listener.onShareSuccess(shareType);
                }
            }

            @Override
            public void onError(int shareType, int resultCode, String errorMessage) {
                LogKt.logInfoFormatted("FunctionSheet", "onError:" + shareType);
                if (listener != null) {
                    listener.onShareError(shareType, errorMessage);
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Content loaders already posted still run before the background thread ends.
        handler.getLooper().quitSafely();
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is kept so that later saving does not depend on this fragment's
        // context.
        appContext = getContext().getApplicationContext();
        Bundle args = getArguments();
        if (args != null) {
            // A parcelled ShareConfig under SHARE_ITEM takes priority; HAS_SHARE is read only when
            // that config is missing. With no arguments, hasShare stays false.
            shareConfig = args.getParcelable("SHARE_ITEM");
            if (shareConfig != null) {
                hasShare = shareConfig.hasShare;
            } else {
                hasShare = args.getBoolean("HAS_SHARE");
            }
        }

        if (hasShare) {
            // Must run after shareConfig is read, because initShareManager uses its Qzone share
            // type.
            initShareManager();
        }

        functionItems = new ArrayList<>();
        functionItems.addAll(buildFunctionItems());

        // The thread starts here and stops in onDestroy; handleShareSelection posts work to it
        // through handler.
        HandlerThread handlerThread = new HandlerThread("FunctionSheet");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Always stores a ShareConfig, so onCreate reads hasShare from that config and not from
     * HAS_SHARE.
     */
    public static FunctionSheet newInstance(boolean hasShare) {
        Bundle args = new Bundle();
        ShareConfig shareConfig = new ShareConfig();
        shareConfig.hasShare = hasShare;
        args.putParcelable("SHARE_ITEM", shareConfig);
        FunctionSheet fragment = new FunctionSheet();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(FunctionSheetListener listener) {
        this.listener = listener;
    }

    /**
     * Committing while allowing state loss keeps show from throwing if it is called after the
     * activity state is saved.
     */
    @Override
    public void show(FragmentManager fragmentManager, String s) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, s);
        transaction.commitAllowingStateLoss();
    }

    public final void performShare(ShareItem shareItem, ShareContent shareContent) {
        // Any target other than save-local goes to shareManager.share. Save-local writes the image
        // only when imagePath is non-empty, and otherwise just logs the url. Exceptions during
        // saving are printed and not rethrown.
        if (shareItem.iconRes != R.drawable.share_savelocal) {
            shareManager.share(shareItem, shareContent, shareConfig.isOnlyImage);
        } else {
            try {
                if (shareContent.imagePath != null && !"".equals(shareContent.imagePath)) {
                    shareManager.saveLocal(shareContent.imagePath, appContext);
                } else {
                    LogKt.logVerboseFormatted("FunctionSheet", " 分享的是链接, url = " + shareContent.url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onShareContentLoaded(ShareContent shareContent) {
        // Null content is ignored, and the last selectedItem is used as the target.
        if (shareContent != null) {
            performShare(selectedItem, shareContent);
        }
    }

    public final void handleFunctionSelection(FunctionItem functionItem) {
        // The sheet closes before the listener is told which function was chosen.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onFunctionClick(functionItem);
        }
    }

    public final void handleShareSelection(ShareItem item) {
        // Items of type 8 need a network connection. Without one, a toast is shown and the sheet
        // stays open.
        if (item.type == 8
                && !TimeUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.no_network_connection);
            return;
        }

        selectedItem = item;
        // Everything below runs only when a listener is set. Without one, no loader is posted and
        // the sheet is not dismissed.
        if (listener != null) {
            listener.onItemSelected(item.type);

            // Save-local and mifit-circle items get no message. Other items show a preparing tip
            // when enabled, or an app-not-installed notice when disabled.
            if (item.iconRes != R.drawable.share_savelocal &&
                    item.iconRes != R.drawable.share_mifit_circle) {
                if (item.enabled) {
                    shareManager.showTips(R.string.share_prepare_tips);
                } else {
                    ToastUtils.showText(getContext(), TimeUtils.getUninstalledTip(getContext(), selectedItem));
                }
            }

            if (postShareTask) {
                // The loader calls listener.getShareContent on the background thread.
                handler.post(new ShareContentLoader(this, item));
            }
            // Dismissing right after posting is allowed because the loader runs on the handler
            // thread, and quitSafely in onDestroy still runs work that was already queued.
            dismissAllowingStateLoss();
        }
    }

    public static class ShareViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView icon;
        public TextView label;

        public View itemView;

        public ShareViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            icon = itemView.findViewById(R.id.share_icon);
            label = itemView.findViewById(R.id.share_text);
        }

        public void bindShareItem(ShareItem shareItem) {
            icon.setImageResource(shareItem.iconRes);
            if (!shareItem.enabled) {
                // An alpha of 102 out of 255, about 40% opacity, dims targets that cannot be used.
                icon.setImageAlpha(102);
            } else {
                icon.setImageAlpha(255);
            }
            label.setText(shareItem.label);
        }

        public void bindFunctionItem(FunctionItem functionItem) {
            // Function icons are set as the background, while share icons are set as the image.
            icon.setBackgroundResource(functionItem.iconRes);
            label.setText(functionItem.title);
        }
    }

    /**
     * An inner class, so that item clicks can call the sheet's handleShareSelection.
     */
    public class GridShareAdapter extends RecyclerView.Adapter<ShareViewHolder> {
        public Context context;
        public List<ShareItem> shareItems;

        public GridShareAdapter(Context context, List<ShareItem> items) {
            this.context = context;
            shareItems = items;
        }

        @Override
        public int getItemCount() {
            return shareItems.size();
        }

        @NonNull
        @Override
        public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View contentView = LayoutInflater.from(context)
                    .inflate(R.layout.function_sheet_grid_item, viewGroup, false);
            return new ShareViewHolder(contentView);
        }

        @Override
        public void onBindViewHolder(@NonNull ShareViewHolder holder, final int position) {
            holder.bindShareItem(shareItems.get(position));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured when the item was bound.
                    handleShareSelection(shareItems.get(position));
                }
            });
        }
    }

    /**
     * Reuses the share grid item layout and ShareViewHolder for the function entries.
     */
    public class ListFunctionAdapter extends RecyclerView.Adapter<ShareViewHolder> {
        public Context context;
        public List<FunctionItem> functions = new ArrayList<>();

        public ListFunctionAdapter(Context context, List<FunctionItem> functions) {
            this.context = context;
            this.functions = functions;
        }

        @Override
        public int getItemCount() {
            return functions.size();
        }

        @NonNull
        @Override
        public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View contentView = LayoutInflater.from(context)
                    .inflate(R.layout.function_sheet_grid_item, viewGroup, false);
            return new ShareViewHolder(contentView);
        }

        @Override
        public void onBindViewHolder(@NonNull ShareViewHolder holder, final int position) {
            holder.bindFunctionItem(functions.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleFunctionSelection(functions.get(position));
                }
            });
        }
    }
}
