/*
 * Sets up AddContactActivity at creation by injecting the view delegate and model and copying
 * intent extras into the terminal, record and hasOtherGuardian fields. It also calls afterViews
 * whenever a content view is set. Its IntentBuilder_ writes the same extra keys into a launch
 * intent, so callers start the screen through intent(...) instead of adding extras by hand.
 */
package com.normezo.kwatchmanager.ui.addContact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

public final class AddContactActivity_ extends AddContactActivity
        implements OnViewChangedListener, HasViews
{

    /**
     * These keys are shared by the builder and injectExtras_, so renaming one without the other
     * breaks the handoff.
     */
    public static final String TERMINAL_EXTRA = "terminal";
    public static final String DATA_EXTRA = "data";
    public static final String HAS_OTHER_GUARDIAN_EXTRA = "hasOtherGuardian";
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped in during creation so registrations go to this
        // activity's notifier. It is restored afterward so later creations see the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.currentNotifier;
        OnViewChangedNotifier.currentNotifier = onViewChangedNotifier_;
        // Runs before super.onCreate so the parent's onCreate finds the delegate, model and extras
        // already set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.currentNotifier = previousNotifier;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies listeners, which reaches onViewChanged and so
        // runs afterViews once per call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras from the new intent; fields whose keys are absent keep their current
        // values.
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras nothing is set, so terminal and data stay null and hasOtherGuardian stays
        // false.
        if (extras_!= null) {
            if (extras_.containsKey(TERMINAL_EXTRA)) {
                terminal = ((Terminal) extras_.getParcelable(TERMINAL_EXTRA));
            }
            if (extras_.containsKey(DATA_EXTRA)) {
                data = ((QueryWatcherListResult.Data) extras_.getParcelable(DATA_EXTRA));
            }
            if (extras_.containsKey(HAS_OTHER_GUARDIAN_EXTRA)) {
                hasOtherGuardian = extras_.getBoolean(HAS_OTHER_GUARDIAN_EXTRA);
            }
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragmentSupport) {
        return new IntentBuilder_(fragmentSupport);
    }

    private void init_(Bundle savedInstanceState) {
        viewDelegate = AddContactViewDelegateImp_.getInstance_(this);
        model = AddContactModelImp_.getInstance_(this);
        injectExtras_();
        // Registers with the notifier installed in onCreate, so onViewChanged fires on the next
        // setContentView.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddContactActivity_.class);
        }

        public IntentBuilder_(Fragment fragmentSupport) {
            // The fragment's host activity serves as the context, so the fragment must be attached
            // when the builder is created.
            super(fragmentSupport.getActivity(), AddContactActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        public IntentBuilder_ terminal(Terminal terminal) {
            return super.extra(TERMINAL_EXTRA, terminal);
        }

        public IntentBuilder_ data(QueryWatcherListResult.Data data) {
            return super.extra(DATA_EXTRA, data);
        }

        public IntentBuilder_ hasOtherGuardian(boolean hasOtherGuardian) {
            return super.extra(HAS_OTHER_GUARDIAN_EXTRA, hasOtherGuardian);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment launch routes the result back to that fragment. An activity context uses
            // ActivityCompat with the stored options. Any other context starts the screen plainly,
            // ignoring requestCode and receiving no result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }
}
