package com.normezo.activitydata.dc.repo

import com.normezo.activitydata.dc.repo.delegate.interfaces.ISleepDataApi
import com.normezo.activitydata.dc.repo.delegate.interfaces.IStepDataApi
import com.normezo.activitydata.dc.repo.delegate.interfaces.database.IBandDataDelegate
import com.normezo.activitydata.dc.repo.delegate.interfaces.database.IEarbudDataDelegate
import com.normezo.activitydata.dc.repo.delegate.interfaces.database.IManualDataDelegate
import com.normezo.activitydata.dc.repo.delegate.interfaces.database.ISleepDataDelegate
import com.normezo.activitydata.dc.repo.delegate.interfaces.database.IStepDataDelegate

/** All local activity data of the collector: the tables' delegates and the sleep and step reads. */
interface IActivityDataRepo : IBandDataDelegate, IEarbudDataDelegate, IManualDataDelegate, ISleepDataDelegate,
    IStepDataDelegate, ISleepDataApi, IStepDataApi {

    /** Empties every table. */
    fun clear()
}
