/*
 * Persists tracker events and client context rows through EventStoreSql into the SQLite helper
 * held in database, logging each outcome under tag with messages formatted in Locale.CHINA. The
 * constructor does not set database, so it has to be assigned before any save; otherwise the call
 * inside the try fails and is only logged.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import java.util.Locale;

public abstract class AbstractEventStore {

    public String tag;
    public SQLiteOpenHelper database;

    public AbstractEventStore(String tag) {
        this.tag = tag;
    }

    public abstract void onInit(@NonNull Context context);

    /**
     * Failures never reach the caller. A non-positive row id logs a warning, and any exception
     * logs an error.
     */
    public void saveEvent(@NonNull TrackerEvent event) {
        try {
            long rowId = EventStoreSql.insertEvent(database.getWritableDatabase(), event);
            if (rowId > 0) {
                AnalyticsSdkLog.getInstance().debug(tag, String.format(Locale.CHINA, "事件保存成功（%s）", event));
            } else {
                AnalyticsSdkLog.getInstance().warn(tag, String.format(Locale.CHINA, "事件保存失败（%s）", event));
            }
        } catch (Exception e) {
            AnalyticsSdkLog.getInstance().error(tag, e, String.format(Locale.CHINA, "事件保存失败（%s）", event));
        }
    }

    public boolean saveContext(@NonNull ClientInfo context) {
        // hashId is filled in lazily from the SHA-256 hex of the delimited string, so contexts
        // with the same content get the same id. The passed-in context object is modified.
        if (context.hashId == null) {
            context.hashId = HashUtils.sha256Hex(context.toDelimitedString());
        }
        try {
            long rowId = EventStoreSql.insertContext(database.getWritableDatabase(), context);
            if (rowId > 0) {
                AnalyticsSdkLog.getInstance().debug(tag, String.format(Locale.CHINA, "上下文数据保存成功, %s", context));
                // Returns true only for a positive row id. A non-positive id or an exception gives
                // false.
                return true;
            } else {
                AnalyticsSdkLog.getInstance().warn(tag, String.format(Locale.CHINA, "上下文数据保存失败, %s", context));
                return false;
            }
        } catch (Exception e) {
            AnalyticsSdkLog.getInstance().error(tag, e, String.format(Locale.CHINA, "上下文数据保存失败, %s", context));
            return false;
        }
    }
}
