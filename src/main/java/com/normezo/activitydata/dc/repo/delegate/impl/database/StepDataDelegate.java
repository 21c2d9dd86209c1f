/*
 * Gives local access to step data by forwarding adds, clears and range queries to StepDataDao,
 * checking arguments before each call. Range queries come as a list and as a Flow over the same
 * DAO query.
 */
package com.normezo.activitydata.dc.repo.delegate.impl.database;

import com.normezo.activitydata.dc.local.dao.StepDataDao;
import com.normezo.activitydata.dc.local.entity.StepDataEntity;
import com.normezo.activitydata.dc.repo.delegate.interfaces.database.IStepDataDelegate;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TextHelpers;

public final class StepDataDelegate implements IStepDataDelegate {
   public final StepDataDao stepDataDao;

   public StepDataDelegate(StepDataDao stepDataDao) {
      Intrinsics.checkNotNullParameter(stepDataDao, "stepDataDao");
      this.stepDataDao = stepDataDao;
   }

   @Override
   public boolean addStepDataEntities(List<StepDataEntity> stepDataEntities) {
      Intrinsics.checkNotNullParameter(stepDataEntities, "entities");
      // Empty input returns true with no insert. Otherwise the result is true whenever the DAO's
      // insert array is non-empty, even if it is shorter than the input.
      return stepDataEntities.isEmpty() || this.stepDataDao.insert(stepDataEntities).length != 0;
   }

   @Override
   public void clearStepData() {
      this.stepDataDao.clear();
   }

   @Override
   public List<StepDataEntity> getLocalStepDataByRage(String uid, String from, String to) {
      // Range arguments go through TextHelpers.checkNotEmpty as value-name pairs before the DAO
      // query.
      TextHelpers.checkNotEmpty(uid, "userId", from, "from", to, "to");
      return this.stepDataDao.getDataByRange(uid, from, to);
   }

   @Override
   public Flow<List<StepDataEntity>> getLocalStepDataByRageFlow(String uid, String from, String to) {
      TextHelpers.checkNotEmpty(uid, "userId", from, "from", to, "to");
      return this.stepDataDao.getDataByRangeFlow(uid, from, to);
   }
}
