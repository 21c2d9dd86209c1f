package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One user's local health tables that a logout empties (step and heart-rate vectors, heart-rate
 * summaries, workout details, device activity), each reached through its DAO.
 */
public final class UserHealthDb extends SQLiteOpenHelper {
    private static final String[] TABLES = {"step_vector", "heart_rate_vector", "heart_rate_summary", "workout_detail", "device_activity"};

    public final TableDao stepVectorDao = new TableDao(this, TABLES[0]);
    public final TableDao heartRateVectorDao = new TableDao(this, TABLES[1]);
    public final TableDao heartRateSummaryDao = new TableDao(this, TABLES[2]);
    public final TableDao workoutDetailDao = new TableDao(this, TABLES[3]);
    public final TableDao deviceActivityDao = new TableDao(this, TABLES[4]);

    public UserHealthDb(Context context, String userId) {
        super(context, "health_" + userId + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The rows of one table. */
    public static final class TableDao {
        private final SQLiteOpenHelper helper;
        private final String table;

        TableDao(SQLiteOpenHelper helper, String table) {
            this.helper = helper;
            this.table = table;
        }

        public void deleteAll() {
            helper.getWritableDatabase().delete(table, null, null);
        }
    }
}
