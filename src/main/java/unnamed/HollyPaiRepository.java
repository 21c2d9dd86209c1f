/*
 * Data source backed by a PaiHollyWoodDb: every method fetches the hollyPai DAO from the database
 * anew and hands its arguments straight to it. Reads return either a Flow of a user's records
 * within two bounds or that user's maximum timestamp; writes insert or update a list of records.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import com.normezo.pai.db.PaiHollyWoodDb;
import com.normezo.pai.db.hollywood.PaiHollyVo;

import java.util.List;

public final class HollyPaiRepository implements HollyPaiDataSource {
    public final PaiHollyWoodDb database;

    public HollyPaiRepository(final PaiHollyWoodDb database) {
        Intrinsics.checkNotNullParameter((Object)database, "db");
        this.database = database;
    }

    @Override
    public Flow<List<PaiHollyVo>> getHollyPaiByUserBetween(final String s, final long n, final long n2) {
        Intrinsics.checkNotNullParameter((Object)s, "userId");
        // The DAO produces the Flow; this method only checks the user id and passes both bounds on
        // unchanged.
        return this.database.hollyPaiDao().getListByUserIdBetween(s, n, n2);
    }

    @Override
    public Object getLatestTimestamp(final String s, final Continuation<? super Long> continuation) {
        return this.database.hollyPaiDao().getMaxTimestamp(s);
    }

    @Override
    public void saveHollyPai(final List<PaiHollyVo> list) {
        Intrinsics.checkNotNullParameter((Object)list, "hollyPaiList");
        this.database.hollyPaiDao().insertOrUpdateHollyPai(list);
    }
}
