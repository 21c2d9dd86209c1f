/*
 * Value holder pairing a calendar mode with a time, with equality, hashing and text form all
 * computed from both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public final class TimeParam
{

    @Override
    public boolean equals(Object other)
    {
        if(this != other)
        {
            if(other instanceof TimeParam)
            {
                TimeParam timeParam = (TimeParam) other;
                // Both fields must match; Intrinsics.areEqual also compares null modes without
                // throwing.
                if(Intrinsics.areEqual(mode, timeParam.mode) && time == timeParam.time)
                {
                    return true;
                }
            }
            return false;
        } else
        {
            return true;
        }
    }

    @Override
    public int hashCode()
    {
        Object obj = mode;
        int result;
        if(obj != null)
        {
            result = obj.hashCode();
        } else
        {
            result = 0;
        }
        // Combines with a multiplier of 31; Long.hashCode folds the high and low 32 bits, so a
        // time of 5 gives mode.hashCode() * 31 + 5.
        return ((result * 31) + Long.hashCode(time));
    }

    @Override
    public String toString()
    {
        return TextHelpers.appendLongAndBuild(TextHelpers.newStringBuilder("TimeParam(mode=").append(mode).append(", time="), time, ")");
    }

    public TimeParam(CalendarMode mode, long time)
    {
        // Throws when mode is null, so the null branch in hashCode only matters if the public
        // field is set to null later.
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.mode = mode;
        this.time = time;
    }

    public CalendarMode mode;

    public long time;

    public CalendarMode getMode()
    {
        return mode;
    }

    public long getTime()
    {
        return time;
    }
}
