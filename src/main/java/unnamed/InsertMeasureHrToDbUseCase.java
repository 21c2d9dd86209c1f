package unnamed;

import com.normezo.heartrate.repository.entity.HeartRateEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import java.util.List;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
/**
 * Holds one repository. Koin lookups resolve through the default application Koin.
 */
public final class InsertMeasureHrToDbUseCase implements KoinComponent {
    public final DataBaseSource repository;

    public InsertMeasureHrToDbUseCase(DataBaseSource repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /** Stores the fetched measurements in the heart-rate database. */
    public Object insertHeartRateList(List<HeartRateEntity> list, Continuation<? super Unit> continuation) {
        return repository.insertHeartRateList(list, continuation);
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
