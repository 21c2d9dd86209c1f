/*
 * Places an inflated marker view over an AMap map by projecting a stored LatLng to screen pixels
 * and translating the view so its centre sits on that point, and drives two animations on it: a
 * looping pulse ring while a location request runs, and a short up-and-down bounce of the icon
 * when an update succeeds. The constructor inflates the view into the parent layout, loads the
 * terminal icon and builds both animators, in that order. Callers store a position with setData or
 * a show overload, then reposition through setLocationStatus, show or update. A status tip shown
 * by updateLocationTip is hidden again by an RxJava timer.
 */
package com.normezo.kwatchmanager.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.LocationResult;
import com.normezo.kwatchmanager.network.response.LocusResult;
import com.normezo.kwatchmanager.utils.DensityUtil;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.MapUtil;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import unnamed.ViewUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class InfoWindowSmall {

    /**
     * Pulse ring set built in initAnimation; it loops until stopAnimation cancels it.
     */
    private AnimatorSet mAnimatorSet;
    /**
     * Icon bounce, started only by setLocationStatus for type 2.
     */
    private ObjectAnimator mObjectAnimatorTranslationY;
    private ThemedActivity context;
    private ViewGroup parentLayout;
    private EventHandler delegate;
    private Terminal terminal;
    private int offsetY;
    private int dp30;
    /**
     * Filled once by init; most methods use it without a null check, so they rely on the
     * constructor having run.
     */
    private ViewHolder holder;
    /**
     * Last map position; when MapUtil.isNull reports it, updateInfoWindow hides the parent layout
     * instead of placing the view.
     */
    private LatLng position;
    /**
     * Remembered from setLocationStatus so that the show overloads reapply the same ring state
     * when they reposition.
     */
    private boolean showAnimation = false;
    private AMap mAMap;
    /**
     * Pending timer that hides the status tip; each new tip disposes the previous one.
     */
    private Disposable tipTimeDis = null;

    public  static class ViewHolder {
        public ImageView location_round_img;
        public ImageView terminal_location_icon;
        public RelativeLayout terminal_location_stautu_container;
        public TextView update_location_status_text;
        public View terminal_location_icon_lay;
        public View infoWindow;
    }

    /**
     * init must run before initAnimation because the animators target views that init looks up.
     */
    public InfoWindowSmall(ThemedActivity context, Terminal terminal, EventHandler delegate
            , ViewGroup parentLayout) {
        this.context = context;
        this.terminal = terminal;
        this.delegate = delegate;
        this.parentLayout = parentLayout;
        dp30 = DensityUtil.dip2px(context, 0);
        init();
        initAnimation();

    }

    /**
     * 初始化View
     */
    private void init() {

        // Inflated without a root, so explicit wrap_content params are given when it is added to
        // the parent.
        View view = View.inflate(context, R.layout.view_infowindow, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (null != parentLayout) {
            parentLayout.addView(view, layoutParams);
        }
        holder = new ViewHolder();
        holder.infoWindow = view;
        holder.terminal_location_icon =  view.findViewById(R.id.terminal_location_icon);
        holder.update_location_status_text =  view.findViewById(R.id.update_location_status_text);
        holder.location_round_img =  view.findViewById(R.id.location_round_img);
        holder.terminal_location_stautu_container = view.findViewById(R.id.terminal_location_stautu_container);
        holder.terminal_location_icon_lay = view.findViewById(R.id.terminal_location_icon_lay);


        // The ring and the whole window stay invisible until updateInfoWindow first gets a screen
        // point.
        ViewUtils.setInvisible(holder.location_round_img);
        // A non-empty icon_url is preferred; otherwise the terminal's icon field is shown.
        if (!TextUtils.isEmpty(terminal.icon_url)) {
            GlideUtil.show(holder.terminal_location_icon, terminal.icon_url);
        } else {
            GlideUtil.show(holder.terminal_location_icon, terminal.icon);
        }
        ViewUtils.setInvisible(holder.infoWindow);
        ViewUtils.show(parentLayout);
    }

    /**
     * 手表状态的动画
     */
    private void initAnimation() {

        // Each pass the ring grows from nothing to three times its size while alpha rises and
        // falls back to 0; an INFINITE repeat count loops until stopAnimation cancels it.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(holder.location_round_img, "scaleX", 0, 1f, 3f);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(holder.location_round_img, "scaleY", 0, 1f, 3f);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(holder.location_round_img, "alpha", 0f, 0.4f, 0.6f, 0.8f, 1f, 0.6f, 0.4f,0f);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimatorSet = new AnimatorSet();
        //AnimatorSet相关方法
        //play(Animator anim)：播放当前动画
        //after(long delay)：将现有动画延迟x毫秒后执行
        //after(Animator anim)：将现有动画插入到传入的动画之后执行
        //before(Animator anim)：将现有动画插入到传入的动画之前执行
        //with(Animator anim)：将现有动画和传入的动画同时执行
        mAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        mAnimatorSet.setDuration(3000);


        // A single value of -30 animates from the current translationY; one REVERSE repeat brings
        // it back, so the bounce is 500 ms delay, 500 ms up, 500 ms down.
        mObjectAnimatorTranslationY = ObjectAnimator.ofFloat(holder.terminal_location_icon_lay, "translationY", -30);
        mObjectAnimatorTranslationY.setRepeatMode(ValueAnimator.REVERSE);
        mObjectAnimatorTranslationY.setRepeatCount(1);
        mObjectAnimatorTranslationY.setDuration(500);
        mObjectAnimatorTranslationY.setStartDelay(500);
    }

    /**
     * 更新win的动画
     * @param isShow
     */
    private void updateInfoWindow(boolean isShow, com.amap.api.maps.AMap aMap) {
        // Repositions first, then switches the ring between pulse and marker appearance.
        updateInfoWindow(aMap);
        updateAnim(isShow);
    }

    public  void locationUploadText() {
        if (holder != null) {
            holder.update_location_status_text.setText(context.getString(R.string.location_upload));
        }
    }

    /**
     * 更新window的位置
     *
     * @param data
     */
    public void setData(LocationResult.Data data) {
        // Only stores the target; nothing moves until setLocationStatus, a show overload or update
        // runs.
        offsetY = dp30;
        position = data.latLng;
    }

    /**
     * 设置包裹动画
     * @param isShow
     * @param type
     * 0 不动
     * 1 提示定位失败
     * 2 提示更新成功并播放动画
     * @param aMap
     */
    public void setLocationStatus(boolean isShow, int type, com.amap.api.maps.AMap aMap) {
        this.mAMap = aMap;
        this.showAnimation = isShow;
        Logger.i("updateInfoWindow=>1");
        Logger.i("type="+type);
        updateInfoWindow(this.showAnimation, aMap);
        if (this.showAnimation) {
            holder.update_location_status_text.setText(context.getString(R.string.location_request));
            startAnimation();
        } else {
            stopAnimation();
            switch (type) {
                case 0:
                    break;
                case 1:
                    updateLocationTip(false);
                    break;
                case 2:
                    mObjectAnimatorTranslationY.start();
                    updateLocationTip(true);
                    break;
                default:
                    break;
            }

        }
    }

    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
        if (!TextUtils.isEmpty(terminal.icon_url)) {
            GlideUtil.show(holder.terminal_location_icon, terminal.icon_url);
        } else {
            GlideUtil.show(holder.terminal_location_icon, terminal.icon);
        }
    }


    /**
     * 更新窗口的位置
     *
     * @param data
     */
    public void show(LocusResult.Data data, com.amap.api.maps.AMap aMap) {
        this.mAMap = aMap;
        // At either end of a track (no previous or no next point) offsetY takes dp30; points in
        // the middle get 0.
        if (null == data.pre || null == data.next) {
            offsetY = dp30;
        } else {
            offsetY = 0;
        }
        position = data.latLng;
        Logger.i("updateInfoWindow=>1");
        updateInfoWindow(showAnimation, aMap);
    }

    /**
     * 手表状态的动画
     */

    public void startAnimation() {
        // Skips the pulse while the parent is GONE, for example after updateInfoWindow hid it for
        // lacking a position.
        if (parentLayout.getVisibility() == View.GONE) {
            return;
        }
        mAnimatorSet.start();
    }

    public void stopAnimation() {
        // Only cancels a running set; cancelling leaves the ring at whatever scale and alpha it
        // had reached.
        if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
    }

    public void update(AMap aMap) {
        this.mAMap = aMap;
        updateInfoWindow(aMap);
    }

    /**
     * The hiding branch resets alpha and scale to 1 because a cancelled pulse leaves them
     * mid-animation, then swaps the ring image to the marker icon.
     */
    public void updateAnim(boolean isShow) {
        if (isShow) {
            ViewUtils.show(holder.location_round_img);
            holder.location_round_img.setImageResource(R.drawable.img_circle_375);
            holder.terminal_location_stautu_container.setVisibility(View.VISIBLE);
        } else {
            ViewUtils.setInvisible(holder.location_round_img);
            holder.location_round_img.setAlpha(1f);
            holder.location_round_img.setScaleX(1);
            holder.location_round_img.setScaleY(1);
            holder.terminal_location_stautu_container.setVisibility(View.GONE);
            holder.location_round_img.setImageResource(R.drawable.amap_mark_icon);
        }
    }


    public void updateLocationTip(boolean isSuccess) {

        // Without the container there is nowhere to show the tip.
        if (holder.terminal_location_stautu_container == null) {
            return;
        }
        ViewUtils.show(holder.terminal_location_stautu_container);
        holder.update_location_status_text.setText(isSuccess ? R.string.update_location_success : R.string.location_error);

        // Disposing the earlier timer keeps it from hiding a newer tip early: tips at 0 s and 1.5
        // s hide at 3.5 s, not at 2 s.
        if (tipTimeDis != null && !tipTimeDis.isDisposed()) {
            tipTimeDis.dispose();
        }
        // hide the tip again after two seconds
        tipTimeDis = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ViewUtils.hide(holder.terminal_location_stautu_container);
                    }
                });
        // The timer's disposable is handed to the activity's add.
        context.add(tipTimeDis);
    }

    /**
     * Converts position to screen pixels via the map projection; a null map, a null projection or
     * a thrown exception all leave point null, and then the view keeps its previous place and
     * visibility.
     */
    private void updateInfoWindow(com.amap.api.maps.AMap aMap) {
        Logger.i("updateInfoWindow");

        if (MapUtil.isNull(position)) {
            Logger.i("MapUtil.isNull(position)");
            ViewUtils.hide(parentLayout);
            return;
        }

        Point point = null;

        try {
            if (null != aMap) {
                Projection projection = aMap.getProjection();
                if (null != projection && null != position) {
                    point = projection.toScreenLocation(position);
                }
            }
        } catch (Exception e) {
            Logger.e(e);
        }

        if (point == null) {
            Logger.i("point == null");
            return;
        }

        View infoWindow = holder.infoWindow;

        // Centres the view on the point: a point at (400, 600) with a 100×80 view gives
        // translation (350, 560); before the first layout the size is 0, so the top-left corner
        // sits on the point.
        infoWindow.setTranslationY(point.y - (infoWindow.getHeight() / 2));
        infoWindow.setTranslationX(point.x - (infoWindow.getWidth() / 2));
        ViewUtils.show(holder.infoWindow);
        ViewUtils.show(parentLayout);
    }




    /**
     * Implemented by the owner to supply a container view.
     */
    public interface EventHandler {
        ViewGroup getInfoWindowContainer();
    }

    /**
     * Same as setData followed by a reposition with the current ring state.
     */
    public void show(LocationResult.Data data, com.amap.api.maps.AMap aMap) {

        this.mAMap = aMap;
        offsetY = dp30;
        position = data.latLng;
        updateInfoWindow(showAnimation, aMap);
    }

    /**
     * Repositions at the stored position without changing it.
     */
    public void show(com.amap.api.maps.AMap aMap) {

        this.mAMap = aMap;
        updateInfoWindow(showAnimation, aMap);
    }


}
