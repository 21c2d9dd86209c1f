/*
 * Shows the share targets from ShareManager.getShareItems(1) as a RecyclerView of icons and passes
 * a tapped target to ShareManager.share. onCreate reads the layout arguments and builds the
 * manager and the item list. onCreateView binds that list through ShareAdapter, and onViewCreated
 * applies the item height. ShareAdapter drops repeated taps and hands the rest to onItemSelected.
 * That method checks the network for type 8, notifies clickListener, starts the share, shows a tip
 * or toast, then notifies shareListener.
 */
package com.normezo.widget.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.component.R;

import java.util.List;
import java.util.Objects;

import unnamed.ShareItem;
import unnamed.ShareManager;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.ShareItemListener;

public class SharePanel extends Fragment {
    public int itemHeight;
    public int backgroundColor;
    public RecyclerView recyclerView;
    public View.OnClickListener clickListener;
    public ShareItemListener shareListener;
    public ShareManager.ShareCallback shareCallback;
    public ShareManager shareManager;
    public List<ShareItem> shareItems;
    public ShareItem selectedItem;

    public class ShareAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        public List<ShareItem> items;
        public Context context;
        /**
         * Shared by every row, so a tap on one item also blocks taps on any other item for the
         * next second.
         */
        public long lastClickTime = 0;

        public ShareAdapter(Context context, List<ShareItem> shareItems) {
            this.context = context;
            items = shareItems;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.share_panel_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
            holder.bind(items.get(position));
            ItemViewHolder.getItemView(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long time = System.currentTimeMillis();
                    // Math.abs means a clock set backwards also needs a full second of difference;
                    // e.g. with the last tap at 5000 ms, a tap at 5600 gives 600 and is dropped,
                    // while one at 6000 gives 1000 and is handled.
                    long diff = time - lastClickTime;
                    // ignore repeated taps within one second
                    if (Math.abs(diff) >= 1000) {
                        lastClickTime = time;
                        onItemSelected(items.get(position), holder, position);
                    }
                }
            });
        }
    }

    /**
     * Order matters: a type 8 item with no network returns before clickListener, the share call
     * and shareListener run, so none of them see that tap. Otherwise the share is started for
     * every item, including uninstalled ones, and shareListener is told the type in every case.
     */
    public void onItemSelected(ShareItem item, ItemViewHolder holder, int position) {
        if (item.type == 8) {
            if (!TimeUtils.isNetworkAvailable(getContext())) {
                ToastUtils.showToast(getContext(), R.string.no_network_connection);
                return;
            }
        }
        if (clickListener != null) {
            clickListener.onClick(ItemViewHolder.getItemView(holder));
        }
        selectedItem = item;
        shareManager.share(selectedItem.type, 19);
        // Items with the save-local or mifit_circle icon get no message. Other installed items
        // show the prepare tip, and uninstalled ones show a toast with the text from
        // TimeUtils.getUninstalledTip.
        if (selectedItem.iconRes != R.drawable.share_savelocal &&
                selectedItem.iconRes != R.drawable.share_mifit_circle) {
            if (item.installed) {
                shareManager.showTips(R.string.share_prepare_tips);
            } else {
                ToastUtils.showText(ItemViewHolder.getItemView(holder).getContext(),
                        TimeUtils.getUninstalledTip(ItemViewHolder.getItemView(holder).getContext(), selectedItem));
            }
        }

        if (shareListener != null) {
            shareListener.onValue(item.type);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView iconView;
        public View rootView;

        public static View getItemView(ItemViewHolder holder) {
            return holder.rootView;
        }

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = itemView.findViewById(R.id.share_panel_icon);
        }

        public void bind(ShareItem item) {
            iconView.setImageResource(item.iconRes);
            if (!item.installed) {
                // Uninstalled targets are dimmed to (int)(255 * 0.4) = 102. The else branch
                // restores full opacity because a recycled holder may still carry the dimmed
                // value.
                iconView.setImageAlpha((int) (255 * 0.4F));
            } else {
                iconView.setImageAlpha(255);
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getBoolean("share_type", false);
            // A height of 0, the default, keeps the layout's own height (see onViewCreated).
            itemHeight = bundle.getInt("share_item_height", 0);
            backgroundColor = bundle.getInt("share_bg_color", 0);
        }
        shareManager = new ShareManager(getActivity());
        shareItems = shareManager.getShareItems(1);
        // The callback is copied here, so assigning shareCallback after onCreate does not reach
        // this manager.
        shareManager.callback = shareCallback;
    }

    public SharePanel() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_panel_layout, null);
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        ShareAdapter shareAdapter = new ShareAdapter(getContext(), shareItems);
        recyclerView.setAdapter(shareAdapter);
        // 0 doubles as "not set", so a fully transparent color cannot be requested through the
        // arguments.
        if (backgroundColor != 0) {
            view.setBackgroundColor(backgroundColor);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Throws NullPointerException if a result arrives before onCreate has created the manager.
        Objects.requireNonNull(shareManager);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The height is set on the fragment's root view, and only when that view already has
        // layout params; otherwise the argument has no effect.
        if (itemHeight > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = itemHeight;
                view.setLayoutParams(layoutParams);
            }
        }
    }
}
