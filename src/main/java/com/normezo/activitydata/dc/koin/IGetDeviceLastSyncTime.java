/*
 * Contract that returns a last sync time, as a long, for a given device.
 */
package com.normezo.activitydata.dc.koin;

import com.normezo.activitydata.dc.common.DefaultDevice;

public interface IGetDeviceLastSyncTime {
    long invoke(DefaultDevice device);
}
