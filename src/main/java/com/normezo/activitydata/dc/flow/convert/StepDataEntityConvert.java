/*
 * Turns stored band records into StepDataEntity rows, one for each record whose summary has a
 * steps block, keeping input order. Stage and activity arrays are stored as JSON strings.
 */
package com.normezo.activitydata.dc.flow.convert;

import com.normezo.activitydata.dc.dto.DataType;
import com.normezo.activitydata.dc.dto.HmSummary;
import com.normezo.activitydata.dc.ext.GsonExtKt;
import com.normezo.activitydata.dc.local.entity.BandDataEntity;
import com.normezo.activitydata.dc.local.entity.StepDataEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StepDataEntityConvert {
    /**
     * Single shared instance, built once in the static initializer.
     */
    public static final StepDataEntityConvert INSTANCE;

    static {
        INSTANCE = new StepDataEntityConvert();
    }

    /**
     * Records with no summary or no steps block are skipped silently.
     */
    public final List<StepDataEntity> convertBandDataToStepDataEntity(List<BandDataEntity> inputs) {
        List steps = new ArrayList();
        Iterator iterator = inputs.iterator();
        while (iterator.hasNext()) {
            BandDataEntity entity = (BandDataEntity) iterator.next();
            HmSummary summary = entity.getSummary();
            if (summary == null) {
                continue;
            }
            HmSummary.Steps stepSummary = summary.getSteps();
            if (stepSummary == null) {
                continue;
            }
            // Calories and run calories are narrowed to int by cast, which drops any fractional
            // part. Stage and active are serialized through GsonExtKt.toJsonStr.
            StepDataEntity stepDataEntity = new StepDataEntity(entity.getUserId(), entity.getDate(), DataType.BAND, stepSummary.getSteps(), stepSummary.getDistance(), (int)stepSummary.getCalories(), stepSummary.getWalktime(), stepSummary.getRuntime(), stepSummary.getRunDistance(), (int)stepSummary.getRunCalories(), GsonExtKt.toJsonStr(stepSummary.getStage()), GsonExtKt.toJsonStr(stepSummary.getActive()));
            steps.add(stepDataEntity);
        }
        return steps;
    }
}
