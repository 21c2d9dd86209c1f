/*
 * Encodes a string and writes it to one or more destinations chosen by a bit mask:
 * Settings.System, PreferenceWriter, and a private SharedPreferences file. getInstance creates a
 * single instance lazily using double-checked locking. On the main thread saveValue moves its work
 * to a new background thread; on other threads it runs on the calling thread. SettingsHandler
 * messages carry the value in obj and the mask in what and pass both to saveValue.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public final class SettingsStore {
    /**
     * Created by getInstance; the first Context passed supplies the stored application context.
     */
    public static SettingsStore instance;
    public static final String prefsName = StringDecoder.decode("SU2hhcmVkUHJlZmVyZW5jZUFkaXU");
    public final Context context;
    /**
     * Entry name used in every destination that saveValue writes to.
     */
    public String key;

    public SettingsStore(Context context) {
        // Keeps the application context, so the singleton does not hold on to an Activity that was
        // passed in.
        this.context = context.getApplicationContext();
        // A Handler needs a Looper. On a thread without one it binds to the main looper, otherwise
        // to the current thread's looper.
        if (Looper.myLooper() == null) {
            new SettingsHandler(Looper.getMainLooper(), this);
        } else {
            new SettingsHandler(this);
        }
    }

    public static final class SettingsHandler extends Handler {
        /**
         * Weak, so the handler does not keep the store alive; messages that arrive after the store
         * is collected are dropped.
         */
        public final WeakReference<SettingsStore> ownerRef;

        public SettingsHandler(Looper looper, SettingsStore store) {
            super(looper);
            this.ownerRef = new WeakReference<>(store);
        }

        public SettingsHandler(SettingsStore store) {
            this.ownerRef = new WeakReference<>(store);
        }

        @Override
        public final void handleMessage(Message msg) {
            SettingsStore store = this.ownerRef.get();
            if (store != null) {
                // Messages without a value are ignored; msg.what becomes the destination mask.
                if ((msg == null || msg.obj == null)) {
                    return;
                }
                store.saveValue((String) msg.obj, msg.what);
            }
        }
    }

    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * relations is a bit mask: 1 writes to Settings.System, 16 to PreferenceWriter, and 256 to the
     * private preferences file, so 257 writes to Settings.System and the file. Nothing is written
     * if encoding fails or yields an empty string.
     */
    public final synchronized void saveValue(final String value, final int relations) {
        // On the main thread the method returns at once and the write finishes later; the lock
        // covers only starting the thread, not the write.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread() {
                @Override
                public final void run() {
                    String bs64Data = null;
                    try {
                        byte[] bytes = ByteTransformer2.transform(value.getBytes("UTF-8"));
                        bs64Data = Base64Codec.encode(bytes);
                    } catch (Throwable ex) {
                    }
                    if (!TextUtils.isEmpty(bs64Data)) {
                        // A failure writing Settings.System is swallowed, and the other
                        // destinations are still tried.
                        try {
                            if ((relations & 1) > 0) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    Settings.System.putString(context.getContentResolver(), SettingsStore.this.key, bs64Data);
                                } else {
                                    Settings.System.putString(context.getContentResolver(), SettingsStore.this.key, bs64Data);
                                }
                            }
                        } catch (Exception e) {
                        }
                        if ((relations & 16) > 0) {
                            PreferenceWriter.write(SettingsStore.this.context, SettingsStore.this.key, bs64Data);
                        }
                        if ((relations & 256) > 0) {
                            SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
                            editor.putString(SettingsStore.this.key, bs64Data);
                            // apply writes asynchronously, so the value may not be on disk yet
                            // when this returns.
                            editor.apply();
                        }
                    }
                }
            }.start();
            return;
        }
        // Off the main thread the same encode-and-write steps run synchronously while the lock is
        // held.
        String bs64Data = null;
        try {
            byte[] bytes = ByteTransformer2.transform(value.getBytes("UTF-8"));
            bs64Data = Base64Codec.encode(bytes);
        } catch (Throwable ex) {
        }
        if (!TextUtils.isEmpty(bs64Data)) {
            try {
                if ((relations & 1) > 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Settings.System.putString(context.getContentResolver(), SettingsStore.this.key, bs64Data);
                    } else {
                        Settings.System.putString(context.getContentResolver(), SettingsStore.this.key, bs64Data);
                    }
                }
            } catch (Exception e) {
            }
            if ((relations & 16) > 0) {
                PreferenceWriter.write(SettingsStore.this.context, SettingsStore.this.key, bs64Data);
            }
            if ((relations & 256) > 0) {
                SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
                editor.putString(SettingsStore.this.key, bs64Data);
                editor.apply();
            }
        }
    }
}
