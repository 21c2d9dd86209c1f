/*
 * Supplies ViewPager pages of exercise history, one page per month or week, or a single page for
 * all records. getPeriodCount counts the periods between a fixed start date and now, and getCount
 * caches that count. getItem turns a page position into a (start, end) millisecond range with
 * getPeriodRange and creates an ExerciseHistoryFragment for that range, so the last position is
 * the current period. periodType selects the period kind, and dataType is passed through to each
 * fragment.
 */
package com.normezo.exercise.ui.adapter;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.normezo.exercise.ui.ExerciseHistoryFragment;

import java.util.Calendar;
import java.util.Date;

import unnamed.AppUtils;
import unnamed.ExerciseTimeFilterType;

public class ExerciseHistoryPagerAdapter extends FragmentStatePagerAdapter {
    public ExerciseTimeFilterType periodType;
    public String dataType;
    /**
     * Caches the page count. A value of 0 or less is treated as not computed and is recomputed on
     * the next getCount call.
     */
    public int cachedCount = 0;

    public ExerciseHistoryPagerAdapter(FragmentManager fm, ExerciseTimeFilterType dataType, String sportType) {
        super(fm);
        // The ExerciseTimeFilterType argument sets periodType, and the String argument sets
        // dataType.
        this.periodType = dataType;
        this.dataType = sportType;
    }

