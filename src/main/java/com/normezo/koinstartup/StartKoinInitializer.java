/*
 * Startup component that starts Koin through AppUtils.startKoinApp, with a
 * StartKoinInitializerBlock that sets up the logger and the Android context. It returns the
 * KoinApplication that KoinInitializer.DefaultImpls.initialize fetches from AppInitializer. Its
 * dependencies list is empty, so nothing has to run before it.
 */
package com.normezo.koinstartup;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.KoinApplication;

/**
 * 初始化koin
 */
public final class StartKoinInitializer implements Initializer<KoinApplication> {

    @Override
    public KoinApplication create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return AppUtils.startKoinApp(
                new StartKoinInitializerBlock(context)
        );
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return new ArrayList<Class<? extends Initializer<?>>>();
    }
}
