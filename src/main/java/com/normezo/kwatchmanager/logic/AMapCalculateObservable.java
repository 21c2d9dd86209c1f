/*
 * Computes a walking or driving route between a CalculateResult's start and end points with the
 * AMap route search, then writes the route's total distance and a thinned list of intermediate
 * LatLng points back into that same CalculateResult. The work runs either synchronously through
 * the static calculate or as an RxJava source through subscribe, which emits the filled result
 * once and completes. Both paths pick the mode from the start point's movetype, run the
 * synchronous route query and pass its result to the matching merge overload. A failed query
 * yields null, and merge then leaves the result's points and distance untouched.
 */
package com.normezo.kwatchmanager.logic;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.response.CalculateResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public class AMapCalculateObservable implements ObservableOnSubscribe<CalculateResult> {
    private static final int CALCULATE_METHOD_WALK = 1;
    private static final int CALCULATE_METHOD_DRIVE = 2;
    //采样点（每隔点数）
    private static final int DRIVE_SAMPLING = 3;
    /**
     * The counter z runs over the whole path, not per step. With a value of 3, a path whose steps
     * hold 4 and 5 points offers overall points 3, 6 and 9 as candidates.
     */
    private static final int WALK_SAMPLING = 3;

    // Points closer than this distance to the start or end are skipped
    private static final int BLURRY = 25;
    /**
     * Serves as both input and output of subscribe: the endpoints and movetype are read from it,
     * and distance and calculatePoints are filled in place.
     */
    public CalculateResult calculateResult;

    public AMapCalculateObservable(CalculateResult calculateResult) {
        this.calculateResult = calculateResult;
    }

    /**
     * Runs the same query and merge as subscribe on the given result and returns that same object,
     * not a new one.
     */
    public static CalculateResult calculate(CalculateResult result) {
        RouteSearch routeSearch = new RouteSearch(MyApplication.getInstance());
        LatLonPoint latLonPointFrom = new LatLonPoint(result.start.latLng.latitude, result.start.latLng.longitude);
        LatLonPoint latLonPointTo = new LatLonPoint(result.end.latLng.latitude, result.end.latLng.longitude);
        int method = getCalculateMethod(result.start.movetype);
        if (method == CALCULATE_METHOD_WALK) {
            WalkRouteResult walkRouteResult = calculateWalk(latLonPointFrom, latLonPointTo, routeSearch);

            merge(walkRouteResult, result);
        } else {
            DriveRouteResult driveRouteResult = calculateDrive(latLonPointFrom, latLonPointTo, routeSearch);
            merge(driveRouteResult, result);
        }

        return result;
    }

    private static DriveRouteResult calculateDrive(LatLonPoint from, LatLonPoint to, RouteSearch routeSearch) {
        // Any exception from the query is printed and swallowed, so callers get null rather than
        // an error.
        DriveRouteResult result = null;
        try {
            result = routeSearch.calculateDriveRoute(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(from, to), 0, null, null, null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static WalkRouteResult calculateWalk(LatLonPoint from, LatLonPoint to, RouteSearch routeSearch) {
        WalkRouteResult result = null;
        try {
            result = routeSearch.calculateWalkRoute(new RouteSearch.WalkRouteQuery(new RouteSearch.FromAndTo(from, to), 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only the first path is used. Each step's distance is added to whatever distance the result
     * already holds. calculatePoints is replaced with a fresh list only when a route result
     * exists.
     */
    private static void merge(WalkRouteResult walkRouteResult, CalculateResult calculateResult) {
        if (walkRouteResult != null) {
            calculateResult.calculatePoints = new ArrayList<>();
            List<WalkPath> list = walkRouteResult.getPaths();
            if (list != null && list.size() > 0) {
                int count = list.get(0).getSteps().size();
                int z = 0;
                for (int i = 0; i < count; i++) {
                    WalkStep walkStep = list.get(0).getSteps().get(i);
                    calculateResult.distance += walkStep.getDistance();
                    int size = walkStep.getPolyline().size();
                    for (int j = 0; j < size; j++) {
                        LatLonPoint point = walkStep.getPolyline().get(j);
                        com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(point.getLatitude(), point.getLongitude());
                        z++;
                        if (z % WALK_SAMPLING == 0) {
                            // Despite its name, isKeep marks a point to drop. A sampled point
                            // within BLURRY (25) metres of either endpoint is skipped, so a point
                            // 10 m from the start is excluded while one 30 m from both ends is
                            // added.
                            boolean isKeep = AMapUtils.calculateLineDistance(calculateResult.start.latLng, latLng) < BLURRY
                                    || AMapUtils.calculateLineDistance(calculateResult.end.latLng, latLng) < BLURRY;
                            if (!isKeep) {
                                calculateResult.calculatePoints.add(latLng);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * The route query blocks whichever thread the subscription runs on until AMap answers.
     */
    @Override
    public void subscribe(ObservableEmitter<CalculateResult> e) throws Exception {

        RouteSearch routeSearch = new RouteSearch(MyApplication.getInstance());
        LatLonPoint latLonPointFrom = new LatLonPoint(calculateResult.start.latLng.latitude, calculateResult.start.latLng.longitude);
        LatLonPoint latLonPointTo = new LatLonPoint(calculateResult.end.latLng.latitude, calculateResult.end.latLng.longitude);
        int method = getCalculateMethod(calculateResult.start.movetype);
        if (method == CALCULATE_METHOD_WALK) {
            WalkRouteResult walkRouteResult = calculateWalk(latLonPointFrom, latLonPointTo, routeSearch);
            merge(walkRouteResult, calculateResult);
        } else {
            DriveRouteResult driveRouteResult = calculateDrive(latLonPointFrom, latLonPointTo, routeSearch);
            merge(driveRouteResult, calculateResult);
        }

        // The cast requires an ObservableEmitter; the result is emitted once and
        // completed unless already disposed.
        ObservableEmitter<CalculateResult> emitter = (ObservableEmitter) e;
        if (!emitter.isDisposed()) {
            emitter.onNext(calculateResult);
            emitter.onComplete();
        }
    }

    /**
     * Mirrors the walking merge step for step but walks DriveStep polylines and samples with
     * DRIVE_SAMPLING.
     */
    private static void merge(DriveRouteResult driveRouteResult, CalculateResult calculateResult) {
        if (driveRouteResult != null) {
            calculateResult.calculatePoints = new ArrayList<>();
            List<DrivePath> list = driveRouteResult.getPaths();
            if (list != null && list.size() > 0) {
                int count = list.get(0).getSteps().size();
                int z = 0;
                for (int i = 0; i < count; i++) {
                    DriveStep walkStep = list.get(0).getSteps().get(i);
                    calculateResult.distance += walkStep.getDistance();
                    int size = walkStep.getPolyline().size();
                    for (int j = 0; j < size; j++) {
                        LatLonPoint point = walkStep.getPolyline().get(j);
                        com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(point.getLatitude(), point.getLongitude());
                        z++;
                        if (z % DRIVE_SAMPLING == 0) {
                            boolean isKeep = AMapUtils.calculateLineDistance(calculateResult.start.latLng, latLng) < BLURRY
                                    || AMapUtils.calculateLineDistance(calculateResult.end.latLng, latLng) < BLURRY;
                            if (!isKeep) {
                                calculateResult.calculatePoints.add(latLng);
                            }
                        }

                    }
                }
            }
        }
    }

    private static int getCalculateMethod(int movetype) {
        // Only movetype 52 selects driving; 51 and every other value give walking.
        if (movetype != 51 && movetype == 52) {
            return CALCULATE_METHOD_DRIVE;
        }
        return CALCULATE_METHOD_WALK;
    }
}
