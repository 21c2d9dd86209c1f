/*
 * Click listener whose onClick does nothing, so clicks sent to it have no effect.
 */
package unnamed;

import android.view.View;

/**
 * 点击监听
 */
public class EmptyClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {

    }
}
