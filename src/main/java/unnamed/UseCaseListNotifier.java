/*
 * For each CameraX use case in the list, this Runnable looks up the attached-use-cases listener in
 * its current config. Each listener found receives an unmodifiable view of the whole list, which
 * still reflects later changes to that list.
 */
package unnamed;

import androidx.camera.core.UseCase;
import androidx.core.util.Consumer;

import java.util.Collections;
import java.util.List;

public final class UseCaseListNotifier implements Runnable {

    public final List useCases;

    public UseCaseListNotifier(List list) {
        useCases = list;
    }

    @Override
    public final void run() {
        List useCases = this.useCases;
        for (UseCase useCase : (List<UseCase>) useCases) {
            Consumer consumer = useCase.getCurrentConfig().getAttachedUseCasesUpdateListener(null);
            if (consumer != null) {
                consumer.accept(Collections.unmodifiableList(useCases));
            }
        }
    }
}
