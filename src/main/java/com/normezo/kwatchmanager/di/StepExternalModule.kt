/*
 * Registers Koin factory bindings that the steps and band features resolve: a step provider, a
 * band detail job, a config holder, a unit formatter and a share service. The step provider reads
 * band step entities from ActivityDataDc and turns each into a StepOriginData carrying a JSON
 * summary. The formatter turns a fat value into a weight string whose number and unit label follow
 * the weight unit stored in UnitManager. The share service builds a ShareV2Dialog whose callback
 * supplies the steps text.
 */
package com.normezo.kwatchmanager.di

import android.text.TextUtils
import androidx.lifecycle.asLiveData
import com.normezo.activitydata.dc.ActivityDataDc
import com.normezo.activitydata.dc.dto.HmSummary
import com.normezo.kwatchmanager.component.R
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import unnamed.BandDetailJob
import unnamed.ConfigHolder2
import kotlinx.coroutines.Dispatchers
import com.google.gson.Gson
import unnamed.StepOriginData
import unnamed.StepOriginProvider
import unnamed.UnitFormatter
import unnamed.UnitManager
import org.koin.dsl.module
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.normezo.widget.share.ShareConfig
import com.normezo.widget.share.ShareV2Dialog
import unnamed.ItemCallback
import unnamed.ShareContent
import unnamed.StepRecord
import unnamed.StepShareService

