/*
 * Configuration that supports band, earbud and manual data, reports summary version 6, and pairs
 * the default band data API with the MiFit upload converter; it differs from the Hollywood setup
 * only in its types and API class.
 */
package com.normezo.activitydata.dc.config;

import com.normezo.activitydata.dc.dto.DataType;
import com.normezo.activitydata.dc.remote.api.BandDataApiImpl;
import com.normezo.activitydata.dc.remote.api.IBandDataApi;
import com.normezo.activitydata.dc.remote.upload.IBandUploadDataConvert;
import com.normezo.activitydata.dc.remote.upload.MiFitBandUploadDataConvert;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ZeppDcConfig implements DcConfig {
    @Override
    public List<DataType> getSupportDataTypes() {
        // The list keeps the array order: BAND, EARBUD, MANUAL.
        return CollectionsKt.listOf(new DataType[]{DataType.BAND, DataType.EARBUD, DataType.MANUAL});
    }

    @Override
    public int getSummaryVersion() {
        return 6;
    }

    @Override
    public IBandDataApi getBandDataApi() {
        // A fresh instance is returned on each call, as with the converter below.
        return new BandDataApiImpl();
    }

    @Override
    public IBandUploadDataConvert getBandUploadDataConvert() {
        return new MiFitBandUploadDataConvert();
    }
}
