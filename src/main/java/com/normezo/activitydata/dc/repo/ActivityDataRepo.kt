package com.normezo.activitydata.dc.repo

import com.normezo.activitydata.dc.local.ActivityDataDb
import com.normezo.activitydata.dc.repo.delegate.impl.SleepDataApiImpl
import com.normezo.activitydata.dc.repo.delegate.impl.StepDataApiImpl
import com.normezo.activitydata.dc.repo.delegate.impl.database.BandDataDelegate
import com.normezo.activitydata.dc.repo.delegate.impl.database.EarbudDataDelegate
import com.normezo.activitydata.dc.repo.delegate.impl.database.ManualDataDelegate
import com.normezo.activitydata.dc.repo.delegate.impl.database.SleepDataDelegate
import com.normezo.activitydata.dc.repo.delegate.impl.database.StepDataDelegate
import com.normezo.activitydata.dc.repo.delegate.interfaces.ISleepDataApi
import com.normezo.activitydata.dc.repo.delegate.interfaces.IStepDataApi
import com.normezo.activitydata.dc.repo.delegate.interfaces.database.IBandDataDelegate
import com.normezo.activitydata.dc.repo.delegate.interfaces.database.IEarbudDataDelegate
import com.normezo.activitydata.dc.repo.delegate.interfaces.database.IManualDataDelegate
import com.normezo.activitydata.dc.repo.delegate.interfaces.database.ISleepDataDelegate
import com.normezo.activitydata.dc.repo.delegate.interfaces.database.IStepDataDelegate

/** The collector's repository over ActivityDataDb: each part is handed to its delegate. */
class ActivityDataRepo @JvmOverloads constructor(
    private val db: ActivityDataDb,
    bandDelegate: IBandDataDelegate = BandDataDelegate(db.bandDataDao(), db.sleepDataDao(), db.stepDataDao()),
    earbudDelegate: IEarbudDataDelegate = EarbudDataDelegate(db.earbudDataDao(), db.sleepDataDao()),
    manualDelegate: IManualDataDelegate = ManualDataDelegate(db.manualDataDao(), db.sleepDataDao()),
    sleepDelegate: ISleepDataDelegate = SleepDataDelegate(db.sleepDataDao()),
    stepDelegate: StepDataDelegate = StepDataDelegate(db.stepDataDao()),
    sleepDataApi: ISleepDataApi = SleepDataApiImpl(sleepDelegate),
    stepDataApi: IStepDataApi = StepDataApiImpl(stepDelegate),
) : IActivityDataRepo,
    IBandDataDelegate by bandDelegate,
    IEarbudDataDelegate by earbudDelegate,
    IManualDataDelegate by manualDelegate,
    ISleepDataDelegate by sleepDelegate,
    IStepDataDelegate by stepDelegate,
    ISleepDataApi by sleepDataApi,
    IStepDataApi by stepDataApi {

    override fun clear() = db.clear()
}
