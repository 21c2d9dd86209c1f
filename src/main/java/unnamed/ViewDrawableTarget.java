/*
 * Glide target that sets each loaded drawable as the background of a given view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ViewDrawableTarget extends CustomTarget<Drawable> {
    public final View view;

    public ViewDrawableTarget(View view) {
        this.view = view;
    }

    /**
     * Nothing is reset when the load is cleared, so the view keeps its last background.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        this.view.setBackground(resource);
    }
}
