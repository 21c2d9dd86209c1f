/*
 * Shows the image grid of a feedback form, where one item type acts as an add button and the other
 * items are uploaded pictures with a delete badge. bindViewHolder reads each FeedBackImageInfo's
 * imageType. The add item loads a bundled drawable and calls addImage when tapped. Any other item
 * loads a private URL that YunOss builds from the stored url, and its badge calls deleteImage with
 * the row's position. FeedBackImageListener is the only way these actions reach the owner.
 */
package com.normezo.kwatchmanager.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.bean.FeedBackImageInfo;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.ImageUris;
import com.normezo.kwatchmanager.utils.YunOss;
import com.normezo.kwatchmanager.view.SimpleAdapter;

public class FeedBackUpLoadImageAdapter extends SimpleAdapter<FeedBackImageInfo, FeedBackUpLoadImageAdapter.ViewHolder> {
    private final int itemMarginSize = 15;
    private final int rightItemOffsetSize = 17;
    public FeedBackImageListener listener;

    public void setFeedBackImageListener(FeedBackImageListener listener) {
        this.listener = listener;
    }

    public Context context;

    public FeedBackUpLoadImageAdapter(LayoutInflater inflater) {
        super(inflater);
        this.context = inflater.getContext();
    }

    @Override
    public void bindViewHolder(FeedBackImageInfo feedBackImageInfo, FeedBackUpLoadImageAdapter.ViewHolder holder, int position) {

        // Each branch clears the click listener of the view it does not use, so a holder recycled
        // from the other item type cannot fire a stale add or delete.
        if (feedBackImageInfo.imageType == FeedBackImageInfo.IMAGEINFO_TYPE_ADD) {
            GlideUtil.show(holder.feed_back_image, ImageUris.getResourcesUri(context, R.drawable.icon_pic_add));
            holder.feed_back_image_del.setVisibility(View.GONE);
            holder.feed_back_image_del.setOnClickListener(null);
            holder.feed_back_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The type is checked again at click time, so an item whose type changed after
                    // binding no longer triggers addImage.
                    if (feedBackImageInfo.imageType == FeedBackImageInfo.IMAGEINFO_TYPE_ADD) {
                        listener.addImage();
                    }
                }
            });
        } else {

            // The stored url is turned into a private URL by YunOss before it is loaded.
            GlideUtil.show(holder.feed_back_image, YunOss.getInstance().getPrivateUrl(feedBackImageInfo.url));
            holder.feed_back_image_del.setVisibility(View.VISIBLE);
            holder.feed_back_image.setOnClickListener(null);
            holder.feed_back_image_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index refers to the adapter's list as it was when this row was bound.
                    listener.deleteImage(position);
                }
            });
        }

    }

    @Override
    public FeedBackUpLoadImageAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_feed_back_upload_image, parent, false);
        return new FeedBackUpLoadImageAdapter.ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView feed_back_image;
        public ImageView feed_back_image_del;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            feed_back_image = itemView.findViewById(R.id.feed_back_image);
            feed_back_image_del = itemView.findViewById(R.id.feed_back_image_del);
        }
    }

    /**
     * Implemented by the owner: deleteImage receives a list index, and addImage takes no argument.
     */
    public interface FeedBackImageListener {
        void deleteImage(int postion);

        void addImage();

    }
}
