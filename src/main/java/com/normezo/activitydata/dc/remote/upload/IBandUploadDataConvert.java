/*
 * Declares how a BandDataEntity becomes the data string of a band upload.
 */
package com.normezo.activitydata.dc.remote.upload;

import com.normezo.activitydata.dc.local.entity.BandDataEntity;

public interface IBandUploadDataConvert {

    String convert(BandDataEntity entity);
}
