/*
 * Device data flow for earbuds. It reads one day's earbud entity from the repository and turns it
 * into a DataInput or into decoded DaySportData. It writes inputs back as earbud entities and
 * fetches date ranges from the server through the HTTP delegate. prepareProcessor switches off
 * sleep detection on the processor it is given. The user info and repository are also passed to
 * BaseDeviceDataFlow, so both classes hold the same objects.
 */
package com.normezo.activitydata.dc.flow;

import com.normezo.activitydata.dc.common.DefaultDevice;
import com.normezo.activitydata.dc.dto.DataInput;
import com.normezo.activitydata.dc.dto.DataType;
import com.normezo.activitydata.dc.dto.FlowUserInfo;
import com.normezo.activitydata.dc.dto.HmSummary;
import com.normezo.activitydata.dc.flow.convert.FlowDataConvertKt;
import com.normezo.activitydata.dc.local.dto.DcDeviceInfo;
import com.normezo.activitydata.dc.local.entity.EarbudDataEntity;
import com.normezo.activitydata.dc.repo.IActivityDataRepo;
import com.normezo.activitydata.dc.repo.delegate.interfaces.IHttpDelegate;
import com.xiaomi.hm.health.dataprocess.DaySportData;
import com.xiaomi.hm.health.dataprocess.ProcessData;
import com.xiaomi.hm.health.dataprocess.SportDay;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * 耳机数据流控制器
 *
 */
public final class EarbudDataFlow extends BaseDeviceDataFlow {
    public final FlowUserInfo userInfo;
    public final IHttpDelegate api;
    public final IActivityDataRepo repo;

    /**
     * The superclass receives the arguments before the null checks below run.
     */
    public EarbudDataFlow(FlowUserInfo userInfo, IHttpDelegate api, IActivityDataRepo repo) {
        super(userInfo, repo);
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        Intrinsics.checkParameterIsNotNull(api, "api");
        Intrinsics.checkParameterIsNotNull(repo, "repo");
        this.userInfo = userInfo;
        this.api = api;
        this.repo = repo;
    }

    /**
     * 获取本地的数据
     *
     * @param date YYYY-MM-DD
     * */
    @Override
    public DataInput getLocalInput(String date) {
        // Returns null when no entity exists for this user and date. Missing device info falls
        // back to the default earbud source and type, while the device id and serial number become
        // null. The step and heart-rate byte arrays are attached through setters after
        // construction.
        Intrinsics.checkParameterIsNotNull(date, "date");
        EarbudDataEntity localEarbudData = repo.getLocalEarbudData(userInfo.getUserId(), date);
        DataInput input = null;
        if (localEarbudData != null) {
            String entityDate = localEarbudData.getDate();
            DcDeviceInfo deviceInfo = localEarbudData.getDcDeviceInfo();
            int deviceSource = deviceInfo != null ? deviceInfo.getDeviceSource() : DefaultDevice.EARBUD.getSource();
            deviceInfo = localEarbudData.getDcDeviceInfo();
            int deviceType = deviceInfo != null ? deviceInfo.getDeviceType() : DefaultDevice.EARBUD.getType();
            deviceInfo = localEarbudData.getDcDeviceInfo();
            String deviceId = deviceInfo != null ? deviceInfo.getDeviceId() : null;
            HmSummary summary = localEarbudData.getSummary();
            String userId = localEarbudData.getUserId();
            deviceInfo = localEarbudData.getDcDeviceInfo();
            String sn = deviceInfo != null ? deviceInfo.getSn() : null;
            boolean synced = localEarbudData.getSynced();
            input = new DataInput(userId, entityDate, summary, null, null, deviceSource, deviceType, sn, deviceId, synced);
            input.setData(localEarbudData.getData());
            input.setHrData(localEarbudData.getData_hr());
        }
        return input;
    }

    /**
     * Never returns null. With no stored entity it gives an empty DaySportData for the requested
     * date. With an entity but no step bytes, the day is left undecoded; otherwise the step and
     * heart-rate bytes are decoded together.
     */
    @Override
    public DaySportData getRawData(String date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        EarbudDataEntity localEarbudData = repo.getLocalEarbudData(userInfo.getUserId(), date);
        DaySportData daySportData;
        if (localEarbudData != null) {
            daySportData = new DaySportData(SportDay.fromString(localEarbudData.getDate()));
            byte[] rawData = localEarbudData.getData();
            if (rawData != null) {
                daySportData.fromBinaryWithHRData(rawData, localEarbudData.getData_hr());
            }
        } else {
            daySportData = new DaySportData(SportDay.fromString(date));
        }
        return daySportData;
    }

    @Override
    public DataType getType() {
        return DataType.EARBUD;
    }

    /**
     * Both the whole-time and the daytime sleep flags are set to 0, so earbud data is processed
     * without either kind of sleep detection.
     */
    @Override
    public void prepareProcessor(ProcessData processData) {
        Intrinsics.checkParameterIsNotNull(processData, "processData");
        // disable sleep detection
        processData.setWholeTimeSleepDetection(0);
        processData.setDaySleepDetectionStatus(0);
    }

    /**
     * Converts all given inputs in one batch and returns whatever the repository reports for the
     * insert.
     */
    @Override
    public boolean saveInputs(DataInput... data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        return repo.addEarbudEntities(FlowDataConvertKt.toEarbudDataEntity(data));
    }

    /**
     * Queries the server for this user together with the main user id, the date range and the time
     * zone string. It suspends until the delegate returns the list.
     */
    @Override
    public Object syncDataFromRemote(String from, String to, String tz, Continuation<? super List<DataInput>> continuation) {
        return api.fetchEarbudData(userInfo.getUserId(), userInfo.getMainUserId(), from, to, tz, continuation);
    }
}
