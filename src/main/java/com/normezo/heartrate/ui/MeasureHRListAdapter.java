/*
 * A RecyclerView adapter listing heart-rate measurements, each row showing a value and a formatted
 * date and time. setItems swaps the list and refreshes every row. Each bind attaches an
 * ItemClickHandler that forwards the tapped HeartRateEntity to the callback given at construction.
 * The view holder looks up its two text views lazily on first use.
 */
package com.normezo.heartrate.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.heartrate.repository.entity.HeartRateEntity;
import com.normezo.kwatchmanager.component.R;

import java.util.Date;
import java.util.List;

import kotlin.LazyKt;
import unnamed.CommonUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.TimeUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MeasureHRListAdapter extends RecyclerView.Adapter<MeasureHRListAdapter.MeasureHRViewHolder> {

    /**
     * Stays null until setItems is called, and in that state the adapter reports zero rows and
     * binding does nothing.
     */
    public List<HeartRateEntity> items;
    public final Function1<HeartRateEntity, Unit> onItemClickListener;

    public MeasureHRListAdapter(Function1<? super HeartRateEntity, Unit> onItemClickListener) {
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.onItemClickListener = (Function1<HeartRateEntity, Unit>) onItemClickListener;
    }

    @Override
    public int getItemCount() {
        List<HeartRateEntity> list = this.items;
        return list != null ? list.size() : 0;
    }

    /**
     * Keeps the caller's list reference instead of copying it and redraws every row, so changes
     * made to that list later appear only after another refresh.
     */
    public final void setItems(List<HeartRateEntity> list) {
        Intrinsics.checkNotNullParameter(list, "datas");
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public MeasureHRViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.heart_rate_item_measure, viewGroup, false);
        Object propertyRefs = MeasureHRViewHolder.propertyRefs;
        Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
        return new MeasureHRViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(MeasureHRViewHolder measureHRViewHolder, int i) {
        Intrinsics.checkNotNullParameter(measureHRViewHolder, "holder");
        List<HeartRateEntity> list = this.items;
        if (list != null) {
            measureHRViewHolder.getTvHrValue().setText(String.valueOf(list.get(i).getHr()));
            // getTime is taken as seconds. Casting to long before multiplying by 1000 avoids int
            // overflow, which would start above 2,147,483 seconds; 90 seconds, for example,
            // becomes 90000 ms.
            measureHRViewHolder.getTvHrDate().setText(TimeUtils.formatDateTime(CommonUtilsKt.getAppContext(), new Date(((long) list.get(i).getTime()) * 1000)));
            // A new listener is made on every bind, holding the position as it was at that moment.
            measureHRViewHolder.itemView.setOnClickListener(new ItemClickHandler(list, this, measureHRViewHolder, i));
        }
    }

    /**
     * Each text view is found with findViewById on first access and then reused for every later
     * bind of this holder.
     */
    public static final class MeasureHRViewHolder extends RecyclerView.ViewHolder {
        public static final KProperty[] propertyRefs;
        public final View itemRootView;
        public final Lazy tvHrDateLazy;
        public final Lazy tvHrValueLazy;

        static {
            // Index 0 matches getTvHrValue and index 1 matches getTvHrDate.
            KProperty[] kPropertyArr = new KProperty[2];
            PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MeasureHRViewHolder.class), "tvHrValue", "getTvHrValue()Landroid/widget/TextView;");
            unnamed.Reflection.factory.getClass();
            kPropertyArr[0] = propertyReference1Impl;
            PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MeasureHRViewHolder.class), "tvHrDate", "getTvHrDate()Landroid/widget/TextView;");
            unnamed.Reflection.factory.getClass();
            kPropertyArr[1] = propertyReference1Impl2;
            propertyRefs = kPropertyArr;
        }

        public MeasureHRViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "rootView");
            this.itemRootView = view;
            this.tvHrValueLazy = LazyKt.lazy(new TvHrValueProvider());
            this.tvHrDateLazy = LazyKt.lazy(new TvHrDateProvider());
        }

        public final TextView getTvHrDate() {
            Lazy lazy = this.tvHrDateLazy;
            KProperty kProperty = propertyRefs[1];
            return (TextView) lazy.getValue();
        }

        public final TextView getTvHrValue() {
            Lazy lazy = this.tvHrValueLazy;
            KProperty kProperty = propertyRefs[0];
            return (TextView) lazy.getValue();
        }

        private final class TvHrDateProvider extends Lambda<TextView> implements Function0<TextView> {
            @Override
            public final TextView invoke() {
                return (TextView) MeasureHRViewHolder.this.itemRootView.findViewById(R.id.hr_date);
            }

            public TvHrDateProvider() {
                super(0);
            }
        }

        private final class TvHrValueProvider extends Lambda<TextView> implements Function0<TextView> {
            @Override
            public final TextView invoke() {
                return (TextView) MeasureHRViewHolder.this.itemRootView.findViewById(R.id.hr_value);
            }

            public TvHrValueProvider() {
                super(0);
            }
        }
    }
}
