/*
 * Base fragment that holds back loading its content until a resume while it is not hidden, then
 * calls lazyLoad once and onLazyResume on each later resume while shown. Destroying the view
 * clears the loaded flag, so a recreated view loads again. Subclasses also get the activity-scoped
 * SleepHomeViewModel.
 */
package com.normezo.sleep.baseui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.normezo.sleep.sleephome.viewmodel.SleepHomeViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class LazyFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    protected var loaded: Boolean = false

    // Shared with the hosting activity
    val mSleepHomeViewModel: SleepHomeViewModel by sharedViewModel()

    fun getSleepHomeViewModel() = mSleepHomeViewModel

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so that the next resume while shown calls lazyLoad rather than onLazyResume.
        loaded = false
        clearViewCache()
    }

    // The first visible resume loads the content, later ones only refresh it
    override fun onResume() {
        super.onResume()
        if (!loaded && !isHidden) {
            lazyLoad()
            loaded = true
        } else if (loaded && !isHidden) {
            onLazyResume()
        }
    }

    abstract fun lazyLoad()
    abstract fun onLazyResume()


    private var viewCache: HashMap<*, *>? = null

    open fun clearViewCache() {
        viewCache?.clear()
    }

}
