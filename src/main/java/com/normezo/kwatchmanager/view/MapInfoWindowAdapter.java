/*
 * Supplies AMap with a custom info window for markers by inflating a layout and setting a default
 * icon on it. getInfoWindow inflates a new view on each call and the view fields point at the most
 * recently inflated one. getInfoContents returns null, so the view comes from getInfoWindow.
 */
package com.normezo.kwatchmanager.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.tools.log.HMLog;

import unnamed.LogTags;

public class MapInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private ImageView mRound_img;
    private Animation mTranslate;
    public Context mContext;
    private ImageView mTerminal_icon;
    private TextView mLocation_status;
    public ImageView round_img;

    public  MapInfoWindowAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = initView();
        initAnimation();
        HMLog.info(LogTags.TAG);
        return view;
    }

    @NonNull
    private View initView() {

        // Inflated without a parent, so the layout's root params are not applied against one.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_infowindow_mark_location, null);
        mRound_img = (ImageView) view.findViewById(R.id.location_round_img);
        mTerminal_icon = (ImageView) view.findViewById(R.id.terminal_location_icon);
        mTerminal_icon.setImageResource(R.drawable.default_icon_boy);
        return view;
    }

    private void initAnimation() {

    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    public void startAnimation() {
    }

    public void stopAnimation(String msg) {
    }
}
