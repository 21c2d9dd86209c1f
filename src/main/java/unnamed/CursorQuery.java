/*
 * Runs raw SQL through a greenDAO DAO and returns one entity. create turns the argument objects
 * into strings, stores them with limit and offset in a Builder, and builds the query from it.
 * unique then executes the stored SQL with the stored parameters and has the DAO load one row and
 * close the cursor.
 */
package unnamed;

import org.greenrobot.greendao.query.AbstractQuery;
import org.greenrobot.greendao.AbstractDao;
import android.database.Cursor;

public class CursorQuery<T> extends AbstractQuery<T> {
   /**
    * The builder and factory arguments are not stored; only the DAO, SQL, parameters, limit and
    * offset reach the base query.
    */
   public CursorQuery(Builder builder, AbstractDao dao, String sql, String[] parameters, int limit, int offset, QueryFactory factory) {
      super(dao, sql, parameters, limit, offset);
   }

   public static <T2> CursorQuery<T2> create(AbstractDao<T2, ?> dao, String sql, Object[] parameters, int limit, int offset) {
      return (CursorQuery) new Builder<>(dao, sql, QueryParams.toStringArray(parameters), limit, offset).build();
   }

   public T unique() {
      // The state check runs before the database is touched, so nothing executes if it throws.
      this.checkState();
      Cursor cursor = this.dao.getDatabase().rawQuery(this.sql, this.parameters);
      // Loading the unique row also closes the cursor, so it is not closed here.
      return this.daoAccess.dao.loadUniqueAndCloseCursor(cursor);
   }

   /**
    * Keeps limit and offset beside the DAO, SQL and parameters held by QueryBase; createQuery
    * copies all of them into each new query.
    */
   public static final class Builder<T2> extends QueryBase {
      public final int limit;
      public final int offset;

      public Builder(AbstractDao<T2, ?> dao, String sql, String[] parameters, int limit, int offset) {
         super(dao, sql, parameters);
         this.limit = limit;
         this.offset = offset;
      }

      @Override
      public QueryParams createQuery() {
         AbstractDao queryDao = this.dao;
         String querySql = this.sql;
         int queryLimit = this.limit;
         int queryOffset = this.offset;
         // each query gets its own copy of the parameters
         String[] queryParameters = (String[])this.parameters.clone();
         return new CursorQuery<>(this, queryDao, querySql, queryParameters, queryLimit, queryOffset, (QueryFactory)null);
      }
   }
}
