/*
 * Callback reporting a change on a ChoiceView, with an int flag and a choiceable state.
 */
package unnamed;

import com.normezo.android.design.dialog.choice.ChoiceView;

public interface ChoiceSelectListener {

    void onChoiceChanged(ChoiceView cv, int flag, boolean choiceable);
}
