// Stand-in (pull-to-refresh library, obfuscated name): the scrolling content of a refresh layout.
package unnamed;

import android.view.View;

public interface op1 {
    View getView();
}
