/*
 * Turns a list of reported positions into a track for the map, either asynchronously with routed
 * paths (start) or synchronously with straight segments (startThread). Both entry points change
 * the caller's list in place: they drop unwanted positiontype 2 points, can prune sharp spikes
 * with filterPoint, convert micro-degree coordinates to LatLng and link each point to its
 * neighbours. start then asks a route calculator for each short positiontype 1 to positiontype 1
 * segment and caches every outcome in ACache under "locus". When routing is skipped, fails or
 * detours too far, it uses evenly spaced interpolated points instead. At the end the points and
 * their inserted path points are flattened into one linked list, with a heading for each real
 * point.
 */
package com.normezo.kwatchmanager.logic;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.response.CalculateResult;
import com.normezo.kwatchmanager.network.response.LocusResult;
import com.normezo.kwatchmanager.utils.ACache;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.MapUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.Observable;
import unnamed.BlankCheckUtil;
import io.reactivex.functions.Predicate;
import unnamed.TextHelpers;

public class CalculateLocus {
    /**
     * Number of interpolated points between two fixes; the segment is cut into DUMMY_POINTS_COUNT
     * + 1 equal steps.
     */
    private static final int DUMMY_POINTS_COUNT = 5;
    /**
     * Milliseconds, compared against the difference of two formatTime results; INTERVAL_WALK is
     * 3.5 minutes.
     */
    private static final int INTERVAL_DRIVE = 70000;
    private static final int INTERVAL_WALK = 210000;

    /**
     * Values stored in LocusResult.Data.movetype and also used as the first part of every cache
     * key.
     */
    public static final int MODE_UNKNOWN = 50;
    public static final int MODE_WALK = 51;
    public static final int MODE_DRIVE = 52;
    /**
     * Largest allowed ratio of routed distance to straight-line distance; for example 1600 m
     * routed over 1000 m straight gives 1.6, so that route is rejected.
     */
    private static final float RATIO = 1.5f;

    /**
     * Pass counter shared by all calls of filterPoint; start and startThread set it to 0 before
     * filtering, so it limits the number of recursive passes.
     */
    private static int tempFilterNumber = 0;
    /**
     * The key must be built exactly as in the cache lookup inside start
     * (movetype#startLat,startLng#endLat,endLng), or cached results are never found again.
     */
    private static void cache(CalculateResult result, String value) {
        String key = result.start.movetype + "#" + result.start.latLng.latitude + "," + result.start.latLng.longitude + "#" + result.end.latLng.latitude + "," + result.end.latLng.longitude;
        ACache aCache = ACache.get("locus");
        aCache.put(key, value);
    }
    /**
     * 过滤到角度小于filterDegree的点
     * 隔一个点取三点，求角度。
     * 如果角度小于filterDegree 则把这一点过滤掉
     * 最多重复filterNumber次，防止出错无限过滤。
     */
    private static void filterPoint(List<LocusResult.Data> origin, int filterNumber, int filterDegree) {
        //如果太少就直接不用继续滤了
        ArrayList<LocusResult.Data> locusResults = new ArrayList<>();
        // The loop reads this snapshot while removing from origin, so indexes stay stable during a
        // pass; removals only take effect in the next pass.
        locusResults.addAll(origin);
        tempFilterNumber++;
        boolean flag = false;
        // Needs at least four points and stops once tempFilterNumber passes filterNumber, so bad
        // settings cannot make the recursion run forever.
        if (locusResults.size() > 3 && tempFilterNumber <= filterNumber) {
            TextHelpers.appendAndLog(TextHelpers.newBuilder("过滤次数 =="), tempFilterNumber);
            // Stops at i = size - 3, so the last triple checked is the final three points; the
            // vertex tested is always the point at i + 1.
            for (int i = 0; i < (locusResults.size()) && i != locusResults.size() - 2; i++) {
                LocusResult.Data first = locusResults.get(i + 1);
                LocusResult.Data middle = locusResults.get(i);
                LocusResult.Data last = locusResults.get(i + 2);
                // Coordinates are stored as integer micro-degrees, for example 31230000 becomes
                // 31.23.
                double firstLng = (double) first.googleLng / 1000000;
                double firstLat = (double) first.googleLat / 1000000;
                double middleLng = (double) middle.googleLng / 1000000;
                double middleLat = (double) middle.googleLat / 1000000;
                double lastLng = (double) last.googleLng / 1000000;
                double lastLat = (double) last.googleLat / 1000000;
                // The angle is measured at point i + 1 between the directions to points i and i +
                // 2. A small angle means the track goes out and comes straight back, so that spike
                // point is dropped from the real list.
                if (getDegree(firstLng, firstLat, middleLng, middleLat, lastLng, lastLat) < filterDegree) {
                    origin.remove(first);
                    flag = true;
                }
            }
        }

        // Repeats on the shortened list until a pass removes nothing or the pass limit is reached.
        if (flag) {
            filterPoint(origin, filterNumber, filterDegree);
        } else {
            Logger.i("locusResults.size() ==" + origin.size());
        }
    }

