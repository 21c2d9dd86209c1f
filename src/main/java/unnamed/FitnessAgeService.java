/*
 * Contract for one call taking two dates and returning an ApiCall of FitnessAgeBean items.
 */
package unnamed;

import com.normezo.pai.web.bean.FitnessAgeBean;
import com.normezo.pai.web.bean.Items;

import java.util.Date;

public interface FitnessAgeService {
    ApiCall<Items<FitnessAgeBean>> fetchFitnessAges(Date date, Date date2);
}
