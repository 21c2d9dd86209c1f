/*
 * Contract for one app's data setup: which data types it supports, a summary version number, and
 * which band data API and upload converter to use.
 */
package com.normezo.activitydata.dc.config;

import com.normezo.activitydata.dc.dto.DataType;
import com.normezo.activitydata.dc.remote.api.IBandDataApi;
import com.normezo.activitydata.dc.remote.upload.IBandUploadDataConvert;

import java.util.List;

public interface DcConfig {

    List<DataType> getSupportDataTypes();

    int getSummaryVersion();

    IBandDataApi getBandDataApi();

    IBandUploadDataConvert getBandUploadDataConvert();
}
