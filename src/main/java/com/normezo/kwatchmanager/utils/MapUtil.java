/*
 * Draws map layers with the AMap SDK: watch, phone and track markers, track segments and
 * geofences, plus camera and UI setup. Track drawing needs two steps in order. First,
 * processLocusData links each point to its neighbours and fills in latLng, rotate and
 * polylinePoints. Then drawLocus reads those fields for each point. The z-index constants keep
 * layers stacked: fences at 1001, the track line at 1901, ordinary track points at 2000, and
 * start, end and SOS markers at 2999 to 3001. Point bitmaps and the line texture are cached in
 * static fields after first use. drawFencing with a Context overwrites the static fence colours
 * that the polygon branch of drawFencing without a Context reads.
 */
package com.normezo.kwatchmanager.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.logic.GeocodeService;
import com.normezo.kwatchmanager.network.response.FencingListResult;
import com.normezo.kwatchmanager.network.response.LocationResult;
import com.normezo.kwatchmanager.network.response.LocusResult;
import com.normezo.kwatchmanager.tools.log.HMLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;
import unnamed.InfoWindowMessage;

public class MapUtil {
    private static final int MARK1_Z_INDEX = 10;

    private static final int MARK2_Z_INDEX = 11;

    public static final int PHONE_LOCATION_Z_INDEX = 3;

    public static final int SOS_POINT_Z_INDEX = 3001;

    public static final int START_POINT_Z_INDEX = 2999;

    public static final int END_POINT_Z_INDEX = 3000;

    /**
     * Not final, and drawLocus reads it on every call, so reassigning it changes the z-order of
     * middle track points drawn afterwards; at 2000 they sit above the track line.
     */
    public static int OTHER_POINT_Z_INDEX = 2000;

    /**
     * 1901 puts the track line above fences (1001) and below every track point marker (2000 and
     * up), so point icons cover the segment ends.
     */
    public static final int POLYLINE_Z_INDEX = 1901;

    public static final int LOCUS_FENC_Z_INDEX = 1001;

    /**
     * Filled lazily by getNormezoPoint, getNormezoSosPoint and getLinePoint; once set, each is
     * reused on every later call, whatever Context is passed.
     */
    private static BitmapDescriptor normezoPointBitmapDes;
    private static BitmapDescriptor normezoSosPointBitmapDes;
    private static BitmapDescriptor normezoLineBitmapDes;

    /**
     * 坐标系转换和偏移量的常量
     */
    public static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * 电子围栏填充色和边框填充色
     */
    private static int fencingBg = Color.argb(51, 64, 186, 255);
    /**
     * fencingBg and fencingBorder are read only by the polygon branch of drawFencing(AMap, data);
     * drawFencing with a Context replaces both with one resource colour, so polygons drawn after
     * such a call use that colour for fill and border.
     */
    private static int fencingBorder = Color.rgb(64, 186, 255);

    /**
     * 电子围栏填充半径
     */
    private static double radius = 250;

    /**
     * 电子围栏半透明填充色
     */
    private static int fencingBg_blue = Color.argb(26, 63, 87, 255);

    private static int fencingBg_yellow = Color.argb(26, 255, 152, 19);

    private static int fencingBg_green = Color.argb(26,59,206,227);

    private static int POLYLINE_COLOR = Color.rgb(254, 147, 33);

    /**
     * View转换为Bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        // An UNSPECIFIED spec with size 0 lets the view take the size its content asks for, with
        // no parent limit; a view inflated with a null parent has no size until it is measured and
        // laid out.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        //调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //必须调用measure和layout方法才能成功保存可视组件的截图
        view.buildDrawingCache();
        // The bitmap returned is the view's drawing cache, built from the layout just computed;
        // drawFencing passes it to the map and then recycles it.
        return view.getDrawingCache();
    }

    public static void drawFencing(Context context, AMap map, FencingListResult.Data data) {
        // haveIcon defaults to true, so the fence label shows its type icon.
        drawFencing(context, map, data, true);
    }

    public static void drawInfoWindow(AMap map, AMap.InfoWindowAdapter infoWindowAdapter) {
        map.setInfoWindowAdapter(infoWindowAdapter);
        HMLog.info(new InfoWindowMessage(infoWindowAdapter));
    }

    /**
     * 在地图上绘制手表定位点, 并把定位数据绑定到marker上
     */
    public static Marker drawLocation2(AMap aMap, LocationResult.Data data) {
        // Anchor (0.5, 0.5) centres the icon on the position, and z-index 3000 matches
        // END_POINT_Z_INDEX.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.marker_terminal_location);
        Marker posMarker = aMap.addMarker(new MarkerOptions()
                .position(data.latLng)
                .anchor(0.5f,0.5f)
                .icon(bitmapDescriptor)
                .zIndex(3000f));
        // The location data can be read back from the marker later with getObject().
        posMarker.setObject(data);
        return posMarker;
    }

