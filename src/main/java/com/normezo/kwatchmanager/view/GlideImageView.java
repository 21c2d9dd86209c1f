/*
 * Image view that loads its picture through GlideUtil, from a resource id or a url given as XML
 * attributes. A resource id other than -1 takes precedence over the url, and when neither is set
 * the bitmap is cleared. setImageResource is routed through the same path rather than the platform
 * loader.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.utils.GlideUtil;

import unnamed.BlankCheckUtil;

public class GlideImageView extends AppCompatImageView {
    /**
     * -1 means no resource; any other value wins over url in updateImageRes.
     */
    private int resId = -1;
    private String url = "";

    public GlideImageView(Context context) {
        super(context);
        init(context, null);

    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GlideImageView);
            if (a != null) {
                resId = a.getResourceId(R.styleable.GlideImageView_ImgSrc, -1);
                url = a.getString(R.styleable.GlideImageView_ImgUrl);
                a.recycle();
            }
        }
        updateImageRes();

    }

    @Override
    public void setImageResource(int resId) {
        // Bypasses the platform method, so the image is always loaded through GlideUtil.
        setImageRes(resId);
    }

    private void setImageUrl(String url) {
        if (!BlankCheckUtil.isBlank(url)) {
            return;
        }
        this.url = url;
        updateImageRes();
    }

    private void setImageRes(int resId) {
        // -1 is ignored, so once a resource is set it cannot be cleared this way and keeps
        // precedence over any url.
        if (resId == -1) {
            return;
        }
        this.resId = resId;
        updateImageRes();
    }

    private void updateImageRes() {
        if (resId != -1) {
            GlideUtil.show(this, resId);
        } else if (!BlankCheckUtil.isBlank(url)) {
            GlideUtil.show(this, url);
        } else {
            setImageBitmap(null);
        }
    }
}
