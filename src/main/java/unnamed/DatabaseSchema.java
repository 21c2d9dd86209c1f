/*
 * Contract for a named schema that builds its structure in a given SQLiteDatabase.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseSchema {

    String getName();


    void createSchema(SQLiteDatabase database);
}
