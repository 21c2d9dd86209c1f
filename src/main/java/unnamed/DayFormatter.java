/*
 * Formats a calendar day as just its day-of-month number. It uses one shared formatter built with
 * the device's default locale.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** 使用 DateFormat 格式化日期，仅显示月份中的天数 */
public class DayFormatter implements CalendarFormatter {
  public final DateFormat dayFormat = new SimpleDateFormat("d", Locale.getDefault());

  /**
   * 格式化日期
   * @param day 要格式化的日期
   * @return 格式化后的日期
   */
  @NonNull public String format(@NonNull CalendarDay day) {
    // The "d" pattern gives no padding, so the fifth of a month becomes "5", not "05".
    return dayFormat.format(day.getDate());
  }
}
