package unnamed;

import androidx.fragment.app.Fragment;

/** A page of a titled screen: the screen shows the page's title while the page is on top. */
public abstract class BaseTitleFragment extends Fragment {
    public abstract int getTitleResId();
}
