/*
 * Binds a mixed RecyclerView list of exercise history, where TimestampHolder items become date
 * header rows and all other items become exercise record rows. createMultiTypeDelegate maps each
 * item to view type 10 or 11 and its layout, and convert dispatches on that type to bindTitle or
 * bindSportItem. bindSportDetails chooses the label, icon, data text and grade from sportType,
 * then passes the grade to setTipIcon. The static helpers turn epoch milliseconds into a "today"
 * label or a locale pattern, comparing days by a year-month-day string key.
 */
package com.normezo.exercise.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.normezo.kwatchmanager.component.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.ExerciseGrade;
import unnamed.ChildInfo;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.normezo.exercise.entity.ExerciseHistoryItem;
import unnamed.TimestampHolder;

public class ExerciseHistoryAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * Passed to the ExerciseGrade companion grading methods for sport types 134 and 135. It stays
     * null until setItemListener is called.
     */
    public ChildInfo itemListener = null;
    public ExerciseHistoryAdapter() {
        super(null);
        // The delegate is set in the constructor so view types and layouts are known before any
        // item is bound.
        setMultiTypeDelegate(createMultiTypeDelegate());
    }

    public void setItemListener(ChildInfo itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Each sportType case sets the label, icon, cost-time visibility and data text, and picks a
     * grade. The shared steps after the switch set the tinted icon background, calories, data text
     * and tip icon.
     */
    public final void bindSportDetails(BaseViewHolder helper, ExerciseHistoryItem item) {
        String dataStr = "";
        ExerciseGrade.Grade level = null;
        switch (item.sportType) {

            case 21: {
                helper.e(R.id.sportsType, mContext.getString(R.string.exercise_type_skip));
                helper.b(R.id.sportCostTime).setVisibility(View.VISIBLE);
                bindCostTime(helper, item);
                helper.d(R.id.sportsTypeIcon, R.drawable.icon_rope_skipping);
                dataStr = String.format(mContext.getString(R.string.exercise_unit_times), String.valueOf(item.skipCount));
                // Fixed skip thresholds: 800 or more is GREAT, under 300 is CONTINUE, and 300 to
                // 799 is GOOD. For example, 500 skips give GOOD.
                if (item.skipCount >= 800) {
                    level = ExerciseGrade.Grade.GREAT;
                } else if (item.skipCount < 300) {
                    level = ExerciseGrade.Grade.CONTINUE;
                } else {
                    level = ExerciseGrade.Grade.GOOD;
                }
            }
            break;

            case 134: {
                helper.e(R.id.sportsType, mContext.getString(R.string.exercise_type_situp_one_min));
                helper.b(R.id.sportCostTime).setVisibility(View.GONE);
                dataStr = String.format(mContext.getString(R.string.exercise_unit_times), String.valueOf(item.sitUpCount));
                helper.d(R.id.sportsTypeIcon, R.drawable.icon_sit_up);
                level = ExerciseGrade.Companion.gradeSitUpOneMin(itemListener, item.sitUpCount);
            }
            break;
            case 135: {
                helper.e(R.id.sportsType, mContext.getString(R.string.exercise_type_skip_one_min));
                helper.b(R.id.sportCostTime).setVisibility(View.GONE);
                helper.d(R.id.sportsTypeIcon, R.drawable.icon_rope_skipping);
                dataStr = String.format(mContext.getString(R.string.exercise_unit_times), String.valueOf(item.skipCount));
                // The text shows skipCount, but the grade is computed from skipScore.
                level = ExerciseGrade.Companion.gradeSkipOneMin(itemListener, item.skipScore);
            }
            break;

            default:
            {
                helper.e(R.id.sportsType, mContext.getString(R.string.exercise_type_run));
                helper.b(R.id.sportCostTime).setVisibility(View.VISIBLE);
                bindCostTime(helper, item);
                helper.d(R.id.sportsTypeIcon, R.drawable.icon_run);
                // distance is divided by 1000 and shown with two decimals. For example, 1234
                // becomes "1.23".
                dataStr = String.format(mContext.getString(R.string.exercise_nuit_dis), String.valueOf(String.format("%.2f", Double.valueOf(item.distance) / 1000)));

                // Distance thresholds, in the same units as item.distance: 1000 or more is GREAT,
                // under 500 is CONTINUE, otherwise GOOD. For example, 750 gives GOOD.
                if (item.distance >= 1000) {
                    level = ExerciseGrade.Grade.GREAT;
                } else if (item.distance < 500) {
                    level = ExerciseGrade.Grade.CONTINUE;
                } else {
                    level = ExerciseGrade.Grade.GOOD;
                }
            }

            break;
        }

        final Context ctx = helper.itemView.getContext();
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_sport_bg);
        int iconBgColorResId = R.color.exercise_item_bg_color;
        int color = ContextCompat.getColor(ctx, iconBgColorResId);
        // mutate() gives this row its own drawable state, so tinting it does not change other
        // drawables loaded from the same resource.
        drawable = drawable.mutate();
        Drawable compatDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
        androidx.core.graphics.drawable.DrawableCompat.setTint(compatDrawable, color);
        helper.b(R.id.sportsTypeIcon).setBackground(compatDrawable);

        ((TextView)helper.b(R.id.sportSubData)).setText(String.format(mContext.getString(R.string.exercise_kal_value), Float.valueOf(item.calories).intValue()));

        helper.e(R.id.sportsTypeData, dataStr);
        // setTipIcon switches on level, so it needs a non-null grade. Each fixed-threshold branch
        // above assigns one.
        setTipIcon(helper, level);
    }

    public final void bindCostTime(BaseViewHolder helper, ExerciseHistoryItem item) {
        // costTime is a numeric string. Long.parseLong throws if it is null or not a whole number.
        long rt = Long.parseLong(item.costTime);
        helper.e(R.id.sportCostTime, AppUtils.formatDuration(rt));
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The view type comes from createMultiTypeDelegate. A type-11 item is cast to
        // ExerciseHistoryItem, so any non-TimestampHolder item of another class fails here.
        final int type = helper.getItemViewType();
        // 10: date title row, 11: exercise record row
        switch (type) {
            case 10: {
                bindTitle(helper, (TimestampHolder) item);
            }
            break;
            case 11:
                bindSportItem(helper, (ExerciseHistoryItem) item);
                break;

        }
    }

    public final void bindTitle(BaseViewHolder helper, TimestampHolder item) {
        final Context ctx = helper.itemView.getContext();
        helper.e(R.id.titleDate, formatDayLabel(ctx, item.timestamp));
    }

    public final void bindSportItem(BaseViewHolder helper, ExerciseHistoryItem item) {
        final Context ctx = helper.itemView.getContext();
        // Every record row shows the end split line except the one at the adapter's last position.
        if (helper.getAdapterPosition() != getItemCount() - 1) {
            helper.f(R.id.endSplitLine, true);
        }  else {
            helper.f(R.id.endSplitLine, false);
        }
        // startTime is in seconds and is multiplied by 1000 for Date. For example, 1600000000
        // becomes 1600000000000 ms.
        String startTime = formatTime(ctx, item.startTime * 1000L);
        helper.e(R.id.sportsBegin, startTime);
        bindSportDetails(helper, item);
    }

    public final void setTipIcon(BaseViewHolder helper, ExerciseGrade.Grade level) {
        // GREAT, GOOD and CONTINUE each show a different tip drawable. Any other grade hides the
        // tip image.
        switch (level) {
            case GREAT:
                helper.b(R.id.img_tips).setVisibility(View.VISIBLE);
                helper.c(R.id.img_tips, ContextCompat.getDrawable(mContext, R.drawable.tips_great));
                break;//狀態 優秀
            case GOOD:
                helper.b(R.id.img_tips).setVisibility(View.VISIBLE);
                helper.c(R.id.img_tips, ContextCompat.getDrawable(mContext, R.drawable.tips_good));
                break;//狀態 良好
            case CONTINUE:
                helper.b(R.id.img_tips).setVisibility(View.VISIBLE);
                helper.c(R.id.img_tips, ContextCompat.getDrawable(mContext, R.drawable.tips_pass));
                break;//狀態 需繼續努力
            default:
                helper.b(R.id.img_tips).setVisibility(View.GONE);
                break;
        }
    }

    public final MultiTypeDelegate<Object> createMultiTypeDelegate() {
        MultiTypeDelegate<Object> delegate = new MultiTypeDelegate<Object>() {
            @Override
            public int getItemType(Object t) {
                // Everything that is not a TimestampHolder becomes type 11, and convert casts it
                // to ExerciseHistoryItem.
                if (t instanceof TimestampHolder) {
                    // Header rows use type 10. The same numbers are registered below with their
                    // layouts and are matched in convert.
                    return 10;
                }
                return 11;
            }
        };
        delegate.registerItemType(10, R.layout.exercise_history_list_title);
        delegate.registerItemType(11, R.layout.exercise_history_list_item);
        return delegate;
    }


    /**
     * Returns the "today" string when the timestamp falls on the current day, and otherwise
     * formats it with the pattern from exercise_date_Md_unit_pattern_str. If any exception occurs,
     * it returns an empty string.
     */
    public static String formatDayLabel(@NonNull Context context, long timestamp) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timestamp);
            if (isToday(cal.getTime())) {
                return context.getString(R.string.exercise_today);
            } else {
                Date date = cal.getTime();
                String pattern = context.getString(R.string.exercise_date_Md_unit_pattern_str);
                SimpleDateFormat mmDdSdf = new SimpleDateFormat(pattern, Locale.getDefault());
                return mmDdSdf.format(date);
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static String formatDateKey(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // The key is zero-padded year-month-day built from the default time zone. For example,
        // month index 2 and day 5 give "...-03-05", so two dates match only when all three fields
        // match.
        return String.format(Locale.CHINESE, "%02d-%02d-%02d", year, month, day);
    }

    public final String formatTime(Context context, long timestamp) {
        Date date = new Date(timestamp);
        String pattern = context.getString(R.string.exercise_date_Hm_unit_pattern);
        // A new SimpleDateFormat is built on each call with the default locale and the
        // exercise_date_Hm_unit_pattern resource.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static boolean isToday(Date date) {
        // Both dates are keyed with formatDateKey, so the comparison ignores time of day.
        return TextUtils.equals(formatDateKey(date), formatDateKey(new Date()));
    }

}
