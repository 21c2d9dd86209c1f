package com.normezo.koinstartup;

import android.content.Context;

import org.koin.android.logger.AndroidLogger;
import unnamed.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.KoinApplication;
import kotlin.jvm.internal.Lambda;
import org.koin.core.logger.Level;
import kotlin.Unit;

/**
 * Configuration callback with a single argument, the KoinApplication being started.
 */
public final class StartKoinInitializerBlock extends Lambda implements Function1 {
    public final Context context;

    /**
     * Installs an Android logger at ERROR level, then makes the Android context available to Koin.
     * At INFO and below, Koin 2.2.3 times each module load with a kotlin.time API that the Kotlin
     * 2 runtime no longer has, and loading any module throws.
     */
    public final void configureKoin(final KoinApplication $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Level level = Level.ERROR;
        Intrinsics.checkParameterIsNotNull($receiver, "$this$androidLogger");
        Intrinsics.checkParameterIsNotNull(level, "level");
        AndroidLogger logger = new AndroidLogger(level);
        Intrinsics.checkParameterIsNotNull(logger, "<set-?>");
        $receiver.logger(logger);
        AppUtils.declareAndroidContext($receiver, this.context);
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be a KoinApplication; any other type fails the cast. The callback
        // yields Unit.
        this.configureKoin((KoinApplication) p1);
        return Unit.INSTANCE;
    }

    public StartKoinInitializerBlock(Context context) {
        super(1);
        this.context = context;
    }
}