val stepExternalModule: org.koin.core.module.Module = module {
    factory {
            // Each resolution builds a new provider. The step flow is mapped on Dispatchers.IO and
            // exposed as LiveData.
            StepOriginProvider { userId, from, to ->
                ActivityDataDc.getBandStepsFlow(userId, from, to)
                    .map { entities ->
                        entities.map { ent ->
                            val dto = HmSummary().apply {
                                // Only the steps part of the summary is filled; the two calorie
                                // counts are converted to Float.
                                steps = Steps().apply {
                                    steps = ent.totalSteps
                                    distance = ent.distance
                                    calories = ent.cal.toFloat()
                                    walktime = ent.walkTime
                                    runtime = ent.runTime
                                    runDistance = ent.runDistance
                                    runCalories = ent.runCal.toFloat()
                                }
                            }
                            // A null stage becomes an empty string, and a new Gson instance
                            // serializes each entity's summary.
                            StepOriginData(ent.date, Gson().toJson(dto), ent.stage.orEmpty())
                        }
                    }.flowOn(Dispatchers.IO)
                    .asLiveData()
            }
        }
    // BandDetailJob factory
    factory {
        // Each job forwards the user id and date straight to ActivityDataDc.checkBandDetail.
        BandDetailJob { userId, date ->
            ActivityDataDc.checkBandDetail(userId, date)
        }
    }
// ConfigHolder factory
    factory {
        // Every resolution gets a fresh holder whose flags start with enabled set to false.
        ConfigHolder2(ConfigHolder2.Flags().apply { enabled = false })
    }
// UnitFormatter impl
    factory<UnitFormatter> {
        object : UnitFormatter {
            override fun formatCalFat(fat: Int): String {
                // For example, fat 770 gives 770 * 10 / 77 = 100.0, which is then formatted to two
                // decimals.
                val fwt = UnitManager.getInstance().formatFloat(fat * 10.0f / 77.0f, 2)
                var wfwt = fwt
                try {
                    if (!TextUtils.isEmpty(fwt)) {
                        // A comma decimal separator is swapped for a dot so toFloat can parse it,
                        // for example "1,25" becomes "1.25".
                        if (fwt.contains(",")) {
                            wfwt = fwt.replace(",", ".")
                        }
                    }
                } catch (e: Exception) {
                }
                // If parsing fails, the exception is swallowed and wfwt keeps the dot-normalized
                // string.
                try {
                    val r = wfwt.toFloat()
                    val ut = UnitManager.getInstance().loadWeightUnit()
                    // For each known unit code, a value at or above its threshold is divided into
                    // the larger unit. Below the threshold, JIN, STONE and KG truncate to a whole
                    // number, while LBS divides by 28.34 instead. For example, under KG, r = 1500
                    // gives formatFloat(1.5, 2) and r = 999.9 gives "999".
                    val unit = when (ut) {
                        1 -> { // LBS
                            if (r >= 453.59f) {
                                UnitManager.getInstance().formatFloat(
                                    r / 453.59f,
                                    2
                                )
                            } else {
                                UnitManager.getInstance().formatFloat(
                                    r / 28.34f,
                                    2
                                )
                            }
                        }

                        16 -> { // JIN
                            if (r >= 500f) {
                                UnitManager.getInstance().formatFloat(r / 500f, 2)
                            } else {
                                ((r).toInt()).toString() + ""
                            }
                        }

                        17 -> { // STONE
                            if (r >= 6350.293f) {
                                UnitManager.getInstance().formatFloat(
                                    r / 6350.293f,
                                    2
                                )
                            } else {
                                ((r).toInt()).toString() + ""
                            }
                        }

                        0 -> { // KG
                            if (r >= 1000f) {
                                UnitManager.getInstance().formatFloat(
                                    r / 1000f,
                                    2
                                )
                            } else {
                                ((r).toInt()).toString() + ""
                            }
                        }

                        else -> wfwt
                    }
                    // The converted number replaces the normalized string only when the whole
                    // conversion above succeeded.
                    wfwt = unit
                } catch (e: Exception) {
                }
                var ty = ""
                try {
                    // fwt is reparsed with the same comma handling, so the label is chosen with
                    // the same thresholds as the number.
                    val f =
                        (if (!TextUtils.isEmpty(fwt) && fwt.contains(",")) {
                            fwt.replace(
                                ",",
                                "."
                            )
                        } else {
                            fwt
                        }).toFloat()
                    val ut = UnitManager.getInstance().loadWeightUnit()
                    ty = when (ut) {
                        1 -> if (f >= 453.59f) UnitManager.context.getString(R.string.unit_yb) else UnitManager.context.getString(
                            R.string.unit_as
                        )

                        16 -> if (f >= 500f) UnitManager.context.getString(R.string.unit_sj) else UnitManager.context.getString(
                            R.string.unit_gram
                        )

                        17 -> if (f >= 6350.293f) UnitManager.context.getString(R.string.unit_stone) else UnitManager.context.getString(
                            R.string.unit_gram
                        )

                        0 -> if (f >= 1000f) UnitManager.context.getString(R.string.unit_kg) else UnitManager.context.getString(
                            R.string.unit_gram
                        )

                        else -> UnitManager.context.getString(R.string.unit_gram)
                    }
                } catch (e: Exception) {
                    // Any failure, such as text that cannot be parsed, falls back to the gram
                    // label.
                    ty = UnitManager.context.getString(R.string.unit_gram)
                }
                // The number and label are joined with no space. For example, fat 7700 under KG
                // gives r = 1000, so the result is formatFloat(1.0, 2) followed by the kg label.
                return wfwt + ty
            }

            /**
             * Distance formatting is left entirely to UnitManager.formatValue.
             */
            override fun formatDistance(distance: Int): String =
                UnitManager.getInstance().formatValue(distance)
        }
    }
    // The steps screen's share: a sheet of share targets, each sharing the page's steps as text.
    factory<StepShareService> {
        object : StepShareService {
            override fun share(context: Context, item: StepRecord, timeType: Int) {
                // A context that is not a FragmentActivity ends the call without showing anything.
                val activity = context as? FragmentActivity ?: return
                val title = context.getString(R.string.step_text_title)
                val dialog = ShareV2Dialog()
                // The dialog reads its title through the SHARE_CONFIG argument key.
                dialog.arguments = Bundle().apply { putParcelable("SHARE_CONFIG", ShareConfig().also { it.title = title }) }
                dialog.shareCallback = object : ItemCallback {
                    // The index is ignored, so every share target gets the same title and text.
                    // The plural resource is picked by the step count, so 1 step and 5 steps can
                    // use different word forms.
                    override fun getItemView(index: Int) = ShareContent().also {
                        it.title = title
                        it.text = item.steps.toString() + " " +
                            context.resources.getQuantityString(R.plurals.step_text_unit_step, item.steps)
                    }

                    // Selection, removal and renaming of items have no effect here.
                    override fun onItemSelected(index: Int) {}

                    override fun onItemRemoved(index: Int) {}

                    override fun onItemRenamed(index: Int, name: String?) {}
                }
                // The dialog is added to the activity's fragment manager under the tag step_share.
                dialog.show(activity.supportFragmentManager, "step_share")
            }
        }
    }
}
