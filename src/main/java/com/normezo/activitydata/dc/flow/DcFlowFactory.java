/*
 * Keeps one IDataFlowController per user id in a static concurrent map. The controller is created
 * from that user's FlowUserInfo the first time with() is called for the id, and the same object is
 * returned afterwards.
 */
package com.normezo.activitydata.dc.flow;

import com.normezo.activitydata.dc.koin.KoinExtKt;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * 定义IDataFlowController的构造器
 * 一个Controller仅针对持有这实例的用户有效
 */
public final class DcFlowFactory {
    public static final DcFlowFactory INSTANCE = new DcFlowFactory();
    public static final ConcurrentHashMap<String, IDataFlowController> userMapDataFlows = new ConcurrentHashMap<>();

    private final IDataFlowController getOrCreate(String userId) {
        // Locking on the singleton makes the contains-then-put step atomic, so two threads asking
        // for a new user never build two controllers.
        synchronized (this) {
            ConcurrentHashMap<String, IDataFlowController> userMapDataFlows = DcFlowFactory.userMapDataFlows;
            if (!userMapDataFlows.containsKey(userId)) {
                userMapDataFlows.put(userId, new DataFlowController(KoinExtKt.getFlowUserInfo(userId)));
            }
            IDataFlowController controller = userMapDataFlows.get(userId);
            if (controller == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return controller;
        }
    }

    public static final IDataFlowController with(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        return INSTANCE.getOrCreate(userId);
    }
}
