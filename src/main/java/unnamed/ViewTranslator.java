/*
 * Shifts a view horizontally with translationX, either back to zero or so that its center lands on
 * a given x while its edges stay within a left and a right bound. Both operations are posted to
 * the view's message queue, so they run later on the UI thread rather than during the call.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ViewTranslator {
    public final View view;
    public final float leftBound;
    public final float rightBound;

    public ViewTranslator(View view, float leftBound, float rightBound) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.leftBound = leftBound;
        this.rightBound = rightBound;
    }


    public final void resetTranslation(){
        view.post(new Runnable() {
            @Override
            public final void run() {
                view.setTranslationX(0.0F);
            }
        });
    }

    public final void centerOn(final float centerX) {
        view.post(new ViewTranslator.ViewCenterRunnable(this, centerX));
    }


    /**
     * Moves the view so that its center lies at the given x, clamped to the translator's bounds.
     */
    public static final class ViewCenterRunnable implements Runnable {
        @Override
        public final void run() {
            // Example: left 100 and right 200 give center 150. For centerX 400 the shift is 250;
            // the left edge at 350 passes leftBound 0, but the right edge at 450 exceeds
            // rightBound 300, so the shift drops to 100.
            int left = translator.view.getLeft();
            float viewCenter = (float) (translator.view.getRight() + left) / 2;
            float translationX = centerX - viewCenter;
            float newLeft = (float) translator.view.getLeft() + translationX;
            if (newLeft < translator.leftBound) {
                translationX = translationX - ((float) translator.view.getLeft() + translationX - translator.leftBound);
            }

            float newRight = (float) translator.view.getRight() + translationX;
            // The right clamp runs last, so when the bounds are narrower than the view, the right
            // bound wins.
            if (newRight > translator.rightBound) {
                translationX = translationX - ((float) translator.view.getRight() + translationX - translator.rightBound);
            }

            translator.view.setTranslationX(translationX);
        }

        public final ViewTranslator translator;
        public final float centerX;

        public ViewCenterRunnable(ViewTranslator translator, float centerX) {
            this.translator = translator;
            this.centerX = centerX;
        }
    }
}
