/*
 * Builds a list of sleep slots for the given period mode: one SleepRegularSegment per weekday, per
 * day of a month, or per month. The entries are first filtered by CompanionHolder for that mode,
 * and each remaining entry's start and end indices are copied onto the slot whose index matches
 * the entry's date. The class is a Kotlin Function0, so the work is redone on every invoke call.
 * Each call reuses one Calendar to turn entry times into dates. Modes other than the three handled
 * give an empty list.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.collections.EmptyList;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;

public final class CalendarSlotBuilder extends Lambda implements Function0 {

    /**
     * Raw entries; invoke only places the items CompanionHolder returns for them and periodType.
     */
    public final List entries;
    public final CalendarMode periodType;

    public CalendarSlotBuilder(List entries, CalendarMode periodType) {
        super(0);
        this.entries = entries;
        this.periodType = periodType;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {

        List<SleepStatisticsItem> filtered =
                CompanionHolder.INSTANCE.getItems(this.periodType, this.entries);
        ArrayList slots;

        // Each branch builds its own slots list, which becomes the value returned at the end.
        if (CalendarModeMappings.calendarModeIndex[this.periodType.ordinal()] == 1) { // WEEK
            slots = new ArrayList();
            // Seven slots indexed 1 to 7, each starting with zero indices and a zero timestamp.
            IntRangeValue days = new IntRangeValue(1, 7);
            RangeIterator iter = days.iterator();
            while (iter.hasMore) {
                int dayNum = ((IntIterator) iter).nextInt();
                slots.add(new SleepRegularSegment(dayNum, 0, 0, 0L, 8));
            }
            // One Calendar in the default time zone is reused for every entry, so each
            // setTimeInMillis replaces the previous time.
            Calendar cal = Calendar.getInstance();
            ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10));
            Iterator entries = filtered.iterator();
            while (entries.hasNext()) {
                SleepStatisticsItem entry = (SleepStatisticsItem) entries.next();
                Calendar calendar = cal;
                calendar.setTimeInMillis(entry.time);
                String country = Locale.getDefault().getCountry();
                String isoStr = Locale.ENGLISH.toString();
                // Case-sensitive test whether the default country contains the English locale
                // string; on a match, Calendar's own numbering (Sunday 1 to Saturday 7) is kept.
                boolean isMatch = StringsKt.contains(country, isoStr, false);
                int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
                // Otherwise the week is shifted to start on Monday: Sunday gives (1+6)%7=0, which
                // maps to 7, and Monday gives 8%7=1.
                int wkDay = !isMatch ? ((dayOfWeek + 6) % 7 == 0 ? 7 : (dayOfWeek + 6) % 7) : dayOfWeek;
                ArrayList matches = new ArrayList();

                // filter (inlined): match wkDay
                Iterator origItr = slots.iterator();
                while (origItr.hasNext()) {
                    Object el = origItr.next();
                    SleepRegularSegment seg = (SleepRegularSegment) el;
                    boolean daymatch = (seg.index == wkDay);
                    if (!daymatch) {
                        continue;
                    }
                    matches.add(el);
                }
                // Entries with no matching slot are skipped, and a later entry for the same slot
                // overwrites an earlier one, so the last one wins.
                if (!matches.isEmpty()) {
                    SleepRegularSegment match = (SleepRegularSegment) matches.get(0);
                    SleepDetail detail = entry.detail;
                    match.startIndex = detail.startIndex;
                    match.endIndex = detail.endIndex;
                    match.timeStamp = entry.time;
                }
                mapped.add(Unit.INSTANCE);
            }

        } else if (CalendarModeMappings.calendarModeIndex[this.periodType.ordinal()] == 2) { // MONTH
            slots = new ArrayList();
            Calendar cal = Calendar.getInstance();
            // With no entries, no slots are built and an empty list is returned.
            if (filtered.size() > 0) {
                Calendar calendar = cal;
                SleepStatisticsItem first = filtered.get(0);
                calendar.setTimeInMillis(first.time);

                // The slot count comes from the first entry's month, e.g.
                // 29 for a leap February.
                IntRangeValue days = new IntRangeValue(1,
                        calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                RangeIterator iter = days.iterator();
                while (iter.hasMore) {
                    int dayNum = ((IntIterator) iter).nextInt();
                    slots.add(new SleepRegularSegment(dayNum, 0, 0, 0L, 8));
                }
            }
            ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10));
            Iterator entries = filtered.iterator();
            while (entries.hasNext()) {
                SleepStatisticsItem entry = (SleepStatisticsItem) entries.next();
                Calendar calendar = cal;
                calendar.setTimeInMillis(entry.time);
                // A day number above the first entry's month length, such as 31 when that month
                // has 30 days, finds no slot and is dropped.
                int dayNum = calendar.get(Calendar.DAY_OF_MONTH);
                ArrayList matches = new ArrayList();
                Iterator origItr = slots.iterator();
                while (origItr.hasNext()) {
                    Object el = origItr.next();
                    SleepRegularSegment seg = (SleepRegularSegment) el;
                    boolean daymatch = (seg.index == dayNum);
                    if (!daymatch) {
                        continue;
                    }
                    matches.add(el);
                }
                if (!matches.isEmpty()) {
                    SleepRegularSegment match = (SleepRegularSegment) matches.get(0);
                    SleepDetail detail = entry.detail;
                    match.startIndex = detail.startIndex;
                    match.endIndex = detail.endIndex;
                    match.timeStamp = entry.time;
                }
                mapped.add(Unit.INSTANCE);
            }

        } else if (CalendarModeMappings.calendarModeIndex[this.periodType.ordinal()] == 3) { // YEAR
            slots = new ArrayList();
            Calendar cal = Calendar.getInstance();
            // Twelve slots, one per month, indexed 1 to 12.
            IntRangeValue monthRange = new IntRangeValue(1, 12);
            RangeIterator iter = monthRange.iterator();
            while (iter.hasMore) {
                int monthNum = ((IntIterator) iter).nextInt();
                slots.add(new SleepRegularSegment(monthNum, 0, 0, 0L, 8));
            }
            ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10));
            Iterator entries = filtered.iterator();
            while (entries.hasNext()) {
                SleepStatisticsItem entry = (SleepStatisticsItem) entries.next();
                Calendar calendar = cal;
                calendar.setTimeInMillis(entry.time);
                // MONTH is zero-based, so +1 aligns it with slots 1 to 12.
                int month = cal.get(Calendar.MONTH) + 1;
                ArrayList matches = new ArrayList();
                Iterator origItr = slots.iterator();
                while (origItr.hasNext()) {
                    Object el = origItr.next();
                    SleepRegularSegment seg = (SleepRegularSegment) el;
                    boolean daymatch = (seg.index == month);
                    if (!daymatch) {
                        continue;
                    }
                    matches.add(el);
                }
                // Only the start and end indices are copied here; the slot's timestamp keeps its
                // constructed value.
                if (!matches.isEmpty()) {
                    SleepRegularSegment match = (SleepRegularSegment) matches.get(0);
                    SleepDetail detail = entry.detail;
                    match.startIndex = detail.startIndex;
                    match.endIndex = detail.endIndex;
                }
                mapped.add(slots);
            }

        } else {
            // Any other mode returns an empty list without building slots.
            return EmptyList.INSTANCE;
        }
        return slots;
    }
}
