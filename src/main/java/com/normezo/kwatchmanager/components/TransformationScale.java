/*
 * Glide target that shows a loaded bitmap, then resizes its ImageView to full parent width with a
 * height that keeps the bitmap's aspect ratio at the view's current width.
 */
package com.normezo.kwatchmanager.components;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 图片自适应显示<br>
 */
public class TransformationScale extends ImageViewTarget<Bitmap> {

    /**
     * ImageView
     */
    private ImageView target;

    public TransformationScale(ImageView view) {
        super(view);
        target = view;
    }

    @Override
    public void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        if (resource != null) {
            int width = resource.getWidth();
            int height = resource.getHeight();

            // The 0.1 factors cancel: a 1080 px wide view and a 540x300 bitmap give scale 2.0 and
            // height 600; a view not yet laid out has width 0, giving height 0.
            float scale = (float) (target.getWidth()*0.1) / (float) (width*0.1);

            int X = (int) (height * scale);

            //设置显示图标的高度

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, X);
            params.bottomMargin=10;
            target.setLayoutParams(params);
        }
    }
}
