/*
 * Builds a popup that shows an icon and a line of text centred over an activity, dimming that
 * activity's window while it is up. create inflates the layout, gives it a transparent background
 * and caches the two child views, which the chained setters then fill. show lowers the window
 * alpha to 0.65 and remembers the activity, so that dismiss can restore full opacity and drop the
 * reference.
 */
package com.normezo.kwatchmanager.ui.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;

public class HollyWoodPopwindow extends PopupWindow {

    public TextView popText;
    public ImageView popImage;
    private Activity dimmedActivity;

    public HollyWoodPopwindow(View contentView) {
        // The final true makes the popup focusable, so it takes touch and key input while shown.
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public static HollyWoodPopwindow create(Context context){
        View contentView = View.inflate(context, R.layout.pop_hollywood_custom, null);
        HollyWoodPopwindow pop = new HollyWoodPopwindow(contentView);
        // Colour 0 is fully transparent, so only the inflated layout itself is drawn.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.popText = (TextView) contentView.findViewById(R.id.pop_text);
        pop.popImage = (ImageView) contentView.findViewById(R.id.pop_icon);
        return pop;
    }

    /**
     * Takes a drawable resource id and returns this for chaining; popImage is only set by create,
     * so a popup built straight from the constructor has none to fill.
     */
    public HollyWoodPopwindow setPopImage(int popImage) {
        this.popImage.setImageResource(popImage);
        return this;
    }

    public HollyWoodPopwindow setPopText(String text) {
        this.popText.setText(text);
        return this;
    }

    public void show(Activity activity){
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.65f;
        activity.getWindow().setAttributes(params);
        // Remembered so that dismiss knows which window to return to full opacity.
        dimmedActivity = activity;
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Guards the case where dismiss runs without a prior show, or runs a second time; then no
        // window alpha is touched.
        if (dimmedActivity != null) {
            WindowManager.LayoutParams params = dimmedActivity.getWindow().getAttributes();
            params.alpha = 1f;
            dimmedActivity.getWindow().setAttributes(params);
            dimmedActivity = null;
        }
    }
}
