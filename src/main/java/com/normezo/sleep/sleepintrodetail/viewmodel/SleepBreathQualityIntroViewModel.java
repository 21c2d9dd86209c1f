/*
 * View model that supplies the four breath-quality intro entries as LiveData. introData is created
 * lazily through a Kotlin Lazy whose factory returns a new empty MutableLiveData, so the first
 * getIntroData call creates the instance and later calls return that same object. loadIntroData
 * builds the entries from string resources and sets them on it, so observers registered through
 * getIntroData see the list. Calling loadIntroData again replaces the value with a freshly built
 * list.
 */
package com.normezo.sleep.sleepintrodetail.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.normezo.kwatchmanager.component.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.LazyKt;
import unnamed.IntroItem;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class SleepBreathQualityIntroViewModel extends ViewModel {
    /**
     * Holds the property reference for introData; it is built once per class in the static block
     * and read in getIntroData.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * LazyKt.lazy with a single argument uses synchronized initialisation, so concurrent first
     * calls to getIntroData still share one LiveData.
     */
    public final Lazy introDataLazy;

    // Metadata of the lazily created "introData" property.
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SleepBreathQualityIntroViewModel.class), "introData",
                "getIntroData()Landroidx/lifecycle/MutableLiveData;");
        Objects.requireNonNull(unnamed.Reflection.factory);
        properties[0] = property;
        delegatedProperties = properties;
    }

    public SleepBreathQualityIntroViewModel() {
        new MutableLiveData<>();
        introDataLazy = LazyKt.lazy(SleepBreathQualityIntroViewModel$IntroDataFactory.INSTANCE);
    }

    /**
     * Builds the entries in a fixed order: each of the four title and description resource pairs
     * becomes one IntroItem, so the list shows them as positions 0 to 3.
     */
    public final void loadIntroData(Context context) {
        MutableLiveData<List<IntroItem>> data = getIntroData();
        ArrayList<IntroItem> list = new ArrayList<>();
        String title1 = context.getString(R.string.increase_quality_fun1);
        String desc1 = context.getString(R.string.increase_quality_fun1_desc);
        list.add(new IntroItem(title1, desc1));
        String title2 = context.getString(R.string.increase_quality_fun2);
        String desc2 = context.getString(R.string.increase_quality_fun2_desc);
        list.add(new IntroItem(title2, desc2));
        String title3 = context.getString(R.string.increase_quality_fun3);
        String desc3 = context.getString(R.string.increase_quality_fun3_desc);
        list.add(new IntroItem(title3, desc3));
        String title4 = context.getString(R.string.increase_quality_fun4);
        String desc4 = context.getString(R.string.increase_quality_fun4_desc);
        list.add(new IntroItem(title4, desc4));
        // setValue must be called on the main thread, and active observers receive the new list
        // immediately.
        data.setValue(list);
    }

    /**
     * The first call runs the factory and caches its LiveData. The KProperty read is only the
     * delegate's property metadata and does not change the result.
     */
    public final MutableLiveData<List<IntroItem>> getIntroData() {
        Lazy introDataLazy = this.introDataLazy;
        KProperty property = delegatedProperties[0];
        return (MutableLiveData) introDataLazy.getValue();
    }
}
