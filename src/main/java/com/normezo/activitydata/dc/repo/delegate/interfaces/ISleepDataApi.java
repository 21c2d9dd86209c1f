/*
 * Read contract for one user's sleep data: a day's SleepInfo stream, two per-date checks on sleep
 * sources, range statistics as a list and as a Flow, and the latest date holding sleep data.
 * findLatestExistSleepDate is marked @WorkerThread, so callers must keep it off the main thread.
 */
package com.normezo.activitydata.dc.repo.delegate.interfaces;

import androidx.annotation.WorkerThread;

import com.normezo.activitydata.dc.dto.SleepInfoStatics;
import com.xiaomi.hm.health.dataprocess.SleepInfo;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface ISleepDataApi {

    Flow<SleepInfo> getSleepDayInfoFlow(String uid, String date);

    boolean hasMultiSleepSources(String uid, String date);

    boolean earbudSleepSelected(String uid, String date);

    /**
     * 获取睡眠的统计信息
     * @param uid 用户的ID
     * @param fromDate 开始的时间
     * @param toDate 结束的时间
     * @return 指定时证内的睡眠统计信息
     */
    List<SleepInfoStatics> getSleepStatisticsInfo(String uid, String fromDate, String toDate);

    Flow<List<SleepInfoStatics>> getSleepStatisticsInfoFlow(String uid, String fromDate, String toDate);

    /**
     * 查询最新的睡眠日期
     */
    @WorkerThread
    String findLatestExistSleepDate(String uid);
}
