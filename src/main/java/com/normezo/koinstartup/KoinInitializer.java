/*
 * Base for androidx.startup initializers that need the Koin application. DefaultImpls holds the
 * default bodies: initialize asks AppInitializer for the StartKoinInitializer component, which
 * AppInitializer creates once and then returns from its cache, and passes it to setKoinApp. The
 * default dependencies list is empty.
 */
package com.normezo.koinstartup;

import android.content.Context;

import androidx.startup.AppInitializer;
import androidx.startup.Initializer;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.KoinApplication;
import kotlin.Unit;

public interface KoinInitializer extends Initializer<Unit> {

    void setKoinApp(KoinApplication koinApp);

    /** Hands the Koin application that StartKoinInitializer started to setKoinApp. */
    void initAccountModule(Context context);

    public static final class DefaultImpls {
        public static void initialize(KoinInitializer $this, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            KoinApplication koin = (KoinApplication) AppInitializer.getInstance(context).initializeComponent(StartKoinInitializer.class);
            Intrinsics.checkNotNullExpressionValue(koin, "AppInitializer.getInstan\u2026nInitializer::class.java)");
            $this.setKoinApp(koin);
        }

        public static List<Class<? extends Initializer<?>>> dependencies(KoinInitializer $this) {
            return new ArrayList<>();
        }
    }
}
