package com.normezo.koinstartup;

import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.startup.AppInitializer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.core.module.Module;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** Koin's start through androidx.startup: the app's context in Koin, and modules load into it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartKoinInitializerTest {

    @After
    public void stopKoin() throws Exception {
        GlobalContextExtKt.stopKoin();
        Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void startsKoinWithTheAppContextAndLoadsModules() {
        Application app = RuntimeEnvironment.getApplication();
        KoinApplication koin = AppInitializer.getInstance(app).initializeComponent(StartKoinInitializer.class);

        koin.modules(new Module(false, false));

        assertSame(app, KoinJavaComponent.get(Application.class));
        assertSame(koin, AppInitializer.getInstance(app).initializeComponent(StartKoinInitializer.class));
    }
}
