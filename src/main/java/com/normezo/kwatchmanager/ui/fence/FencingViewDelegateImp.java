package com.normezo.kwatchmanager.ui.fence;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.FencingListResult;
import com.normezo.kwatchmanager.ui.fenceaddresspoi.FenceAddressPoiActivity;
import com.normezo.kwatchmanager.utils.ToastUtils;
import com.normezo.kwatchmanager.view.Title;

import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * One circular fence on the map: its centre is the map's centre, its radius comes from the slider
 * (100 to 1000 m), and its name is typed. The centre moves with the map, with the phone's own
 * position, or with a place picked on the address screen; each new centre is looked up for its
 * address.
 */
public class FencingViewDelegateImp extends SimpleViewDelegate implements FencingViewDelegate {

    static final int MIN_RADIUS = 100;
    static final int MAX_RADIUS = 1000;
    private static final float ZOOM = 15f;

    public Title title;
    public MapView fencing_map;
    public EditText fencing_name;
    public TextView fencing_address;
    public SeekBar fencing_radius;
    public TextView fencing_radius_text;
    public TextView fencing_delete;

    private final PublishSubject<double[]> geoSearchSub = PublishSubject.create();
    private final PublishSubject<Object> requestLocationSub = PublishSubject.create();
    private final PublishSubject<FencingListResult.Data> saveSub = PublishSubject.create();
    private final PublishSubject<FencingListResult.Data> deleteSub = PublishSubject.create();

    private FencingListResult.Data fencing;
    private Terminal terminal;
    private AMap aMap;
    private Circle circle;
    private LatLng center;

    @Override
    public int getLayoutId() {
        return R.layout.fencing_act;
    }

    @Override
    public void afterViews() {
        title.setLeftButton(R.drawable.btn_navigation_back_black, v -> context.finish());
        title.setRightText(R.string.fencing_save, v -> clickSave());
        fencing_map.onCreate(null);
        aMap = fencing_map.getMap();
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // The fence sits at the map's centre, so a moved map moves the fence.
                moveCenter(position.target);
            }
        });
        fencing_radius.setMax(MAX_RADIUS - MIN_RADIUS);
        fencing_radius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRadius(MIN_RADIUS + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
    }

    @Override
    public void setData(FencingListResult.Data fencing) {
        this.fencing = fencing;
        boolean saved = fencing.fencingid != null;
        title.setTitle(saved ? fencing.fencingname : context.getString(R.string.fencing_add));
        fencing_name.setText(fencing.fencingname);
        fencing_delete.setVisibility(saved ? View.VISIBLE : View.GONE);
        int radius = Math.max(MIN_RADIUS, Math.min(MAX_RADIUS, fencing.radius));
        fencing_radius.setProgress(radius - MIN_RADIUS);
        showRadius(radius);
        if (fencing.centerLat != 0 || fencing.centerLng != 0) {
            showCenter(fencing.centerLat, fencing.centerLng);
        } else {
            // A new fence starts where the phone is.
            requestLocationSub.onNext(new Object());
        }
    }

    @Override
    public Observable<double[]> onGeoSearch() {
        return geoSearchSub;
    }

    @Override
    public void setLocationResult(double longitude, double latitude) {
        showCenter(latitude, longitude);
    }

    @Override
    public Observable<Object> onRequestLocation() {
        return requestLocationSub;
    }

    @Override
    public Observable<FencingListResult.Data> onSave() {
        return saveSub;
    }

    @Override
    public Observable<FencingListResult.Data> delete() {
        return deleteSub;
    }

    /** The address screen hands back the chosen place as "latitude,longitude". */
    @Override
    public void setPoiLocation(String extra) {
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        String[] parts = extra.split(",");
        try {
            showCenter(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            ToastUtils.showToast(context, R.string.fencing_place_invalid);
        }
    }

    @Override
    public void resetDeleteBut(boolean flag) {
        // After a delete the screen closes; after a failure the button can be tried again.
        fencing_delete.setEnabled(!flag);
    }

    @Override
    public void setGeoSearchResult(String result) {
        fencing.address = result;
        fencing_address.setText(TextUtils.isEmpty(result) ? context.getString(R.string.fencing_address_unknown) : result);
    }

    @Override
    public void onNetworkError(int errorCode) {
        ToastUtils.showToast(context, R.string.hollywood_get_data_fail);
    }

    @Override
    public void onServerError(int retCode, int errorCode) {
        onNetworkError(retCode);
    }

    @Override
    public void onDestroy() {
        if (fencing_map != null) {
            fencing_map.onDestroy();
        }
    }

    public void clickAddress() {
        context.startActivityForResult(new Intent(context, FenceAddressPoiActivity.class),
                FenceAddressPoiActivity.POI_REQUESTCODE);
    }

    public void clickLocate() {
        requestLocationSub.onNext(new Object());
    }

    public void clickDelete() {
        fencing_delete.setEnabled(false);
        deleteSub.onNext(fencing);
    }

    /**
     * A circle fence is stored as type 1 with "lat,lng,radius", the coordinates in millionths of
     * a degree, as the fence list reads it back.
     */
    public void clickSave() {
        String name = fencing_name.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.showToast(context, R.string.fencing_name_empty);
            return;
        }
        if (center == null) {
            ToastUtils.showToast(context, R.string.fencing_place_invalid);
            return;
        }
        fencing.fencingname = name;
        fencing.fencingtype = 1;
        fencing.radius = MIN_RADIUS + fencing_radius.getProgress();
        fencing.centerLat = center.latitude;
        fencing.centerLng = center.longitude;
        fencing.fencingdesc = String.format(Locale.US, "%d,%d,%d", Math.round(center.latitude * 1E6),
                Math.round(center.longitude * 1E6), fencing.radius);
        saveSub.onNext(fencing);
    }

    /** Centres the map there; the camera listener then moves the fence. */
    private void showCenter(double latitude, double longitude) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), ZOOM));
    }

    private void moveCenter(LatLng target) {
        if (target == null || (center != null && center.latitude == target.latitude
                && center.longitude == target.longitude)) {
            return;
        }
        center = target;
        drawCircle();
        geoSearchSub.onNext(new double[]{target.latitude, target.longitude});
    }

    private void showRadius(int radius) {
        fencing_radius_text.setText(context.getString(R.string.fencing_radius, radius));
        drawCircle();
    }

    private void drawCircle() {
        if (aMap == null || center == null) {
            return;
        }
        if (circle != null) {
            circle.remove();
        }
        circle = aMap.addCircle(new CircleOptions().center(center)
                .radius(MIN_RADIUS + fencing_radius.getProgress())
                .fillColor(Color.argb(0x40, 0x1E, 0x88, 0xE5))
                .strokeColor(Color.rgb(0x1E, 0x88, 0xE5))
                .strokeWidth(2f));
    }
}
