/*
 * Device data flow for shoes that reports DataType.SHOES. Each other override throws
 * kotlin.NotImplementedError when called, so local input, raw data, saving and syncing all end in
 * that error.
 */
package com.normezo.activitydata.dc.flow;

import com.normezo.activitydata.dc.dto.DataInput;
import com.normezo.activitydata.dc.dto.DataType;
import com.normezo.activitydata.dc.dto.FlowUserInfo;
import com.normezo.activitydata.dc.repo.IActivityDataRepo;
import com.normezo.activitydata.dc.repo.delegate.interfaces.IHttpDelegate;
import com.xiaomi.hm.health.dataprocess.DaySportData;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NotImplementedError;
import unnamed.TextHelpers;

public final class ShoesDataFlow extends BaseDeviceDataFlow {
    public final FlowUserInfo userInfo;
    public final IHttpDelegate api;
    public final IActivityDataRepo repo;

    /**
     * Stores the user info and repository both here and in BaseDeviceDataFlow. The null checks run
     * only after the superclass constructor.
     */
    public ShoesDataFlow(FlowUserInfo userInfo, IHttpDelegate api, IActivityDataRepo repo) {
        super(userInfo, repo);
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        Intrinsics.checkParameterIsNotNull(api, "api");
        Intrinsics.checkParameterIsNotNull(repo, "repo");
        this.userInfo = userInfo;
        this.api = api;
        this.repo = repo;
    }

    /**
     * @param date YYYY-MM-DD
     * */
    @Override
    public DataInput getLocalInput(String date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        // The date is checked for null first, so a null date fails that check before
        // NotImplementedError is reached.
        throw new NotImplementedError(TextHelpers.concat("An operation is not implemented: ", "Not yet implemented"));
    }

    @Override
    public DaySportData getRawData(String date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        throw new NotImplementedError(TextHelpers.concat("An operation is not implemented: ", "Not yet implemented"));
    }

    @Override
    public DataType getType() {
        return DataType.SHOES;
    }

    @Override
    public boolean saveInputs(DataInput... data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // The varargs array is null-checked first, the same way as the date in the methods above.
        throw new NotImplementedError(TextHelpers.concat("An operation is not implemented: ", "Not yet implemented"));
    }

    @Override
    public Object syncDataFromRemote(String from, String to, String tz, Continuation<? super List<DataInput>> continuation) {
        // Unlike the other overrides, this one checks no arguments and throws at once without
        // suspending.
        throw new NotImplementedError(TextHelpers.concat("An operation is not implemented: ", "Not yet implemented"));
    }
}
