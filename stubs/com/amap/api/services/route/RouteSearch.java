// Stand-in for the AMap search SDK's route planner (com.amap.api.services.route.RouteSearch), whose routes come
// from AMap's servers: each route here is the straight line from start to end, one step long, with a point every
// 20 metres, walked or driven alike.
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private static final float POINT_SPACING = 20f;

    public RouteSearch(Context context) {
    }

    public WalkRouteResult calculateWalkRoute(WalkRouteQuery query) throws AMapException {
        float[] distance = new float[1];
        List<LatLonPoint> line = line(query.fromAndTo, distance);
        WalkPath path = new WalkPath(Collections.singletonList(new WalkStep(distance[0], line)));
        return new WalkRouteResult(Collections.singletonList(path));
    }

    public DriveRouteResult calculateDriveRoute(DriveRouteQuery query) throws AMapException {
        float[] distance = new float[1];
        List<LatLonPoint> line = line(query.fromAndTo, distance);
        DrivePath path = new DrivePath(Collections.singletonList(new DriveStep(distance[0], line)));
        return new DriveRouteResult(Collections.singletonList(path));
    }

    private static List<LatLonPoint> line(FromAndTo fromAndTo, float[] distance) throws AMapException {
        if (fromAndTo == null || fromAndTo.from == null || fromAndTo.to == null) {
            throw new AMapException("invalid parameter");
        }
        LatLonPoint from = fromAndTo.from;
        LatLonPoint to = fromAndTo.to;
        distance[0] = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
        int parts = Math.max(1, (int) Math.ceil(distance[0] / POINT_SPACING));
        List<LatLonPoint> points = new ArrayList<>(parts + 1);
        for (int i = 0; i <= parts; i++) {
            double f = (double) i / parts;
            points.add(new LatLonPoint(from.getLatitude() + (to.getLatitude() - from.getLatitude()) * f,
                    from.getLongitude() + (to.getLongitude() - from.getLongitude()) * f));
        }
        return points;
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }
}
