/*
 * One-shot layout listener that waits for its view's next layout change and then has Glide load
 * the given drawable. The drawable is sized to the view's measured width and height and set as the
 * view's background once ready.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.jvm.internal.Intrinsics;

public final class ViewDrawableLoader implements View.OnLayoutChangeListener {

    public final View view;

    public final Drawable drawable;

    public ViewDrawableLoader(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Unregistering first keeps later layout passes from starting another load, so each
        // listener loads at most once.
        this.view.removeOnLayoutChangeListener(this);
        // The measured size is used as the target size, which is why the load waits until layout
        // has run.
        Glide.with(this.view).load(this.drawable).override(this.view.getMeasuredWidth(), this.view.getMeasuredHeight()).into(new CustomTarget<Drawable>() {
            // No action is taken when the load is cleared; the background last set stays on the
            // view.
            public void onLoadCleared(Drawable placeholder) {
            }

            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                View view;
                Intrinsics.checkNotNullParameter(resource, "resource");
                // API 16 and above use setBackground; older versions fall back to
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view = ViewDrawableLoader.this.view;
                    view.setBackground(resource);
                    return;
                }
                ViewDrawableLoader.this.view.setBackgroundDrawable(resource);
            }
        });
    }
}
