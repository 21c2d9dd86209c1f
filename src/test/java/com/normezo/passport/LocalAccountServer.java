package com.normezo.passport;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.rules.ExternalResource;

import java.util.function.Predicate;

import accountserver.AccountServer;

/**
 * Runs the account server stand-in for a test and points the passport at it, as
 * AccountHelper.initAccount does with the "account.host" setting.
 */
public class LocalAccountServer extends ExternalResource {
    public AccountServer server;

    @Override
    protected void before() throws Exception {
        server = new AccountServer();
        Configs.ID_SERVER_INDEX_PRODUCT = server.baseUrl();
        Configs.ID_SERVER_INDEX_STAGING = server.baseUrl();
        Configs.USER_SERVER_PRODUCT = server.baseUrl();
        Configs.USER_SERVER_STAGING = server.baseUrl();
        System.setProperty("account.host", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("account.host");
    }

    /** Runs the main looper until value passes done, as the network answers come in. */
    public static <T> T await(Predicate<T> done, java.util.function.Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (value.get() != null && done.test(value.get())) {
                break;
            }
            Thread.sleep(25);
        }
        assertNotNull("no answer from the account server", value.get());
        return value.get();
    }

    /** Observes data (a screen would) and waits for a value that passes done. */
    public static <T> T await(LiveData<T> data, Predicate<T> done) throws InterruptedException {
        data.observeForever(value -> { });
        return await(done, data::getValue);
    }
}