    /**
     * Returns how many month or week periods lie between the fixed start date and today. Any other
     * filter type returns 1.
     */
    public final int getPeriodCount() {
        switch (periodType){
            case MONTH: {
                    final String monthStart = "2020-11-30";
                    Date date = AppUtils.parseDate("yyyy-MM-dd", monthStart);

                    Date current = new Date();
                    Calendar mChoiceCalendar = Calendar.getInstance();
                    Calendar cal = Calendar.getInstance();
                    mChoiceCalendar.setTime(date);
                    // Each date becomes months since January 1970: (year - 1970) * 12 + month
                    // index. For example, month index 10 of year Y and month index 2 of year Y+1
                    // are 4 months apart.
                    cal.setTime(current);

                    //获取起始日期距离19700101相隔多少个月
                    int monthChoice = (mChoiceCalendar.get(Calendar.YEAR) - 1970) * 12
                            + mChoiceCalendar.get(Calendar.MONTH);

                    //获取现在距离19700101相隔多少个月
                    int monthNow = (cal.get(Calendar.YEAR) - 1970) * 12 + cal.get(Calendar.MONTH);
                    //返回他们的相隔月数
                    return Math.abs(monthNow - monthChoice);
                }

            case WEEK: {
                final String monthStart = "2020-11-30";
                Date date = AppUtils.parseDate("yyyy-MM-dd", monthStart);

                Date current = new Date();
                Calendar mChoiceCalendar = Calendar.getInstance();
                Calendar cal = Calendar.getInstance();
                mChoiceCalendar.setTime(date);
                cal.setTime(current);
                // Week counts are the number of whole weeks between the starts of the two weeks,
                // under the default calendar rules.
                AppUtils.toStartOfDay(mChoiceCalendar);
                AppUtils.toStartOfDay(cal);
                // Moves each date back to the first day of its week under the calendar's default
                // first day. For example, a Wednesday (4) with Sunday (1) as the first day moves
                // back (4 - 1 + 7) % 7 = 3 days.
                mChoiceCalendar.add(Calendar.DATE, -((mChoiceCalendar.get(Calendar.DAY_OF_WEEK) - mChoiceCalendar.getFirstDayOfWeek() + 7) % 7));
                cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7));
                long weekMillis = 7L * 24 * 60 * 60 * 1000;
                // Rounding, rather than truncating, keeps the count whole when a daylight-saving
                // change makes the span an hour shorter or longer than whole weeks.
                int weekCount = (int) Math.round((double) (cal.getTimeInMillis() - mChoiceCalendar.getTimeInMillis()) / weekMillis);
                return weekCount;
            }
            case ALL:
            default:
                // ALL and any other type show a single page.
                return  1;
        }
    }

    @Override
    public int getCount() {
        // A count of 0 is recomputed on every call, because it never passes the cache check.
        if (cachedCount <= 0) {
            cachedCount = getPeriodCount();
        }

        return cachedCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Pair<Long, Long> periodRange = getPeriodRange(position);
        Long start = periodRange.first;
        Long end = periodRange.second;
        // Each page fragment gets its own period range, together with periodType and dataType.
        return ExerciseHistoryFragment.Companion.newInstance(periodType, start, end, dataType);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // getCount() never returns a negative value here, so POSITION_NONE is returned, and
        // notifyDataSetChanged drops and recreates every page.
        if (getCount() < 0) {
            return POSITION_UNCHANGED;
        }

        return POSITION_NONE;
    }

    public final Pair<Long, Long> getPeriodRange(int position) {

        // Positions count backwards from now. With 5 pages, position 4 gives offset 0, the current
        // period, and position 0 gives offset 4 periods back.
        int offsetPosition = getCount() - 1 - position;
        Long startTime = null;
        Long endTime = null;
        Calendar cal = Calendar.getInstance();
        switch (periodType) {
            case MONTH: {
                // Steps back offsetPosition months, then takes that month from its first day at
                // start of day to its last day at end of day.
                cal.add(Calendar.MONTH, -offsetPosition);
                Date startDate = cal.getTime();

                cal.setTime(startDate);
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DATE));
                AppUtils.toStartOfDay(cal);
                startTime = cal.getTimeInMillis();

                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                AppUtils.toEndOfDay(cal);
                endTime = cal.getTimeInMillis();
                break;
            }

            case WEEK: {
                // Steps back offsetPosition weeks from today, then finds the Monday-to-Sunday week
                // that holds that date.
                cal.add(Calendar.WEEK_OF_YEAR, -offsetPosition);
                Date startDate1 = cal.getTime();
                Calendar mChoiceCalendar = Calendar.getInstance();
                if (startDate1 != null) {
                    mChoiceCalendar.setTime(startDate1);
                }
                //如果是星期天，就减一天
                if (Calendar.SUNDAY == mChoiceCalendar.get(Calendar.DAY_OF_WEEK)) {
                    // Sunday is DAY_OF_WEEK 1, so stepping forward to Monday would land in the
                    // next week. Moving to Saturday (7) first gives 2 - 7 = -5 days, which reaches
                    // that week's Monday.
                    mChoiceCalendar.add(Calendar.DATE,-1);
                }
                //设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
                mChoiceCalendar.setFirstDayOfWeek(Calendar.MONDAY);
                // For example, a Wednesday is 4, so the next line adds 2 - 4 = -2 days and reaches
                // Monday.
                int dayWeek = mChoiceCalendar.get(Calendar.DAY_OF_WEEK);//获得当前日期是一个星期的第几天
                //根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
                mChoiceCalendar.add(Calendar.DATE, mChoiceCalendar.getFirstDayOfWeek() - dayWeek);

                // Formatting to yyyy-MM-dd and parsing back drops the time of day. Adding 6 days
                // to Monday gives Sunday.
                String firstDay = AppUtils.formatDate("yyyy-MM-dd", mChoiceCalendar.getTime());
                mChoiceCalendar.add(Calendar.DATE, 6);
                String lastDay = AppUtils.formatDate("yyyy-MM-dd",mChoiceCalendar.getTime());
                String[] dateRange = new String[] {
                        firstDay, lastDay
                };

                Date startDate = AppUtils.parseDate("yyyy-MM-dd", dateRange[0]);
                // A date that fails to parse becomes 0, the epoch, before the start-of-day and
                // end-of-day adjustment.
                long begin=startDate != null ? startDate.getTime() : 0;
                Date endDate = AppUtils.parseDate("yyyy-MM-dd", dateRange[1]);

                long end=endDate != null ? endDate.getTime() : 0;

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(begin);
                AppUtils.toStartOfDay(calendar);
                startTime = calendar.getTimeInMillis();

                calendar.setTimeInMillis(end);
                AppUtils.toEndOfDay(calendar);
                endTime = calendar.getTimeInMillis();
                break;
			}
            // The all-records filter gets a range of (null, null).
            case ALL:
            default:
                break;
        }

        return new Pair<>(startTime, endTime);
    }
}
