/*
 * Base for snore-monitor screens: it inflates a shared layout, puts the subclass's
 * createContentView() result into its mainContent frame, and runs a looping meteor animation
 * behind it. The three animations chain through their end listeners, so the meteors play one at a
 * time in the order one, three, two, then back to one. Before each starts, showOnlyMeteor hides
 * the other two. The loop needs mActivity from onAttach and a live view, and onDestroyView clears
 * all three animations while the view still exists.
 */
package com.normezo.snore.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.normezo.kwatchmanager.component.R
import com.normezo.snore.ui.viewmodel.SnoreMonitorViewModel
import unnamed.AppUtils

abstract class BaseSnoreMonitorFragment : Fragment() {

    /**
     * Set only when the host is an AppCompatActivity; startMeteorAnimations loads its animations
     * from it, so it must be set before the view is created.
     */
    lateinit var mActivity: AppCompatActivity

    // The view model is scoped to the host activity.
    val model: SnoreMonitorViewModel by lazy {
        AppUtils.getViewModel(this, SnoreMonitorViewModel::class, null, { activity as ViewModelStoreOwner }, null)
    }

    /**
     * Called each time the view is created, after the animation has started; the returned view is
     * added to the mainContent frame.
     */
    abstract fun createContentView(): View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            mActivity = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_snore_monitor_layout, container, false);
    }

    /**
     * Runs before super so the meteor views can still be found through view.
     */
    override fun onDestroyView() {

        view?.findViewById<ImageView>(R.id.meteorOne)?.clearAnimation()
        view?.findViewById<ImageView>(R.id.meteorTwo)?.clearAnimation()
        view?.findViewById<ImageView>(R.id.meteorThree)?.clearAnimation()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startMeteorAnimations()
        requireView().findViewById<FrameLayout>(R.id.mainContent).addView(createContentView())
    }

    /**
     * Reads the fragment's view getter, which is non-null only after onCreateView has returned, so
     * it is called from onViewCreated.
     */
    fun startMeteorAnimations() {
        val ani1 = AnimationUtils.loadAnimation(mActivity, R.anim.meteor1_anim)
        val ani2 = AnimationUtils.loadAnimation(mActivity, R.anim.meteor2_anim)
        val ani3 = AnimationUtils.loadAnimation(mActivity, R.anim.meteor3_anim)

        ani1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            // meteorOne finishing hands over to meteorThree; each lookup goes through view again,
            // so once the view is destroyed the lookups return null and the chain stops.
            override fun onAnimationEnd(animation: Animation?) {
                showOnlyMeteor(view?.findViewById<ImageView>(R.id.meteorThree))
                view?.findViewById<ImageView>(R.id.meteorThree)?.startAnimation(ani3)
            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })

        ani2.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                showOnlyMeteor(view?.findViewById<ImageView>(R.id.meteorOne))
                view?.findViewById<ImageView>(R.id.meteorOne)?.startAnimation(ani1)
            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })

        ani3.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                showOnlyMeteor(view?.findViewById<ImageView>(R.id.meteorTwo))
                view?.findViewById<ImageView>(R.id.meteorTwo)?.startAnimation(ani2)
            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })
        showOnlyMeteor(view?.findViewById<ImageView>(R.id.meteorOne))
        view?.findViewById<ImageView>(R.id.meteorOne)?.startAnimation(ani1)
    }

    /**
     * Compares by reference against the three meteor views: passing meteorTwo, for example, makes
     * it visible and sets meteorOne and meteorThree to GONE. A view that matches none of them is
     * shown and nothing is hidden.
     */
    fun showOnlyMeteor(meteor: View?) {
        meteor?.visibility = View.VISIBLE
        val meteorOne = view?.findViewById<ImageView>(R.id.meteorOne)
        val meteorTwo = view?.findViewById<ImageView>(R.id.meteorTwo)
        val meteorThree = view?.findViewById<ImageView>(R.id.meteorThree)
        if (meteor == meteorOne) {
            meteorTwo?.visibility = View.GONE
            meteorThree?.visibility = View.GONE
        } else if (meteor == meteorTwo) {
            meteorOne?.visibility = View.GONE
            meteorThree?.visibility = View.GONE
        } else if (meteor == meteorThree) {
            meteorOne?.visibility = View.GONE
            meteorTwo?.visibility = View.GONE
        }
    }

}