    /**
     * Anchor (0.5, 0.9) places latLng at 90% of the icon's height, near its bottom edge, where
     * drawLocation2 centres it; no data is attached to this marker.
     */
    public static Marker drawLocation3(AMap aMap, LatLng latLng){
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.marker_terminal_location2);
        Marker posMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .anchor(0.5f,0.9f)
                .icon(bitmapDescriptor)
                .zIndex(3000f));
        return posMarker;
    }

    /**
     * Draws one point prepared by processLocusData. next == null is tested first, so the last
     * point, and also a lone point with neither pre nor next, gets END_POINT_Z_INDEX; a first
     * point gets START_POINT_Z_INDEX. Only middle points get OTHER_POINT_Z_INDEX and their stored
     * rotate angle; end points keep 0. A dummy point draws no marker, only its segment.
     */
    public static void drawLocus(Context context, AMap aMap, LocusResult.Data point, boolean lastPoint, int width, Rect screenRect) {
        Marker pointMarker;
        if (!point.isDummy) {
            BitmapDescriptor bd;
            int zIndex;
            float rotate = 0f;
            if (point.next == null) {
                zIndex = MapUtil.END_POINT_Z_INDEX;
                bd = MapUtil.getNormezoPoint(context);
            } else if (point.pre == null) {
                zIndex = MapUtil.START_POINT_Z_INDEX;
                bd = MapUtil.getNormezoPoint(context);
            } else {
                zIndex = OTHER_POINT_Z_INDEX;
                if (point.positiontype == 1) {
                    bd = MapUtil.getNormezoPoint(context);
                } else {
                    bd = MapUtil.getNormezoPoint(context);
                }
                rotate = point.rotate;
            }
            //绘制当前点
            pointMarker = MapUtil.drawPoint(aMap, point.latLng, bd, zIndex, 0.5f, 0.5f);
            // Attaching the point lets a caller recover its pre, next and address from the marker.
            pointMarker.setObject(point);
            pointMarker.setRotateAngle(rotate);
            //绘制轨迹
            if (lastPoint && point.pre != null) {
                MapUtil.drawPolyLine(aMap, point, width);
            }
        } else {
            // Dummy points always draw their segment, so polylinePoints must already be set;
            // processLocusData sets it for every point except the first.
            MapUtil.drawPolyLine(aMap, point, width);
        }
    }

    public static Marker drawPhoneLocation(AMap aMap, LatLng latLng) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.marker_phone_location);
        // z-index 3 equals PHONE_LOCATION_Z_INDEX, far below the watch and track markers, so they
        // cover the phone marker where they overlap.
        Marker posMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .anchor(0.5f,0.5f)
                .icon(bitmapDescriptor)
                .zIndex(3));
        return posMarker;
    }

    /**
     * 绘制点
     */
    public static Marker drawPoint(AMap aMap, LatLng latLng, BitmapDescriptor bd, int index, float u, float v) {
        // u and v are anchor fractions of the icon's width and height; 0.5, 0.5 centres the icon
        // on latLng.
        return aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .zIndex(index)
                .anchor(u, v)
                .icon(bd)
        );
    }

    public static Polyline drawPolyLine(AMap aMap, LocusResult.Data pointValues, int width) {
        // Draws exactly the points in polylinePoints, which processLocusData sets to two points,
        // the previous point's latLng and this point's, textured with the cached line bitmap
        // instead of a colour.
        Polyline amp1Line = aMap.addPolyline(new PolylineOptions()
                .addAll(pointValues.polylinePoints)
                .setCustomTexture(MapUtil.getLinePoint())
                .width(width)
                .zIndex(POLYLINE_Z_INDEX));
        return amp1Line;
    }

    /**
     * 将GCJ-02坐标转换成百度坐标
     */
    public static double[] gcj2bd(double gg_lat, double gg_lon) {
        // Works in polar form: z is the distance of (lon, lat) from the origin and theta its
        // angle, each nudged by a small sine or cosine term, then converted back and shifted by
        // fixed offsets. For input (0, 0): z = 0 and theta = 0.000003, so the result is {0.006,
        // 0.0065}. The array holds latitude first, then longitude.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lon};
    }

    private static BitmapDescriptor getEndPoint() {
        return BitmapDescriptorFactory.fromResource(R.drawable.marker_end);
    }

    private static BitmapDescriptor getGpsPoint() {
        return BitmapDescriptorFactory.fromResource(R.drawable.marker_gps);
    }

    public static BitmapDescriptor getNormezoPoint(Context context) {
        // Built once on the first call, from the thumb drawable scaled to 24 dp square, then
        // reused; drawLocus uses it for every kind of track point.
        if (normezoPointBitmapDes == null) {
            int size = BlankCheckUtil.dpToPx(context, 24.0f);
            normezoPointBitmapDes = BitmapDescriptorFactory.fromBitmap(
                    AppUtil.changeBitmap(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.locus_seekbar_thumb), size, size));
        }
        return normezoPointBitmapDes;
    }

    /**
     * Same caching as getNormezoPoint, sized at 30 dp.
     */
    public static BitmapDescriptor getNormezoSosPoint(Context context) {
        if (normezoSosPointBitmapDes == null) {
            int size = BlankCheckUtil.dpToPx(context, 30.0f);
            normezoSosPointBitmapDes = BitmapDescriptorFactory.fromBitmap(
                    AppUtil.changeBitmap(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.locus_seekbar_sos_thumb), size, size));
        }
        return normezoSosPointBitmapDes;
    }

    private static BitmapDescriptor getLbsPoint() {
        return BitmapDescriptorFactory.fromResource(R.drawable.marker_lbs);
    }

    private static BitmapDescriptor getLinePoint() {
        if (normezoLineBitmapDes == null) {
            normezoLineBitmapDes = BitmapDescriptorFactory.fromResource(R.drawable.map_route_line);
        }
        return normezoLineBitmapDes;
    }

    /**
     * @方法描述：获取两点连线与正北方向的夹角
     */
    public static float getRotate(double latMy, double lonMy, double latLast, double lonLast) {
        // Takes asin of the latitude difference over the straight-line distance, giving whole
        // degrees from -90 to 90. When x = lonMy - lonLast is positive the result becomes -angle -
        // 180, which lies from -270 to -90. Target due north (y = 1, x = 0) gives 90; target due
        // west (y = 0, x = 1) gives -180. Equal points give 0/0 = NaN, and Math.round(NaN) is 0,
        // so the result is 0.
        double y = latLast - latMy;
        double x = lonMy - lonLast;
        long angle = Math.round(Math.asin(y / Math.sqrt(y * y + x * x)) / Math.PI * 180);
        if (x > 0) {
            return -angle - 180;
        }
        return angle;
    }

    private static BitmapDescriptor getStartPoint() {
        return BitmapDescriptorFactory.fromResource(R.drawable.marker_start);
    }

    /**
     * 初始化地图UI设置
     */
    public static void initAMapView(AMap map) {
        if (map == null) {
            return;
        }
        UiSettings mUiSettings = map.getUiSettings();
        if (mUiSettings != null) {
            mUiSettings.setLogoBottomMargin(-4000);
            mUiSettings.setZoomControlsEnabled(false);//控件不可见
            mUiSettings.setScaleControlsEnabled(false);
        }
        // Zooms to level 17 without moving the centre; setMapCenter uses level 15 instead.
        map.moveCamera(CameraUpdateFactory.zoomTo(17.0f));
    }

    public static boolean isNull(LatLng latLng) {
        // A position at exactly 0, 0 counts as missing, the same as null.
        return latLng == null || ((latLng.latitude == 0) && (latLng.longitude == 0));
    }

    private static boolean isOutOfScreen(AMap aMap, LatLng pos, Rect screenRect) {
        //获取经纬度的偏移位置
        Point point = null;
        try {
            point = aMap.getProjection().toScreenLocation(pos);
            return !screenRect.contains(point.x, point.y);
        } catch (Exception e) {
            //投影失败时视为在屏幕内
            return false;
        }
    }

    /**
     * 预处理数据
     * 建立预处理和下一个的连接关系
     */
    public static List<LocusResult.Data> processLocusData (List<LocusResult.Data> datas) {
        // Mutates the points in place and returns the same list; an empty list passes through
        // untouched, and a single point gets only latLng and address.
        GeocodeService geocodeService = GeocodeService.getInstance();
        final int size = datas.size();
        for (int i = 0; i < size; i++) {
            LocusResult.Data pointValues = datas.get(i);
            if (i == 0) {
                // Coordinates arrive as integers scaled by 1E6, so googleLat 30123456 becomes
                // 30.123456. Only point 0 is converted here; each later point is converted while
                // its predecessor is processed.
                pointValues.latLng = new LatLng(pointValues.googleLat / 1E6, pointValues.googleLng / 1E6);
            } else {
                pointValues.pre = datas.get(i - 1);
            }
            if (i != size - 1) {
                pointValues.next = datas.get(i + 1);
                // rotate points from this point toward the next one and uses origilat and
                // origilng, not the scaled Google fields; the last point keeps its default rotate.
                pointValues.rotate = getRotate(pointValues.origilat, pointValues.origilng,
                        pointValues.next.origilat, pointValues.next.origilng);
                // Setting next.latLng before the loop reaches that point is what lets the segment
                // built here, and that point's own geocode call, use it; the segment runs from
                // this point to the next.
                pointValues.next.latLng = new LatLng(pointValues.next.googleLat / 1E6, pointValues.next.googleLng / 1E6);
                pointValues.next.polylinePoints = new ArrayList<>();
                pointValues.next.polylinePoints.add(pointValues.latLng);
                pointValues.next.polylinePoints.add(pointValues.next.latLng);
            }
            // One reverse-geocode lookup per point, in list order, using the converted latLng.
            pointValues.address = geocodeService.aMapRegeocodeSearch(pointValues.latLng.latitude, pointValues.latLng.longitude);
        }
        return datas;
    }

    public static void setMapCenter(AMap map, double latitude, double longitude) {
        // Delegates to the LatLng overload, so a 0, 0 input also falls back to the default centre.
        setMapCenter(map, new LatLng(latitude, longitude));
    }

    //设置地图模式样式
    //0 平面, 1 立体, 2 卫星
    public static void setupMap(AMap aMap, int mode) {
        aMap.stopAnimation();
        // Modes 0 and 1 share the normal map type and differ only in tilt (0 and 45 degrees); any
        // other value leaves type and tilt as they were, but still applies the UI settings below.
        switch (mode) {
            case 0:
                //平面
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                aMap.moveCamera(CameraUpdateFactory.changeTilt(0.0f));
                break;
            case 1:
                //立体
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                aMap.moveCamera(CameraUpdateFactory.changeTilt(45.0f));
                break;
            case 2:
                // 卫星
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                aMap.moveCamera(CameraUpdateFactory.changeTilt(0.0f));
                break;
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//控件不可见
        // Turns on the scale bar that initAMapView turns off, so whichever of the two runs last
        // decides whether it shows.
        uiSettings.setScaleControlsEnabled(true);//比例尺可见
    }

    /**
     * Draws a circular fence and a label marker built from a layout. Fill colour and label follow
     * fencingcode: codes 1 and 2 get fixed colours and string resources, and any other code gets a
     * third colour and data.fencingname. The circle uses data.radius, not the static radius field.
     */
    public static void drawFencing(Context context, AMap map, FencingListResult.Data data, boolean haveIcon) {
        // Overwrites the shared static fence colours; the polygon branch of drawFencing(AMap,
        // data) reads them afterwards.
        fencingBg = ContextCompat.getColor(context, R.color.hollywood_amap_marker_icon_color);
        fencingBorder = fencingBg;
        //绘制围栏;
        View v = View.inflate(context, R.layout.fenc_view_marker, null);
        ImageView markTopIcon = v.findViewById(R.id.mark_top_icon);
        TextView markTopName = v.findViewById(R.id.mark_name);
        if (!haveIcon) {
            markTopIcon.setVisibility(View.GONE);
        } else {
            markTopIcon.setVisibility(View.VISIBLE);
            if (data.fencingcode == 1) {
                markTopIcon.setImageResource(R.drawable.icon_fencing_home);
            } else if (data.fencingcode == 2) {
                markTopIcon.setImageResource(R.drawable.icon_fencing_school);
            } else {
                markTopIcon.setImageResource(R.drawable.icon_fencing_n);
            }
        }

        int fillColor;
        if (data.fencingcode == 1) {
            fillColor = Color.argb(38,255, 122, 32);
            markTopName.setText(R.string.fencing_home);
        } else if (data.fencingcode == 2) {
            fillColor = Color.argb(38, 1, 185, 173);
            markTopName.setText(R.string.fencing_school);
        } else {
            fillColor = Color.argb(38, 143,90, 238);
            markTopName.setText(data.fencingname);
        }
        LatLng center = new LatLng(data.centerLat, data.centerLng);
        LatLng centerBd = new LatLng(center.latitude, center.longitude);
        // The transparent border leaves only the fill visible, at alpha 38 of 255, about 15%
        // opacity; LOCUS_FENC_Z_INDEX keeps the circle under the track line and points.
        map.addCircle(new CircleOptions().center(center)
                .radius(data.radius).fillColor(fillColor).strokeWidth(1).strokeColor(Color.TRANSPARENT)).setZIndex(LOCUS_FENC_Z_INDEX);
        Bitmap bitmap = convertViewToBitmap(v);
        // Anchor (0.5, 1.0) puts the bottom centre of the label bitmap on the fence centre, so the
        // label sits above it.
        map.addMarker(new MarkerOptions().position(centerBd)
                .anchor(0.5f, 1.0f)
                .title("")
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).zIndex(LOCUS_FENC_Z_INDEX));
        bitmap.recycle();
    }

    public static void setMapCenter(AMap aMap, LatLng target) {
        if (MapUtil.isNull(target)) {
            // A null or 0, 0 target falls back to a fixed default coordinate.
            target = new LatLng(39.909133, 116.397447);
        }
        aMap.stopAnimation();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 15));
    }

    /**
     * Draws a fence without the label view. fencingtype 1 gives a circle, coloured by fencingcode
     * as in the Context overload and with no z-index set. Any other type gives a polygon parsed
     * from fencingdesc, using the static fencingBg and fencingBorder. Either way a marker icon
     * chosen by fencingcode is centred on centerLat, centerLng.
     */
    public static void drawFencing(AMap map, FencingListResult.Data data) {
        int fillColor;
        LatLng center = new LatLng(data.centerLat, data.centerLng);
        if (data.fencingtype == 1) {
            if (data.fencingcode == 1){
                fillColor = Color.argb(38, 255, 122, 32);
            } else if (data.fencingcode == 2) {
                fillColor = Color.argb(38, 1, 185, 173);
            } else {
                fillColor = Color.argb(38, 143,90, 238);
            }
            map.addCircle(new CircleOptions().center(center)
                    .radius(data.radius).fillColor(fillColor).strokeWidth(1).strokeColor(Color.TRANSPARENT));
        } else {
            PolygonOptions polygonOptions = new PolygonOptions().fillColor(fencingBg).strokeWidth(2).strokeColor(fencingBorder);
            //多边形数据处理
            String fencingdesc = data.fencingdesc;
            // fencingdesc holds "lat,lng" pairs separated by ";", each scaled by 1E6, so
            // "30000000,120000000;30001000,120000000" gives (30.0, 120.0) and (30.001, 120.0). A
            // pair without a comma throws ArrayIndexOutOfBoundsException and a non-number throws
            // NumberFormatException, so neither polygon nor marker is added.
            String[] points = fencingdesc.split(";");
            for (String pointstr : points) {
                String[] pointLl = pointstr.split(",");
                double pointlat = Double.parseDouble(pointLl[0]) / 1E6;
                double pointlng = Double.parseDouble(pointLl[1]) / 1E6;

                polygonOptions.add(new LatLng(pointlat, pointlng));
            }
            map.addPolygon(polygonOptions);
        }
        BitmapDescriptor bd;
        if (data.fencingcode == 1) {
            bd = BitmapDescriptorFactory.fromResource(R.drawable.marker_location_home);
        } else if (data.fencingcode == 2) {
            bd = BitmapDescriptorFactory.fromResource(R.drawable.marker_location_school);
        } else {
            bd = BitmapDescriptorFactory.fromResource(R.drawable.marker_location_other);
        }
        map.addMarker(new MarkerOptions()
                .position(center)
                .anchor(0.5f,0.5f)
                .icon(bd));
    }
}
