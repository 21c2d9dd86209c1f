/*
 * Handles taps on an adapter shown inside an exercise-history fragment. When the tapped item is an
 * ExerciseHistoryItem and the fragment is still attached to an activity, it starts the detail
 * screen with that item and the "UserId" extra from the host activity's launch intent.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normezo.exercise.entity.ExerciseHistoryItem;
import com.normezo.exercise.ui.ExerciseDetailActivity;
import com.normezo.exercise.ui.ExerciseHistoryFragment;

public final class ExerciseHistoryClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final ExerciseHistoryFragment fragment;

    public ExerciseHistoryClickListener(ExerciseHistoryFragment exerciseHistoryFragment) {
        this.fragment = exerciseHistoryFragment;
    }

    /** A tapped exercise opens its detail, for the child whose history this is. */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any other item type is ignored, and a null item fails the instanceof check as well.
        if (!(adapter.getItem(position) instanceof ExerciseHistoryItem)) {
            return;
        }
        // requireActivity throws when the fragment is detached, so both checks come first.
        if (fragment.getActivity() != null && fragment.isAdded()) {
            ExerciseDetailActivity.Companion.start(fragment.requireActivity(), (ExerciseHistoryItem) adapter.getItem(position),
                    fragment.requireActivity().getIntent().getStringExtra("UserId"));
        }
    }
}
