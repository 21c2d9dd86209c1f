/*
 * Floats an info window over an AMap map, pinned above a geographic position. The constructor
 * inflates the layout into the container that EventHandler supplies and loads the terminal icon.
 * Each show overload stores a LatLng, then updateInfoWindow projects it to screen pixels and moves
 * the view by translation. update repeats that projection only while the window is visible, so
 * callers can invoke it as the map moves. The locus overload also makes the window visible, sets
 * the time label and picks the dot background.
 */
package com.normezo.kwatchmanager.view;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.LocationResult;
import com.normezo.kwatchmanager.network.response.LocusResult;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.TimeUtil;

import unnamed.BlankCheckUtil;
import unnamed.LogStrings;
import unnamed.ViewUtils;

public class InfoWindowLocus {
    private Terminal terminal;
    private Activity context;
    private EventHandler delegate;
    /**
     * Vertical pixel distance from the projected map point up to the window's top edge; set once
     * in the constructor from 102dp.
     */
    private int infoWindowsMarginY = 0;
    private InfoWindowLocus.ViewHolder holder;
    /**
     * Last position passed to a show overload; it is projected again on every update.
     */
    private LatLng position;

    public InfoWindowLocus(Activity context, Terminal terminal, EventHandler delegate) {
        this.context = context;
        this.terminal = terminal;
        this.delegate = delegate;
        infoWindowsMarginY = BlankCheckUtil.dpToPx(context, 102f);
        init();
    }

    private void init() {
        View infoWindow = View.inflate(context, R.layout.view_infowindow_locus, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window is added once here and is positioned afterwards only through translation.
        delegate.getInfoWindowContainer().addView(infoWindow, layoutParams);
        holder = new InfoWindowLocus.ViewHolder();
        holder.infoWindow = infoWindow;
        holder.terminal_icon = (ImageView) infoWindow.findViewById(R.id.mark_location_icon);
        holder.update_locus_time_text = (TextView) infoWindow.findViewById(R.id.update_locus_time_text);
        holder.iconLay = infoWindow.findViewById(R.id.mark_location_icon_lay);
        // TextUtils.isEmpty treats null as empty, so a missing URL falls back to terminal.icon.
        if (!TextUtils.isEmpty(terminal.icon_url)) {
            GlideUtil.show(holder.terminal_icon, terminal.icon_url);
        } else {
            GlideUtil.show(holder.terminal_icon, terminal.icon);
        }
    }


    private void updateInfoWindow(AMap aMap) {
        Point point = null;
        // Projection failures are swallowed; point stays null and the window keeps its previous
        // place.
        try {
            point = aMap.getProjection().toScreenLocation(position);
        } catch (Exception e) {
        }
        if (point == null) return;
        // Centres the window horizontally on the point; for example, x=500 with a width of 200
        // gives a translationX of 400.
        holder.infoWindow.setTranslationX(point.x - holder.infoWindow.getMeasuredWidth() / 2);
        // For example, with y=800 and a margin of 204px, the window's top sits at 596.
        holder.infoWindow.setTranslationY(point.y - infoWindowsMarginY);
    }


    public void hide() {
        holder.infoWindow.setVisibility(View.INVISIBLE);
    }

    public boolean isShowing() {
        return holder.infoWindow.getVisibility() == View.VISIBLE;
    }

    /**
     * Only replaces the field; the icon loaded in init is not reloaded.
     */
    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
    }

    /**
     * Repositions the window but leaves its visibility unchanged.
     */
    public void show(LocationResult.Data data, AMap aMap) {
        position = data.latLng;
        updateInfoWindow(aMap);
    }

    public void update(AMap aMap) {
        // While the window is hidden, projection is skipped entirely.
        if (!isShowing()) return;
        updateInfoWindow(aMap);
    }

    /**
     * Most recent locus point shown, kept for callers to read back.
     */
    public LocusResult.Data tempLocus;

    public void show(LocusResult.Data dwaybean, AMap aMap) {
        show(dwaybean, aMap, false);
    }

    /**
     * Null input is ignored; changeBG selects the red dot background instead of the white one.
     */
    public void show(LocusResult.Data dwaybean, AMap aMap, boolean changeBG) {
        if (dwaybean == null) {
            return;
        }
        HMLog.info(LogStrings.showLocusMessage);
        position = dwaybean.latLng;
        tempLocus = dwaybean;

        if (holder != null) {
            ViewUtils.show(holder.infoWindow);
            updateInfoWindow(aMap);
            // dateTime is converted to milliseconds and then formatted for the label.
            holder.update_locus_time_text.setText(TimeUtil.getTimeStr6(TimeUtil.getTimeInMillis9(dwaybean.dateTime)));
            if (changeBG) {
                holder.iconLay.setBackgroundResource(R.drawable.dot_oval_red);
            } else {
                holder.iconLay.setBackgroundResource(R.drawable.dot_oval_white);
            }
        }
    }

    /**
     * Supplies the ViewGroup that hosts the window; it is queried once during construction.
     */
    public interface EventHandler {
        ViewGroup getInfoWindowContainer();

    }


    /**
     * Cached child views of the inflated layout, filled in by init.
     */
    public static class ViewHolder {
        public View iconLay;
        public View infoWindow;
        public ImageView terminal_icon;
        public TextView update_locus_time_text;
    }
}
