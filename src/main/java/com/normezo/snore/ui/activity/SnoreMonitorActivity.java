/*
 * Hosts the snore-monitoring screen and switches between an unstarted and a started fragment based
 * on a state string held in a lazily created SnoreMonitorViewModel. onCreate registers the
 * observer on the view model's summary text and then seeds it with "unStart" if it is empty, so
 * the observer shows the matching fragment. "started" swaps in the running fragment and "finish"
 * closes the activity. Each delivered value is stored in currentPageState, which onBackPressed
 * reads to choose between finishing and going to the home screen. Every instance loads the native
 * library "snoring-lib" in its constructor.
 */
package com.normezo.snore.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.normezo.kwatchmanager.component.R;
import com.normezo.snore.ui.base.BaseSnoreMonitorFragment;
import com.normezo.snore.ui.fragment.SnoreMonitorStartedFragment;
import com.normezo.snore.ui.fragment.SnoreMonitorUnStartFragment;
import com.normezo.snore.ui.viewmodel.SnoreMonitorViewModel;
import com.normezo.view.basetitle.BaseTitleActivity;

import kotlin.LazyKt;
import unnamed.HealthyManagerFactory;
import kotlin.Lazy;
import unnamed.ServiceIntentBuilder;

public final class SnoreMonitorActivity extends BaseTitleActivity {
    /**
     * Holds the last value delivered by the summary-text observer and stays null until the first
     * delivery; onBackPressed only compares it with "unStart".
     */
    public String currentPageState;
    /**
     * Built on the first getValue call by ViewModelInitializer, with this activity as owner and no
     * qualifier or parameter producer; getViewModel casts the result.
     */
    public final Lazy viewModel;

    public SnoreMonitorActivity() {
        // System.loadLibrary throws UnsatisfiedLinkError if the library cannot be found, which
        // aborts construction of the activity.
        System.loadLibrary("snoring-lib");
        viewModel = LazyKt.lazy(new ViewModelInitializer(this, null, null));
    }

    @Override
    public void onBackPressed() {
        // Putting the constant first keeps a null state away from equals, so pressing Back before
        // the first update goes home rather than finishing.
        if ("unStart".equals(currentPageState)) {
            finish();
        } else {
            // While monitoring, go to the home screen instead of closing the page
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyleDark(TitleStyle.NONE, 0, false);
        setContentView(R.layout.activity_snore_monitor_layout);
        // The observer is registered before the value is seeded, so the seed below reaches it;
        // LiveData delivers once the activity is started.
        observeViewModel();
        // The value is only seeded when nothing is held yet, so an existing "started" state is
        // left untouched.
        if (getViewModel().getSummaryText().getValue() == null) {
            getViewModel().getSummaryText().setValue("unStart");
        }
        ServiceIntentBuilder.Companion.bind(this);
        HealthyManagerFactory.getHkService().trackEvent("SNORING_V");
    }

    public final void observeViewModel() {

        // LiveData calls this on the main thread while the activity is at least started, and drops
        // the observer when the activity is destroyed.
        getViewModel().getSummaryText().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String it) {
                if (it != null) {
                    // A switch on a null String throws NullPointerException, hence the null check
                    // above. Unknown values change no fragment but are still recorded below.
                    switch (it) {
                        case "started":
                            // A new fragment object is built on every delivery, but showFragment
                            // only adds it when no fragment with that tag exists yet.
                            showFragment(new SnoreMonitorStartedFragment(), "started_fragment");
                            break;
                        case "unStart":
                            showFragment(new SnoreMonitorUnStartFragment(), "unStart_fragment");
                            break;
                        case "finish":
                            finish();
                            break;
                    }
                }
                currentPageState = it;
            }
        });

    }

    /**
     * "unStart_fragment" reuses an existing unstarted fragment and drops the started one.
     * "started_fragment" reuses an existing started fragment or adds a new one, and hides the unstarted one. Any other
     * tag commits an empty transaction.
     */
    public final void showFragment(BaseSnoreMonitorFragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // For example, the sequence unStart, started, unStart first adds the unstarted fragment,
        // then hides it while adding the started one, then shows it again while removing the
        // started one. A later start therefore builds a fresh started fragment.
        if ("unStart_fragment".equals(tag)) {
            if (getSupportFragmentManager().findFragmentByTag("unStart_fragment") != null)
                fragmentTransaction.show(getSupportFragmentManager().findFragmentByTag("unStart_fragment"));
            else
                fragmentTransaction.add(R.id.content, fragment, tag);

            if (getSupportFragmentManager().findFragmentByTag("started_fragment") != null)
                fragmentTransaction.remove(getSupportFragmentManager().findFragmentByTag("started_fragment"));
        }

        if ("started_fragment".equals(tag)) {
            if (getSupportFragmentManager().findFragmentByTag("started_fragment") != null)
                fragmentTransaction.show(getSupportFragmentManager().findFragmentByTag("started_fragment"));
            else
                fragmentTransaction.add(R.id.content, fragment, tag);
            if (getSupportFragmentManager().findFragmentByTag("unStart_fragment") != null)
                fragmentTransaction.hide(getSupportFragmentManager().findFragmentByTag("unStart_fragment"));

        }

        // A plain commit throws IllegalStateException if it runs after the activity's state has
        // been saved.
        fragmentTransaction.commit();
    }

    /**
     * The first call creates the view model through ViewModelInitializer; later calls return the
     * same instance.
     */
    public final SnoreMonitorViewModel getViewModel() {
        return (SnoreMonitorViewModel) viewModel.getValue();
    }
}
