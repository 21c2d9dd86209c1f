/*
 * Hosts the day fragment for a date passed in the launching intent. onCreate sets the layout, then
 * initFragment styles the title and status bar and adds a NapSleepDayFragment to the container.
 * Callers use start, which packs the date and user id into the intent extras that initFragment
 * reads back.
 */
package com.normezo.sleep.napsleep.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.normezo.kwatchmanager.component.R;
import com.normezo.view.basetitle.BaseTitleActivity;

import java.util.Objects;

import unnamed.AppContextHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SleepSdk;
import unnamed.TimeUtils;

public final class NapSleepDetailActivity extends BaseTitleActivity {

    public static final NapSleepDetailActivity.Companion Companion = new NapSleepDetailActivity.Companion((DefaultConstructorMarker)null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_nap_sleep_detail);
        this.initFragment();
    }

    public final void initFragment() {
        int resourceId = -1;
        this.setStyleTitleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, resourceId, this.getString(R.string.sporadic_sleep), true);
        TimeUtils.applyStatusBarStyle(this);
        String date = this.getIntent().getStringExtra("extra_date");
        // Without a date, nothing is added. The container check keeps a recreated activity, whose
        // fragment the manager restores, from getting a second copy.
        if(date != null && this.getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            int containerId = R.id.container;
            NapSleepDayFragment.Companion fragmentFactory = NapSleepDayFragment.Companion;
            String userId = this.getIntent().getStringExtra("user_id");
            // When the user id extra is missing and AppContextHolder holds no SDK, the user id
            // falls back to an empty string.
            if(userId == null) {
                if(AppContextHolder.getSdk() != null) {
                    SleepSdk sdk = AppContextHolder.getSdk();
                    if(sdk == null) {
                        Intrinsics.throwNpe();
                    }

                    Objects.requireNonNull(sdk);
                    // an available SDK leaves the user id unset
                    userId = null;
                } else {
                    userId = "";
                }
            }

            // The fragment is added when the container holds none yet, with the date and user id
            // passed as fragment arguments.
            transaction.add(containerId, fragmentFactory.newInstance(date, userId)).commit();
        }

    }

    /** The companion's start, as a static call from Kotlin. */
    public static void start(Context context, String date, String userId) {
        Companion.start(context, date, userId);
    }

    public static final class Companion {
        /**
         * Puts the date and user id under the same extra keys that initFragment reads; all three
         * arguments must be non-null.
         */
        public final void start(Context context, String date, String userId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(date, "date");
            Intrinsics.checkParameterIsNotNull(userId, "userId");
            Intent intent = new Intent(context, NapSleepDetailActivity.class);
            intent.putExtra("extra_date", date);
            intent.putExtra("user_id", userId);
            context.startActivity(intent);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