    /**
     * Reads dateTime as yyyyMMddHHmmss in the device time zone and stores the result in
     * timeMillis, so each point is parsed once; a non-zero timeMillis is returned as it is.
     */
    private static long formatTime(@NonNull LocusResult.Data data) {
        if (data.timeMillis == 0) {
            Calendar next = Calendar.getInstance();
            // The month is reduced by one because Calendar months start at 0.
            next.set(Integer.parseInt(data.dateTime.substring(0, 4)), Integer.parseInt(data.dateTime.substring(4, 6)) - 1, Integer.parseInt(data.dateTime.substring(6, 8)), Integer.parseInt(data.dateTime.substring(8, 10)), Integer.parseInt(data.dateTime.substring(10, 12)), Integer.parseInt(data.dateTime.substring(12, 14)));
            data.timeMillis = next.getTimeInMillis();
        }
        return data.timeMillis;
    }

    /**
     * Returns the angle in whole degrees at (tempx, tempy) between the vectors to (x, y) and to
     * (y1, x1), using acos of the dot product over the product of lengths.
     */
    private static int getDegree(double tempx, double tempy, double x, double y, double y1, double x1) {
        double b, c, a, d, aSquare, cSquare, cos_a;
        b = x - tempx;
        c = y1 - tempx;
        a = y - tempy;
        d = x1 - tempy;
        aSquare = Math.abs(a * a) + Math.abs(b * b);
        cSquare = Math.abs(d * d) + Math.abs(c * c);
        // If either neighbour has the same coordinates as the vertex, this divides 0 by 0. acos
        // then gives NaN, and the int cast turns it into 0, so such duplicate points always count
        // as sharp.
        cos_a = (a * d + b * c) / Math.sqrt(cSquare * aSquare);
        double angle = Math.acos(cos_a) * 180.00 / Math.PI;
        return (int) (angle);
    }

    /**
     * Returns INTERVAL_WALK for every mode, so the move type does not affect the gap test in
     * start.
     */
    private static int getInterval(int mode) {
        return INTERVAL_WALK;
    }

    /**
     * Uses the routed path as the points drawn between start and its next point.
     */
    public static void init(LocusResult.Data start, CalculateResult calculate) {
        start.polylinePoints = calculate.calculatePoints;
    }

    /**
     * Builds the fallback straight path: DUMMY_POINTS_COUNT points evenly spaced on the straight
     * line from start to end, not counting either end.
     */
    private static List<LatLng> insertDummyPoint(LocusResult.Data start, LocusResult.Data end) {
        final int distance = (int) AMapUtils.calculateLineDistance(start.latLng, end.latLng);
        // Segments shorter than 100 m get no inserted points; polylinePoints then becomes null.
        if (distance < 100) {
            return null;
        }

        List<LatLng> points = new ArrayList<>();
        double sLat = start.latLng.latitude;
        double sLng = start.latLng.longitude;
        double eLat = end.latLng.latitude;
        double eLng = end.latLng.longitude;

        // For example, latitudes 0.000 to 0.006 give a step of 0.001 and inserted points at 0.001
        // to 0.005.
        double lat = (eLat - sLat) / (DUMMY_POINTS_COUNT + 1);
        double lng = (eLng - sLng) / (DUMMY_POINTS_COUNT + 1);

        for (int i = 0; i < DUMMY_POINTS_COUNT; i++) {
            points.add(new LatLng(sLat + (i + 1) * lat, sLng + (i + 1) * lng));
        }
        return points;
    }

