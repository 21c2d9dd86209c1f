/*
 * Supplies a Flow of PaiHollyVo lists for one account between a start time and an end time.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import com.normezo.pai.db.hollywood.PaiHollyVo;

import java.util.List;

public interface PaiHollyRepository {

    public Flow<List<PaiHollyVo>> fetchHollyList(String accountId,
                                                 long startTime,
                                                 long endTime);

}
