/*
 * Draws a resource image inside text as a span of fixed height, either bottom-aligned with the
 * line or centred in it. getDrawable loads the image once, keeps its aspect ratio and shifts its
 * bounds down by half of what viewHeight leaves over. draw reuses the image through a weak
 * reference and translates the canvas before drawing it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends DynamicDrawableSpan {
    public int bottomPadding;
    public final Context context;
    public Drawable drawable;
    public WeakReference<Drawable> drawableRef;
    public int currentHeight;
    public int currentWidth;
    public final int height;
    public final int resourceId;
    public final int viewHeight;

    public CenteredImageSpan(Context context, int resourceId, int height, int verticalAlignment, int viewHeight) {
        super(verticalAlignment);
        this.context = context;
        this.resourceId = resourceId;
        this.height = height;
        this.currentHeight = height;
        this.currentWidth = height;
        this.viewHeight = viewHeight;
    }

    @Override // android.text.style.DynamicDrawableSpan
    public Drawable getDrawable() {
        if (this.drawable == null) {
            // Exceptions are swallowed; if the resource fails to load, drawable stays null and the
            // next call tries again.
            try {
                this.drawable = this.context.getResources().getDrawable(this.resourceId);
                this.currentHeight = this.height;
                // Width follows the intrinsic aspect ratio: height 20 and a 40x20 image give width
                // 40, and viewHeight 30 then gives bottomPadding 5 and bounds 0,5 to 40,25.
                this.currentWidth = (this.currentHeight * this.drawable.getIntrinsicWidth()) / this.drawable.getIntrinsicHeight();
                this.bottomPadding = (this.viewHeight - this.currentHeight) / 2;
                this.drawable.setBounds(0, this.bottomPadding, this.currentWidth, this.bottomPadding + this.currentHeight);
            } catch (Exception ex) {
            }
        }
        return this.drawable;
    }

    @Override // android.text.style.DynamicDrawableSpan, android.text.style.ReplacementSpan
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (this.drawableRef == null || this.drawableRef.get() == null) {
            this.drawableRef = new WeakReference<>(getDrawable());
        }
        Drawable drawable = this.drawableRef.get();
        canvas.save();
        // By default the bottom edge of the bounds is moved onto the line's bottom.
        int translateY = bottom - drawable.getBounds().bottom;
        // Value 1 is ALIGN_BASELINE in DynamicDrawableSpan, and here it centres the image: top 0,
        // bottom 40, image height 20 and bottomPadding 5 give 20 - 10 - 5 = 5, and the bounds' own
        // offset of 5 puts the image at 10 to 30.
        if (this.mVerticalAlignment == 1) {
            translateY = (bottom - top) / 2;
            translateY = (translateY + top) - ((drawable.getBounds().bottom - drawable.getBounds().top) / 2) - this.bottomPadding;
        }
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
