/*
 * Lets the user pick a map display mode from a popup and reports each pick as a stream. setType
 * stores the mode and builds the popup with the matching button preselected. setContext supplies
 * the activity whose window is dimmed. Both must run before the first click, since the click path
 * uses both fields. Each throttled click opens the popup and emits a code for every selection,
 * then completes that click's inner stream when the popup is dismissed.
 */
package com.normezo.kwatchmanager.view.fencing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.ui.dialog.MapUiSettingsPop;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableOnSubscribe;

public class MapTypeView extends AppCompatImageView implements IMapTypeView {
    /**
     * Codes match IMapTypeView: 0 for 2D, 1 for 3D, 2 for satellite.
     */
    public int mapType;

    public Activity activity;

    public MapUiSettingsPop mapUiSettingsPop;

    public MapTypeView(Context context) {
        super(context);
    }

    public MapTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * flatMap merges each click's popup stream into one outer stream that outlives any single
     * popup. Clicks within one second after an accepted click are dropped.
     */
    @Override
    public Observable<Integer> getType() {
        return RxView.clicks(this)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Object, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply( Object o) throws Exception {
                        return showDialog();
                    }
                });
    }

    private ObservableSource<Integer> showDialog() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe( final ObservableEmitter<Integer> e) throws Exception {
                mapUiSettingsPop.setListener( new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group,  @IdRes int checkedId) {
                        // An unknown id leaves mapType as it was, but the current value is still
                        // emitted.
                        switch (checkedId) {
                            case R.id.uisettings_2d_btn://自定义2D地图
                                mapType = 0;
                                break;
                            case R.id.uisettings_3d_btn://自定义3D地图
                                mapType = 1;
                                break;
                            case R.id.uisettings_satellite_btn://自定义卫星地图
                                mapType = 2;
                                break;
                            default:
                                break;
                        }
                        // Emission is skipped once the subscriber has disposed, so late selections
                        // are dropped quietly.
                        if (!((ObservableEmitter) e).isDisposed()) {
                            ((ObservableEmitter) e).onNext(mapType);
                        }
                    }
                });
                mapUiSettingsPop.setOnDismissListener( new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Completing ends only this popup's inner stream; the window alpha is
                        // restored to full whether or not the subscriber is still there.
                        if (!((ObservableEmitter) e).isDisposed()) {
                            ((ObservableEmitter) e).onComplete();
                        }
                        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                        lp.alpha = 1f;
                        activity.getWindow().setAttributes(lp);
                    }
                });
                showPop();
            }
        });
    }

    /**
     * Dims the activity window to 65% opacity while the popup shows at the bottom; the dismiss
     * listener undoes this.
     */
    private  void showPop() {
        Rect view = new Rect();
        this.getGlobalVisibleRect(view);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.65F;
        activity.getWindow().setAttributes(lp);
        mapUiSettingsPop.showAtLocation(this,
                Gravity.BOTTOM,
                0,
                0);
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    /**
     * Any type other than 1 or 2 preselects 2D. Each call builds a new popup, so the next click
     * opens one with this selection.
     */
    @Override
    public void setType( int type) {
        this.mapType = type;
        int selectId = R.id.uisettings_2d_btn;
        if(type==1){
            selectId = R.id.uisettings_3d_btn;
        }else if(type==2){
            selectId = R.id.uisettings_satellite_btn;
        }
        mapUiSettingsPop = MapUiSettingsPop.newInstance(getContext(),selectId);

    }



}
