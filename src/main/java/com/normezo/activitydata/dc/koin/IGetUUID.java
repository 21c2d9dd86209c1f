/*
 * Contract that supplies a UUID value as a String.
 */
package com.normezo.activitydata.dc.koin;

public interface IGetUUID {
    String getUUID();
}
