package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normezo.exercise.ui.ExerciseHistoryFragment;

/**
 * Keeps a final reference to the fragment it was created with.
 */
public final class ExerciseHistoryClickListener implements BaseQuickAdapter.j {

    public final ExerciseHistoryFragment fragment;

    public ExerciseHistoryClickListener(ExerciseHistoryFragment exerciseHistoryFragment) {
        this.fragment = exerciseHistoryFragment;
    }
}