    /**
     * The checks run in a fixed order, so "M9" is tested before the other prefixes; the second
     * argument is the point whose move type an "M9" point takes over (callers pass the previous
     * point).
     */
    private static int modeToMoveType(@NonNull LocusResult.Data data, @Nullable LocusResult.Data next) {
        if (data.mode.startsWith("M9")) {
            return next != null ? next.movetype : MODE_UNKNOWN;
        }
        if (data.mode.startsWith("M7")) {
            return MODE_DRIVE;
        }
        if (data.mode.startsWith("M5") || data.mode.startsWith("M6")) {
            return MODE_WALK;
        }
        // With no known mode prefix, a jump of more than 500 m to the next point is treated as
        // driving.
        if (data.next != null && AMapUtils.calculateLineDistance(data.latLng, data.next.latLng) > 500) {
            return MODE_DRIVE;
        }
        return MODE_UNKNOWN;
    }

    /**
     * Emits one list: every real point followed by its path points, all linked through pre and
     * next. Route calculation runs per segment on NetworkClient.scheduler, and each result is
     * attached to its start point.
     */
    public static Observable<List<LocusResult.Data>> start(final List<LocusResult.Data> locusResults) {
        // defer makes the cleanup, geocoding and linking run only when someone subscribes.
        return Observable.defer(new Callable<ObservableSource<LocusResult.Data>>() {
            @Override
            public ObservableSource<LocusResult.Data> call() {
                // Iterates over a copy because points are removed from locusResults, which is the
                // caller's list.
                ArrayList<LocusResult.Data> source = new ArrayList<>();
                source.addAll(locusResults);
                final int size = source.size();
                for (int i = 0; i < size; i++) {
                    LocusResult.Data temp = source.get(i);
                    if (temp.positiontype == 2) {
                        // positiontype 2 points are kept only if mode starts with one of the
                        // listed prefixes; a null mode is removed.
                        if (temp.mode == null || !temp.mode.startsWith("M12") && !temp.mode.startsWith("M13") && !temp.mode.startsWith("M1") && !temp.mode.startsWith("M2") && !temp.mode.startsWith("M3") && !temp.mode.startsWith("M4")) {
                            locusResults.remove(temp);
                        }
                    }
                }

                // The setting has the form "passes@degrees", for example "3@30" runs at most 3
                // passes and removes vertices sharper than 30 degrees. A bad number throws, is
                // caught below, and filtering is skipped.
                try {
                    AppDefault appDefault = new AppDefault();
                    String checktrackinfo = appDefault.getChecktrackinfo();
                    tempFilterNumber = 0;
                    if (!TextUtils.isEmpty(checktrackinfo)) {
                        String[] split = checktrackinfo.split("@");
                        if (split.length > 1) {
                            String firstFilterNumber = split[0];
                            String firstFilterDegree = split[1];
                            Logger.i("filterDegree = " + firstFilterDegree);
                            Logger.i("filterNumber = " + firstFilterNumber);
                            int filterNumber = Integer.valueOf(firstFilterNumber);
                            int filterDegree = Integer.valueOf(firstFilterDegree);
                            filterPoint(locusResults, filterNumber, filterDegree);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                GeocodeService geocodeService = GeocodeService.getInstance();
                int size1 = locusResults.size();
                for (int i = 0; i < size1; i++) {
                    LocusResult.Data data = locusResults.get(i);
                    // Only the first point gets latLng here; each later point got it in the
                    // previous step through data.next, so latLng is set before modeToMoveType and
                    // geocoding read it.
                    if (i == 0) {
                        data.latLng = new LatLng(data.googleLat / 1E6, data.googleLng / 1E6);
                    } else {
                        data.pre = locusResults.get(i - 1);
                    }

                    if (i != size1 - 1) {
                        data.next = locusResults.get(i + 1);
                        data.next.latLng = new LatLng(data.next.googleLat / 1E6, data.next.googleLng / 1E6);
                    }
                    // Runs in list order, so the previous point's movetype is already set when an
                    // "M9" point copies it.
                    data.movetype = modeToMoveType(data, data.pre);
                    data.address = geocodeService.aMapRegeocodeSearch(data.latLng.latitude, data.latLng.longitude);
                }
                return Observable.fromIterable(locusResults);
            }
        }).filter(new Predicate<LocusResult.Data>() {
            @Override
            public boolean test(LocusResult.Data data) throws Exception {
                // The last point starts no segment, so it is dropped from routing.
                return data.next != null;
            }
        }).filter(new Predicate<LocusResult.Data>() {
            @Override
            public boolean test(LocusResult.Data data) throws Exception {
                // Only segments between two positiontype 1 points at most getInterval apart are
                // routed; every other segment gets straight interpolated points and leaves the
                // stream.
                if (data.positiontype == 1 && data.next.positiontype == 1) {
                    if (formatTime(data.next) - formatTime(data) <= getInterval(data.movetype)) {
                        Logger.i("data=" + data.dateTime + "            true");
                        return true;
                    }
                }
                init(data);
                Logger.i("data=" + data.dateTime + "            false");
                return false;
            }
        }).filter(new Predicate<LocusResult.Data>() {
            @Override
            public boolean test(LocusResult.Data data) throws Exception {
                Logger.i("data=" + data.dateTime + "            filter");

                // A cache hit, whether a stored route or ERROR, skips route calculation for this
                // segment.
                String key = data.movetype + "#" + data.latLng.latitude + "," + data.latLng.longitude + "#" + data.next.latLng.latitude + "," + data.next.latLng.longitude;
                ACache cache = ACache.get("locus");
                String cacheResult = cache.getString(key);
                if (cacheResult != null) {
                    if (!ERROR.equals(cacheResult)) {
                        init(data, CalculateResult.fromString(cacheResult));
                    } else {
                        init(data);
                    }
                    return false;
                }
                return true;
            }
        }).flatMap(new Function<LocusResult.Data, ObservableSource<CalculateResult>>() {
            @Override
            public ObservableSource<CalculateResult> apply(LocusResult.Data data) throws Exception {
                CalculateResult result = new CalculateResult();
                result.start = data;
                result.end = data.next;
                // Each segment's calculation is a separate Observable on NetworkClient.scheduler,
                // so results can arrive in any order.
                return Observable.create(new AMapCalculateObservable(result)).subscribeOn(NetworkClient.scheduler);
            }
        }).filter(new Predicate<CalculateResult>() {
            @Override
            public boolean test(CalculateResult data) throws Exception {
                // A null result gets straight points but is not cached, so it is tried again next
                // time. An empty result is cached as ERROR and never retried.
                if (data.calculatePoints == null) {
                    init(data.start);
                    return false;
                }
                if (data.calculatePoints.isEmpty()) {
                    init(data.start);
                    cache(data, ERROR);
                    return false;
                }
                return true;
            }
        }).filter(new Predicate<CalculateResult>() {
            @Override
            public boolean test(CalculateResult data) throws Exception {
                final float distance = AMapUtils.calculateLineDistance(data.start.latLng, data.end.latLng);
                // Routes that are much longer than the straight line are replaced by straight
                // points and cached as ERROR.
                if (data.distance / distance > RATIO) {
                    init(data.start);
                    cache(data, ERROR);
                    return false;
                }
                return true;
            }
        }).map(new Function<CalculateResult, LocusResult.Data>() {
            @Override
            public LocusResult.Data apply(CalculateResult data) throws Exception {
                init(data.start, data);
                // Stores the text form that CalculateResult.fromString reads back on a later cache
                // hit.
                cache(data, data.toString());
                return data.start;
            }
        }).toList().map(new Function<List<LocusResult.Data>, List<LocusResult.Data>>() {
            @Override
            public List<LocusResult.Data> apply(List<LocusResult.Data> data) throws Exception {
                // The routed list emitted by toList is not used; the result is rebuilt from
                // locusResults, whose points already carry their polylinePoints.
                final int size = locusResults.size();
                List<LocusResult.Data> datas = new ArrayList<>(size * 8);
                for (int i = 0; i < size; i++) {
                    LocusResult.Data loc = locusResults.get(i);
                    datas.add(loc);

                    if (loc.polylinePoints != null) {
                        final int size1 = loc.polylinePoints.size();
                        for (int j = 0; j < size1; j++) {
                            // Each path point becomes a wrapped dummy entry placed right after its
                            // real point.
                            datas.add(wrap(loc.polylinePoints.get(j)));
                        }
                    }
                }

                // Relinks the merged list and gives each real point a heading toward the next
                // entry. It must run after the flattening loop, because it overwrites
                // polylinePoints.
                final int size1 = datas.size();
                for (int i = 0; i < size1; i++) {
                    LocusResult.Data result = datas.get(i);
                    if (i != 0) {
                        result.pre = datas.get(i - 1);
                    }
                    if (i != size1 - 1) {
                        result.next = datas.get(i + 1);
                        if (!result.isDummy) {
                            result.rotate = MapUtil.getRotate(result.latLng.latitude, result.latLng.longitude, result.next.latLng.latitude, result.next.latLng.longitude);
                        }
                        // From here on, every entry except the first holds only the two-point
                        // segment from its predecessor to itself.
                        result.next.polylinePoints = new ArrayList<>();
                        result.next.polylinePoints.add(result.latLng);
                        result.next.polylinePoints.add(result.next.latLng);
                    }
                }
                return datas;
            }
        }).toObservable();
    }

    /**
     * Runs synchronously with the same cleanup, filtering and linking as start, but without
     * geocoding or routing. Adjacent real points are joined by straight two-point segments. Null
     * or empty input, or any exception, gives an empty list.
     */
    public static List<LocusResult.Data> startThread(List<LocusResult.Data> locusResults) {
        if (BlankCheckUtil.isEmpty(locusResults)) {
            return new ArrayList<>();
        }

        try {
            ArrayList<LocusResult.Data> source = new ArrayList<>();
            source.addAll(locusResults);
            final int size = source.size();
            for (int i = 0; i < size; i++) {
                LocusResult.Data temp = source.get(i);
                if (temp.positiontype == 2) {
                    if (temp.mode == null || !temp.mode.startsWith("M12") && !temp.mode.startsWith("M13") && !temp.mode.startsWith("M1") && !temp.mode.startsWith("M2") && !temp.mode.startsWith("M3") && !temp.mode.startsWith("M4")) {
                        locusResults.remove(temp);
                    }
                }
            }

            try {
                AppDefault appDefault = new AppDefault();
                String checktrackinfo = appDefault.getChecktrackinfo();
                tempFilterNumber = 0;
                if (!TextUtils.isEmpty(checktrackinfo)) {
                    String[] split = checktrackinfo.split("@");
                    if (split.length > 1) {
                        String firstFilterNumber = split[0];
                        String firstFilterDegree = split[1];
                        filterPoint(locusResults, Integer.valueOf(firstFilterNumber), Integer.valueOf(firstFilterDegree));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            int size1 = locusResults.size();
            for (int i = 0; i < size1; i++) {
                LocusResult.Data data = locusResults.get(i);
                if (i == 0) {
                    data.latLng = new LatLng(data.googleLat / 1E6, data.googleLng / 1E6);
                } else {
                    data.pre = locusResults.get(i - 1);
                }

                if (i != size1 - 1) {
                    data.next = locusResults.get(i + 1);
                    data.next.latLng = new LatLng(data.next.googleLat / 1E6, data.next.googleLng / 1E6);
                }
                data.movetype = modeToMoveType(data, data.pre);
            }

            // Needs latLng on every point, which the loop above has set.
            final int size2 = locusResults.size();
            for (int i = 0; i < size2; i++) {
                LocusResult.Data result = locusResults.get(i);
                if (i != 0) {
                    result.pre = locusResults.get(i - 1);
                }
                if (i != size2 - 1) {
                    result.next = locusResults.get(i + 1);
                    if (!result.isDummy) {
                        result.rotate = MapUtil.getRotate(result.latLng.latitude, result.latLng.longitude, result.next.latLng.latitude, result.next.latLng.longitude);
                    }
                    result.next.polylinePoints = new ArrayList<>();
                    result.next.polylinePoints.add(result.latLng);
                    result.next.polylinePoints.add(result.next.latLng);
                }
            }
            return locusResults;
        } catch (Exception e) {
            Logger.e(e);
        }
        return new ArrayList<>();
    }
    /**
     * Cache value marking a segment whose route was rejected or empty.
     */
    private static final String ERROR = "ERROR";

    /**
     * Dummy entries carry only a position; they get no heading and are skipped by the rotate step.
     */
    private static LocusResult.Data wrap(LatLng latLng) {
        LocusResult.Data data = new LocusResult.Data();
        data.isDummy = true;
        data.latLng = latLng;
        return data;
    }

    /**
     * start.next must not be null; sets straight interpolated points, or null for segments under
     * 100 m.
     */
    public static void init(LocusResult.Data start) {
        start.polylinePoints = insertDummyPoint(start, start.next);
    }
}
