/*
 * Glide target that sets each loaded drawable as the view's background. Because onLoadCleared does
 * nothing, clearing the load leaves the current background in place. The no-arg CustomTarget
 * constructor asks for the original image size.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ViewDrawableTarget2 extends CustomTarget<Drawable> {
    public final View view;

    public ViewDrawableTarget2(final View view) {
        this.view = view;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        view.setBackground(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
