package com.normezo.heartrate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.heartrate.model.UserOfHeartRate;
import com.normezo.heartrate.viewmodel.LocalHRDataViewModel;
import com.normezo.kwatchmanager.component.R;
import com.normezo.view.basetitle.BaseTitleActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;

/**
 * Every manual heart-rate measurement of one user on one day, newest first, opened from the day
 * panel's "more" link.
 */
public final class HeartRateMeasureListActivity extends BaseTitleActivity {
    public static final Companion Companion = new Companion();
    private static final String EXTRA_DAY = "extra_day";
    private static final String EXTRA_USER_ID = "extra_user_id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heart_rate_activity_measure_list);
        setTitleRes(R.string.heart_rate_measure_list_title);
        Intent intent = getIntent();
        String userId = intent.getStringExtra(EXTRA_USER_ID);
        final String uid = userId != null ? userId : "";
        long day = intent.getLongExtra(EXTRA_DAY, System.currentTimeMillis());

        LocalHRDataViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new LocalHRDataViewModel(uid);
            }
        }).get(LocalHRDataViewModel.class);

        RecyclerView list = findViewById(R.id.measure_hr_list);
        View empty = findViewById(R.id.measure_hr_empty);
        MeasureHRListAdapter adapter = new MeasureHRListAdapter(entity -> Unit.INSTANCE);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        viewModel.getHrRawData().observe(this, items -> {
            adapter.setItems(items);
            empty.setVisibility(items == null || items.isEmpty() ? View.VISIBLE : View.GONE);
        });
        viewModel.refreshMeasureHeartRate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(day)));
    }

    public static final class Companion {
        public final void start(Fragment fragment, long day, UserOfHeartRate user) {
            Intent intent = new Intent(fragment.requireContext(), HeartRateMeasureListActivity.class);
            intent.putExtra(EXTRA_DAY, day);
            intent.putExtra(EXTRA_USER_ID, user.getUserId());
            fragment.startActivity(intent);
        }
    }
}
