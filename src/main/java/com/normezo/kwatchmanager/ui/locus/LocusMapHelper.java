/*
 * Draws track points as AMap markers and the segments between them as polylines. It keeps every
 * non-null object it draws so that clean can take them all off the map again.
 */
package com.normezo.kwatchmanager.ui.locus;

import android.content.Context;
import android.graphics.Rect;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.normezo.kwatchmanager.network.response.LocusResult;
import com.normezo.kwatchmanager.utils.MapUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;

public class LocusMapHelper {
    private List<Polyline> mPolylineList = null;            // polyline集合列表
    private List<Marker> mMarkerList = null;                // Marker列表

    // 添加polyline到集合
    private void add(Polyline polyline) {
        if (polyline == null)
            return;

        if (mPolylineList == null) {
            mPolylineList = new ArrayList<>();
        }
        mPolylineList.add(polyline);
    }

    // 添加marker到集合
    private void add(Marker marker) {
        if (marker == null)
            return;

        if (mMarkerList == null) {
            mMarkerList = new ArrayList<>();
        }
        mMarkerList.add(marker);
    }

    /**
     * Both lists are walked from the end, so removing index i never shifts an entry still to be
     * visited. A polyline is removed from the map only while visible, and a marker only if not
     * already removed; either way the entry leaves the list.
     */
    public void clean() {
        if (!BlankCheckUtil.isEmptyList(mPolylineList)) {
            Polyline polyline;
            for (int i = mPolylineList.size() - 1; i >= 0; i--) {
                polyline = mPolylineList.get(i);
                if (polyline != null) {
                    if (polyline.isVisible()) {
                        polyline.remove();
                    }
                    mPolylineList.remove(i);
                }
            }
        }

        if (!BlankCheckUtil.isEmptyList(mMarkerList)) {
            Marker marker;
            for (int i = mMarkerList.size() - 1; i >= 0; i--) {
                marker = mMarkerList.get(i);
                if (marker != null) {
                    if (!marker.isRemoved()) {
                        marker.remove();
                    }
                    mMarkerList.remove(i);
                }
            }
        }
    }

    public void drawLocus(Context context, AMap map, LocusResult.Data data, boolean drawPolyline, int index, Rect rect) {
        drawLocus(context, map, data, drawPolyline, index, rect, false);
    }

    /**
     * data must be non-null. The z-index decides stacking: the last point (no next) gets 3000, the
     * first (no pre) 2999, and middle points MapUtil.OTHER_POINT_Z_INDEX plus their rotate angle.
     * A lone point with neither link gets 3000, since that check comes first. An SOS point then
     * takes the SOS icon and z-index 3001, above both ends.
     */
    public void drawLocus(Context context, AMap map, LocusResult.Data data, boolean drawPolyline, int index, Rect rect, boolean isSos) {
        int zinideKey;
        float zinideRotate = 0;
        BitmapDescriptor bitmapDescriptor;
        if (!data.isDummy) {
            if (data.next == null) {
                zinideKey = 3000;
                bitmapDescriptor = MapUtil.getNormezoPoint(context);
            } else if (data.pre == null) {
                zinideKey = 2999;
                bitmapDescriptor = MapUtil.getNormezoPoint(context);
            } else {
                zinideKey = MapUtil.OTHER_POINT_Z_INDEX;
                if (data.positiontype == 1) {
                    bitmapDescriptor = MapUtil.getNormezoPoint(context);
                } else {
                    bitmapDescriptor = MapUtil.getNormezoPoint(context);
                }
                zinideRotate = data.rotate;
            }
            if (isSos) {
                bitmapDescriptor = MapUtil.getNormezoSosPoint(context);
                zinideKey = 3001;
            }
            // Anchor 0.5, 0.5 centres the icon on the point, and the data is attached to the
            // marker so it can be read back from it.
            Marker marker = MapUtil.drawPoint(map, data.latLng, bitmapDescriptor, zinideKey, 0.5f, 0.5f);
            marker.setObject(data);
            marker.setRotateAngle(zinideRotate);
            add(marker);
            // A segment is drawn only toward a real previous point, so the first point adds a
            // marker alone.
            if (drawPolyline && data.pre != null) {
                Polyline polyline = MapUtil.drawPolyLine(map, data, index);
                add(polyline);
            }
        } else {
            // A dummy entry gets no marker, only its polyline, whatever drawPolyline says.
            Polyline polyline = MapUtil.drawPolyLine(map, data, index);
            add(polyline);
        }
    }
}
