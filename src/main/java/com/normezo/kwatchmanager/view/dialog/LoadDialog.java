/*
 * Loading dialog with a tip text and a spinning image, no dim, and the BaseDialog theme style.
 * Each show sets the tip and restarts the rotation, and dismiss stops the rotation before the base
 * dismissal.
 */
package com.normezo.kwatchmanager.view.dialog;

import android.content.Context;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.ThemedActivity;

public class LoadDialog extends BaseDialog {

    @BindView(R.id.load_dia_show_text)
    public TextView showText;

    @BindView(R.id.load_dia_load_img)
    public ImageView loadImg;

    private String tipStr = "";

    private Context mContext = null;
    private RotateAnimation refreshingAnimation;

    public LoadDialog(@NonNull ThemedActivity context) {
        super(context, R.style.BaseDialog);

        mContext = context;

    }

    @Override
    public int getLayoutId() {
        return R.layout.load_dialog;
    }

    @Override
    public void init() {
        // Clearing the dim flag, together with a dim amount of 0, leaves whatever is behind fully
        // visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public float getAmount() {
        return 0;
    }

    @Override
    public void load() {
        // A null tip shows as empty text; calling setTipStr before show takes effect because load
        // runs on every show.
        if (tipStr == null) {
            showText.setText("");
        } else {
            showText.setText(tipStr);
        }
    }

    public void setTipStr(String tipStr) {
        this.tipStr = tipStr;
    }

    @Override
    public void show() {
        super.show();

        // On the first show, super.show runs onCreate, so loadImg is bound before the animation
        // starts.
        startAnim();
    }

    private void startAnim() {
        // Clears any running animation first. The rotation is loaded once and reused, with a
        // linear interpolator so it turns at a constant speed.
        stopAnim();

        if (loadImg == null) {
            return;
        }

        if (refreshingAnimation == null) {
            refreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.rotating);
            LinearInterpolator lin = new LinearInterpolator();
            refreshingAnimation.setInterpolator(lin);
        }

        loadImg.startAnimation(refreshingAnimation);
    }

    private void stopAnim() {
        if (loadImg != null) {
            loadImg.clearAnimation();
        }
    }

    @Override
    public void dismiss() {
        stopAnim();

        super.dismiss();
    }
}
