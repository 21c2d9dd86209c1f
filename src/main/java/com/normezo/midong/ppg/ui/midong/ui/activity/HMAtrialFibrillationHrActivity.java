package com.normezo.midong.ppg.ui.midong.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normezo.health.afppg.model.AtrialFibrillation;
import com.normezo.kwatchmanager.component.R;
import com.normezo.midong.ppg.ui.midong.ui.adapter.AtrialFibAdapter;
import com.normezo.midong.ppg.ui.midong.ui.viewmodel.AtrialFibViewModel;
import com.normezo.view.basetitle.BaseTitleActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The atrial-fibrillation episodes, newest first under a header per day, opened from the day
 * panel's abnormal-heart-beat row. Scrolling to the end loads the page before the oldest episode.
 */
public final class HMAtrialFibrillationHrActivity extends BaseTitleActivity {
    private AtrialFibViewModel viewModel;
    private List<AtrialFibrillation> episodes = new ArrayList<>();
    private int loadedCount = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atrial_fibrillation_hr);
        setTitleRes(R.string.abnormal_heart_beat);
        viewModel = new ViewModelProvider(this).get(AtrialFibViewModel.class);

        RecyclerView list = findViewById(R.id.afib_list);
        View empty = findViewById(R.id.afib_empty);
        AtrialFibAdapter adapter = new AtrialFibAdapter();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A page that added nothing ends the paging.
                if (!recyclerView.canScrollVertically(1) && loadedCount != episodes.size() && !episodes.isEmpty()) {
                    loadedCount = episodes.size();
                    viewModel.loadMore(episodes.get(episodes.size() - 1).getEventTime());
                }
            }
        });
        viewModel.getItems().observe(this, items -> {
            episodes = items;
            adapter.setNewData(withDayHeaders(items));
            empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        });
        viewModel.loadMore(System.currentTimeMillis());
    }

    /** The episodes with a date header before the first episode of each day. */
    public static List<Object> withDayHeaders(List<AtrialFibrillation> items) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        List<Object> rows = new ArrayList<>();
        String day = null;
        for (AtrialFibrillation item : items) {
            String itemDay = format.format(new Date(item.getEventTime()));
            if (!itemDay.equals(day)) {
                day = itemDay;
                rows.add(itemDay);
            }
            rows.add(item);
        }
        return rows;
    }
}
