/*
 * Declares one call that uploads data for a user and returns a boolean.
 */
package com.normezo.activitydata.dc.remote.upload;

public interface IUploadApi {

    boolean upload(String userId);
}
