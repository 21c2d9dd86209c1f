/*
 * An action that, when run, calls set(false) on the L field of the crop view passed in at
 * construction.
 */
package unnamed;

import io.reactivex.functions.Action;
import com.isseiaoki.simplecropview.CropImageView;

public class ResetLoadingTask implements Action {
    public final CropImageView view;

    public ResetLoadingTask(CropImageView cropImageView) {
        this.view = cropImageView;
    }

    @Override
    public void run() throws Exception {
        this.view.L.set(false);
    }
}
