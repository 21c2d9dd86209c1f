package unnamed;

import android.content.Context;

import com.normezo.kwatchmanager.component.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The day chart's axis: one slot an hour, every sixth hour labelled with its time. */
public final class DefaultAxis extends PeriodAxis {
    public final SimpleDateFormat format;

    public DefaultAxis(Context context) {
        super(Calendar.HOUR_OF_DAY);
        this.format = new SimpleDateFormat(context.getString(R.string.time_HHmm_pattern), Locale.getDefault());
    }

    @Override
    public int slotCount(Calendar start) {
        return 24;
    }

    @Override
    public String label(int slot, Calendar time) {
        return time.get(Calendar.HOUR_OF_DAY) % 6 == 0 ? format.format(time.getTime()) : null;
    }
}
