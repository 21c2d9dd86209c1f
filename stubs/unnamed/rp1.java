// Stand-in (pull-to-refresh library, obfuscated name): the footer that shows a load-more.
package unnamed;

import android.view.View;

public interface rp1 {
    View getView();

    wp1 getSpinnerStyle();
}
