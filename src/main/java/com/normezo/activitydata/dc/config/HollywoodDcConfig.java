/*
 * Configuration that supports only band data, reports summary version 6, and pairs the Hollywood
 * band data API with the MiFit upload converter.
 */
package com.normezo.activitydata.dc.config;

import com.normezo.activitydata.dc.dto.DataType;
import com.normezo.activitydata.dc.remote.api.HollywoodBandDataApiImpl;
import com.normezo.activitydata.dc.remote.api.IBandDataApi;
import com.normezo.activitydata.dc.remote.upload.IBandUploadDataConvert;
import com.normezo.activitydata.dc.remote.upload.MiFitBandUploadDataConvert;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HollywoodDcConfig implements DcConfig {
    @Override
    public IBandDataApi getBandDataApi() {
        // A new API object is built on every call; nothing is cached here.
        return new HollywoodBandDataApiImpl();
    }

    @Override
    public IBandUploadDataConvert getBandUploadDataConvert() {
        return new MiFitBandUploadDataConvert();
    }

    @Override
    public List<DataType> getSupportDataTypes() {
        // A single-element list, so BAND is the only supported type.
        return CollectionsKt.listOf(DataType.BAND);
    }

    @Override
    public int getSummaryVersion() {
        return 6;
    }
}
