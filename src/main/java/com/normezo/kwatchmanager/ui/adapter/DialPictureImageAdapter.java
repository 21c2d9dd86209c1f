/*
 * Lists watch-face pictures, each with a thumbnail, a name and a sync status line, and can switch
 * into a delete mode where each tile shows a selection marker. bindViewHolder loads the image
 * through GlideUtil and turns the status code into a label and color through setPictureInfoState.
 * Taps on the tile layout go to the OnDialPictureLinstener when one is set. The isInDelete flag is
 * shared by every row; setInDelete only stores it, so a row changes mode when it is next bound.
 * Each ViewHolder also owns a spinner view and a rotate animation that is built on first use.
 */
package com.normezo.kwatchmanager.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.bean.DialPictureInfo;
import com.normezo.kwatchmanager.listener.OnDialPictureLinstener;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.view.MyTextView;
import com.normezo.kwatchmanager.view.SimpleAdapter;

import unnamed.ViewUtils;

public class DialPictureImageAdapter extends SimpleAdapter<DialPictureInfo, DialPictureImageAdapter.ViewHolder> {

    /**
     * These are status codes held in DialPictureInfo.status. Only SYNCED gets the synced label;
     * both other codes render as not synced.
     */
    public static final int DIALPICTUREINFO_STATE_UN_SYN = 0;
    public static final int DIALPICTUREINFO_STATE_SYNCED = 1;
    public static final int DIALPICTUREINFO_STATE_SYNCHRONIZING = 2;

    public boolean isInDelete = false;
    public OnDialPictureLinstener dialPictureLinstener;
    public Context context;

    public DialPictureImageAdapter(LayoutInflater inflater) {
        super(inflater);
        this.context = inflater.getContext();
    }

    public void setInDelete(boolean inDelete) {
        if (isInDelete == inDelete) {
            return;
        }
        isInDelete = inDelete;
    }

    public void setOnDialPictureInfoClickLinstener(OnDialPictureLinstener dialPictureLinstener) {
        this.dialPictureLinstener = dialPictureLinstener;
    }

    /**
     * Maps a status code to a label and a text color. Status 1 gives the synced string in
     * color_cccccc, while 0, 2 or any other value gives the not-synced string in the main color.
     * Both branches hide the loading spinner, so a recycled holder never keeps spinning after a
     * rebind.
     */
    private void setPictureInfoState(DialPictureImageAdapter.ViewHolder viewHolder, MyTextView mTextView, int status) {
        String message;
        if (status != DIALPICTUREINFO_STATE_SYNCED) {
            message = context.getString(R.string.hollywood_dialpictureinfo_state_un_syn);
            viewHolder.hideLoad();
            mTextView.setTextColor(context.getResources().getColor(R.color.hollywood_main_color));
        } else {
            message = context.getString(R.string.hollywood_dialpictureinfo_state_synced);
            mTextView.setTextColor(context.getResources().getColor(R.color.color_cccccc));
            viewHolder.hideLoad();
        }
        mTextView.setText(message);
    }

    @Override
    public void bindViewHolder(DialPictureInfo dialPictureInfo, DialPictureImageAdapter.ViewHolder holder, int position) {
        GlideUtil.show(holder.dial_picture_img, dialPictureInfo.imgurl);
        holder.dial_picture_name.setText(dialPictureInfo.name);

        setPictureInfoState(holder, holder.dial_picture_state, dialPictureInfo.status);
        // Outside delete mode the marker is hidden whatever isSelected holds. Inside delete mode
        // the marker is always visible, and only its image reflects the selection.
        if (!isInDelete) {
            holder.dial_picture_choose_icon.setVisibility(View.GONE);
        } else {
            //相框选择
            holder.dial_picture_choose_icon.setVisibility(View.VISIBLE);
            if (dialPictureInfo.isSelected) {
                holder.dial_picture_choose_icon.setImageResource(R.drawable.icon_head_choose);
            } else {
                holder.dial_picture_choose_icon.setImageResource(R.drawable.icon_unchoose);
            }
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // taps, and a null listener makes taps do nothing.
        holder.dial_picture_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialPictureLinstener != null) {
                    dialPictureLinstener.dialPictureItemClick(dialPictureInfo);
                }
            }
        });
    }

    @Override
    public DialPictureImageAdapter.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_dial_picture_image, parent, false);
        // The adapter's context is passed in so the holder can load its animation resource on its
        // own.
        return new DialPictureImageAdapter.ViewHolder(itemView, context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView dial_picture_img;
        public MyTextView dial_picture_name;
        public MyTextView dial_picture_state;
        public ImageView dial_picture_choose_icon;
        private View dial_picture_lay;
        /**
         * Built on the first showLoad call and reused afterwards; the linear interpolator keeps
         * the rotation at a steady speed.
         */
        private RotateAnimation refreshingAnimation;
        private Context mContext;

        public void showLoad() {
            ViewUtils.show(dial_picture_load_image);
            if (refreshingAnimation == null) {
                refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.rotating_back);
                refreshingAnimation.setInterpolator(new LinearInterpolator());
            }
            dial_picture_load_image.startAnimation(refreshingAnimation);
        }

        public void hideLoad() {
            // Clearing the animation stops the rotation as well as hiding the view.
            ViewUtils.hide(dial_picture_load_image);
            dial_picture_load_image.clearAnimation();
        }


        public ImageView dial_picture_load_image;

        public ViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            mContext = context;
            dial_picture_img = itemView.findViewById(R.id.dial_picture_img);
            dial_picture_name = itemView.findViewById(R.id.dial_picture_name);
            dial_picture_state = itemView.findViewById(R.id.dial_picture_state);
            dial_picture_choose_icon = itemView.findViewById(R.id.dial_picture_choose_icon);
            dial_picture_load_image = itemView.findViewById(R.id.dial_picture_load_image);
            dial_picture_lay = itemView.findViewById(R.id.dial_picture_lay);
        }
    }
}
