package com.normezo.kwatchmanager.ui.locus;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

public final class LocusViewDelegateImp_ extends LocusViewDelegateImp implements HasViews, OnViewChangedListener {

    private Context context_;

    private LocusViewDelegateImp_(Context context) {
        context_ = context;
        init_();
    }

    public static LocusViewDelegateImp_ getInstance_(Context context) {
        return new LocusViewDelegateImp_(context);
    }

    /**
     * Sets the screen as context and registers with the screen's notifier, which is current while
     * the screen is being created.
     */
    private void init_() {
        if (context_ instanceof BaseActivity) {
            context = (BaseActivity) context_;
            ((com.normezo.kwatchmanager.base.SimpleViewDelegate) this).context = (BaseActivity) context_;
        } else {
            Log.w("LocusViewDelegateImp_", "Due to Context class " + context_.getClass().getSimpleName()
                    + ", the @RootContext BaseActivity won't be populated");
        }
        today_text_pattern = context_.getResources().getString(R.string.today_text_pattern);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((HasViews) context_).internalFindViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = hasViews.internalFindViewById(R.id.locus_title);
        battery_info = hasViews.internalFindViewById(R.id.battery_info);
        location_type_info = hasViews.internalFindViewById(R.id.location_type_info);
        location_exact_info = hasViews.internalFindViewById(R.id.location_exact_info);
        locus_calendar_placeholder = hasViews.internalFindViewById(R.id.locus_calendar_placeholder);
        data_fold_icon = hasViews.internalFindViewById(R.id.data_fold_icon);
        date_pre = hasViews.internalFindViewById(R.id.date_pre);
        today_data_tv = hasViews.internalFindViewById(R.id.today_data_tv);
        date_next = hasViews.internalFindViewById(R.id.date_next);
        locus_datetime_rl = hasViews.internalFindViewById(R.id.locus_datetime_rl);
        locus_period = hasViews.internalFindViewById(R.id.locus_period);
        terminal_address_info_imprecise = hasViews.internalFindViewById(R.id.terminal_address_info_imprecise);
        terminal_address_info_exact = hasViews.internalFindViewById(R.id.terminal_address_info_exact);
        locus_play_control_play_iv = hasViews.internalFindViewById(R.id.locus_play_control_play_iv);
        playPreIv = hasViews.internalFindViewById(R.id.play_pre_iv);
        playNextIv = hasViews.internalFindViewById(R.id.play_next_iv);
        locus_play_control_seekbar = hasViews.internalFindViewById(R.id.locus_play_control_seekbar);
        content_rl = hasViews.internalFindViewById(R.id.content_rl);
        locusInfoContainerLay = hasViews.internalFindViewById(R.id.locus_info_container_lay);
        locusDataEmptyContainer = hasViews.internalFindViewById(R.id.locus_data_empty_container);
        sosLay = hasViews.internalFindViewById(R.id.sos_lay);
        sosLocusPeriod = hasViews.internalFindViewById(R.id.sos_locus_period);
        sosAddressInfoImprecise = hasViews.internalFindViewById(R.id.sos_address_info_imprecise);
        sosAddressInfoExact = hasViews.internalFindViewById(R.id.sos_address_info_exact);
        sosVoiceIcon = hasViews.internalFindViewById(R.id.sos_voice_icon);
        sosVoiceTime = hasViews.internalFindViewById(R.id.sos_voice_time);
        sosBatteryInfo = hasViews.internalFindViewById(R.id.sos_battery_info);
        sosLocationTypeInfo = hasViews.internalFindViewById(R.id.sos_location_type_info);
        sosLocationExactInfo = hasViews.internalFindViewById(R.id.sos_location_exact_info);
        sosImage = hasViews.internalFindViewById(R.id.sos_image);
        aMapView = hasViews.internalFindViewById(R.id.locus_map_view);
        infoWindowContainer = hasViews.internalFindViewById(R.id.info_window_container);
        locationInfo = hasViews.internalFindViewById(R.id.location_info);
        mapDrawRect = hasViews.internalFindViewById(R.id.map_draw_rect);
        if (locus_play_control_play_iv != null) {
            locus_play_control_play_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocusViewDelegateImp_.this.play();
                }
            });
        }
        if (date_pre != null) {
            date_pre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocusViewDelegateImp_.this.prevDay();
                }
            });
        }
        if (date_next != null) {
            date_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocusViewDelegateImp_.this.nextDay();
                }
            });
        }
        if (locus_datetime_rl != null) {
            locus_datetime_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocusViewDelegateImp_.this.showDatetime();
                }
            });
        }
        if (sosImage != null) {
            sosImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocusViewDelegateImp_.this.clickSosImage();
                }
            });
        }
        if (sosVoiceIcon != null) {
            sosVoiceIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocusViewDelegateImp_.this.clickItemContent();
                }
            });
        }
        afterViews();
    }
}
