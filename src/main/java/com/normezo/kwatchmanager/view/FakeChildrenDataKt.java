/*
 * Holds fixed sample ChildInfo records and exposes them as a map keyed by integer ids. All records
 * share one creation time in seconds, computed lazily on the first call to getCreateTime.
 */
package com.normezo.kwatchmanager.view;

import com.normezo.kwatchmanager.entity.ChildInfo;

import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.collections.MapsKt;
import kotlin.Pair;

public final class FakeChildrenDataKt {

    // Computed once on first access, in seconds
    private static final Lazy createTime$delegate = LazyKt.lazy(() -> {
        Calendar createTime = Calendar.getInstance();
        // Calendar.getInstance keeps the current milliseconds after set, but the conversion to
        // seconds drops them, so the value depends only on the fields set here.
        createTime.set(2020, 11, 24, 10, 5, 20);
        return TimeUnit.MILLISECONDS.toSeconds(createTime.getTimeInMillis());
    });
    /**
     * These initializers call getCreateTime, so createTime$delegate must stay declared above them.
     * Static fields initialize in text order, and otherwise the delegate would still be null here.
     */
    private static final ChildInfo youyou = new ChildInfo("0001", "柚柚", "http://n.sinaimg.cn/sinacn/w640h595/20180204/1e31-fyrhcqy3046337.jpg", 1, 1, 130, 41.5f, 0f, "2020-12", getCreateTime());
    private static final ChildInfo huahua = new ChildInfo("0002", "花花", "http://n.sinaimg.cn/sinacn/w640h595/20180204/1e31-fyrhcqy3046337.jpg", 2, 1, 130, 41.5f, 0f, "2020-12", getCreateTime());
    private static final ChildInfo guoguo = new ChildInfo("0003", "果果", "http://n.sinaimg.cn/sinacn/w640h595/20180204/1e31-fyrhcqy3046337.jpg", 1, 1, 130, 41.5f, 0f, "2020-12", getCreateTime());
    private static final ChildInfo tempChildInfo = new ChildInfo("0004", "果果", "http://n.sinaimg.cn/sinacn/w640h595/20180204/1e31-fyrhcqy3046337.jpg", 1, 1, 130, 41.5f, 0f, "2020-12", getCreateTime());

    private static final Map<Integer, ChildInfo> fakeChildrenMap = MapsKt.mapOf(new Pair<Integer, ChildInfo>(10000, youyou), new Pair<Integer, ChildInfo>(10001, guoguo), new Pair<Integer, ChildInfo>(10002, guoguo));

    private static final long getCreateTime() {
        return ((Number) createTime$delegate.getValue()).longValue();
    }
    /**
     * Returns the same shared map instance on every call.
     */
    public static final Map<Integer, ChildInfo> getFakeChildrenMap() {
        return fakeChildrenMap;

    }
}
