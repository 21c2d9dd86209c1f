/*
 * Routes call audio among the earpiece (receiver), speaker, wired headset and Bluetooth headsets,
 * and reports each route change through ICallback. start() begins tracking Bluetooth
 * headset-profile devices and wired plug events, picks a default route and reports it; stop()
 * undoes this and posts a switch back to the receiver 5 s later. Every route change goes through
 * setAudio, which first undoes the old route (speaker off or SCO unlinked), then sets up the new
 * one, then calls the callback. Bluetooth devices arrive from the profile proxy, a broadcast
 * receiver and a 5 s polling runnable, which all feed onHeadsetConnected. A CountDownTimer keeps
 * calling startSco until an audio-connected broadcast cancels it or the timer ends.
 */
package com.zenrimex.cloud;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 支持听筒、扬声器、蓝牙、耳机，设置 MODE_NORMAL 还是 MODE_IN_COMMUNICATION，
 * 一般情况下，手机的默认声音路径为听筒或扬声器，
 * 在通话中连蓝牙或插耳机，则自动切为蓝牙或耳机，断开时切为扬声器或听筒，
 * 还支持自定义设置成蓝牙、耳机、扬声器或听筒。
 */
public class AndroidAudioManager {
    private static final String TAG = "AndroidAudioManager";

    // 音频路由类型
    private static final int AUDIO_RECEIVER = 0;
    private static final int AUDIO_SPEAKER = 1;
    private static final int AUDIO_HEADSET = 2;
    private static final int AUDIO_BLUETOOTH = 3;

    /**
     * Current route, one of the four constants; it is 0 (receiver) by Java default until start()
     * assigns it.
     */
    private int mAudioType;
    /**
     * Non-null only while the delayed switch to the receiver is pending, so it also serves as the
     * pending flag.
     */
    private Runnable mTurnOffSpeakerRunnable;
    private AudioManager mAudioManager;
    /**
     * Created in the constructor, so it runs the polling and delayed tasks on the constructing
     * thread's Looper.
     */
    private Handler mHandler;
    private Context mContext;

    // 蓝牙
    private List<String> mBluetoothNameList = new ArrayList<>();
    /**
     * Kept parallel to mBluetoothNameList by index: onHeadsetConnected appends to both and
     * onHeadsetDisconnected removes the same index from both. Index 0 serves as the default device
     * wherever a Bluetooth fallback is chosen.
     */
    private List<String> mBluetoothAddressList = new ArrayList<>();
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothProfile.ServiceListener mHeadsetProfileListener;
    private BluetoothHeadset mBluetoothHeadset = null;
    /**
     * Device chosen by link() for SCO; null when no Bluetooth route is linked.
     */
    private BluetoothDevice mConnectedHeadset = null;
    /**
     * Devices seen as connected on the HEADSET profile; the contains() checks stop the proxy, the
     * receiver and the poller from reporting one device twice.
     */
    private List<BluetoothDevice> mBluetoothDevices = new ArrayList<>();
    private CountDownTimer mCountDown;
    /**
     * True from link() starting the timer until stopConnectToSco() or onFinish(); while true,
     * link() refuses a new device.
     */
    private boolean mIsCountDownOn;
    /**
     * Set only from ACTION_AUDIO_STATE_CHANGED broadcasts, so it tracks the SCO audio link that is
     * actually reported, not the one that was requested.
     */
    private boolean mIsOnHeadsetSco;

    private boolean mIsStart = false;
    /**
     * Replaced by start()'s argument and re-applied by guaranteeCommunicationMode().
     */
    private int mAndroidAudioMode = AudioManager.MODE_IN_COMMUNICATION;
    /**
     * Called without a null check in setAudio and start, so the constructor must receive a
     * non-null callback.
     */
    private ICallback mCallback;

    public interface ICallback {
        void onAudioRouteChange(int type);
    }

    /**
     * 获得音频焦点时恢复通话模式
     */
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Loss events are ignored; any of the four gain kinds re-applies mAndroidAudioMode.
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN
                    || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                    || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                    || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE) {
                guaranteeCommunicationMode();
            }
        }
    };

    /**
     * HeadSet
     */
    private BroadcastReceiver mHeadsetBroadcastReceiver = null;
    private BroadcastReceiver mHeadSetPluginReceiver;
    /**
     * Last known wired-headset state; headsetPluginChanged compares against it to drop repeated
     * broadcasts.
     */
    private boolean isHeadsetPlugin;

    /**
     * Re-posts itself every 5 s while a profile proxy exists and stops once mBluetoothHeadset is
     * null. enableBluetoothCheck also removes it.
     */
    private Runnable mCheckBluetoothRunnable = new Runnable() {
        @Override
        public void run() {
            if (mBluetoothHeadset != null) {
                JCLog.info(TAG, "mCheckBluetoothRunnable");
                List<BluetoothDevice> connectDevices = mBluetoothHeadset.getConnectedDevices();
                for (BluetoothDevice device : connectDevices) {
                    if (!mBluetoothDevices.contains(device)) {
                        mBluetoothDevices.add(device);
                        onHeadsetConnected(device.getAddress(), device.getName());
                    }
                }
                // 5s 检测一次
                mHandler.postDelayed(mCheckBluetoothRunnable, 5000);
            }
        }
    };

    /**
     * 设置音频路由，音频路由发生变化即回调。
     *
     * @param audioType    类型
     * @param blueToothAdd 蓝牙地址, 可为空
     * @param deviceName   蓝牙名字, 可为空
     */
    public void setAudio(int audioType, String blueToothAdd, String deviceName) {
        // A call made before start() is only logged; the switch still goes ahead.
        if (!mIsStart) {
            JCLog.error(TAG, "audio not start");
        }
        JCLog.info(TAG, "old audio: " + mAudioType + ", new audio: " + audioType + ", name: " + deviceName
                + ", new address: " + blueToothAdd + ", old address: " + getCurrentDeviceAddress());

        // Worked cases: receiver to setAudio(BLUETOOTH, null) gives change false and is ignored.
        // On BLUETOOTH linked to A, setAudio(BLUETOOTH, B) starts false because the types are
        // equal, then turns true because B differs from A, so the device is re-targeted.
        // setAudio(BLUETOOTH, A) while linked to A stays false.
        boolean change = mAudioType != audioType;
        // 切到蓝牙时必须指定蓝牙地址
        if (change && audioType == AUDIO_BLUETOOTH && TextUtils.isEmpty(blueToothAdd)) {
            change = false;
        }
        if (audioType == AUDIO_BLUETOOTH
                && !TextUtils.isEmpty(blueToothAdd)
                && !TextUtils.equals(blueToothAdd, getCurrentDeviceAddress())) {
            change = true;
        }
        if (!change) {
            return;
        }

        // mAudioType is updated before teardown, so the old route must be taken from oldType.
        int oldType = mAudioType;
        mAudioType = audioType;
        switch (oldType) {
            case AUDIO_RECEIVER:
                break;
            case AUDIO_SPEAKER:
                onSetSpeaker(false);
                break;
            case AUDIO_HEADSET:
                // do nothing
                break;
            case AUDIO_BLUETOOTH:
                // Unlinking happens only while some device is still listed; a removed device is
                // unlinked by its caller instead.
                if (bluetoothDeviceAvailable()) {
                    unlink();
                }
                break;
            default:
                JCLog.info(TAG, "setAudio, unknown audio type, oldType = " + oldType);
                break;
        }

        switch (mAudioType) {
            case AUDIO_RECEIVER:
                break;
            case AUDIO_SPEAKER:
                onSetSpeaker(true);
                break;
            case AUDIO_HEADSET:
                // do nothing
                break;
            case AUDIO_BLUETOOTH:
                // With no listed device the route is still recorded as BLUETOOTH and reported, but
                // nothing is linked. The return value of link is not checked, so a refused link
                // also ends here.
                if (bluetoothDeviceAvailable()) {
                    onSetSpeaker(false);
                    link(blueToothAdd);
                }
                break;
            default:
                JCLog.info(TAG, "setAudio, unknown audio type, audioType = " + mAudioType);
                break;
        }

        // Fires whenever change was true, whether or not the Bluetooth link started.
        mCallback.onAudioRouteChange(audioType);
    }

    /**
     * 设置听筒、扬声器
     *
     * @param on true 外放，false 听筒
     */
    public void setSpeakerphoneOn(boolean on) {
        if (on) {
            setAudio(AUDIO_SPEAKER);
        } else {
            // Turning the speaker off acts only from the speaker route. getDefaultAudio(false)
            // never returns SPEAKER. Index 0 is safe because BLUETOOTH is returned only when the
            // address list is non-empty.
            if (mAudioType == AUDIO_SPEAKER) {
                int audioType = getDefaultAudio(false);
                String address = audioType == AUDIO_BLUETOOTH ? mBluetoothAddressList.get(0) : null;
                String name = audioType == AUDIO_BLUETOOTH ? mBluetoothNameList.get(0) : null;
                setAudio(audioType, address, name);
            }
        }
    }

    /**
     * Because the address is null, this overload can never switch to or re-target BLUETOOTH; it
     * only reaches the other three routes.
     */
    public void setAudio(int audioType) {
        setAudio(audioType, null, null);
    }

    /**
     * 设置成 {@link AudioManager#MODE_IN_COMMUNICATION} 等通话模式
     */
    public void guaranteeCommunicationMode() {
        try {
            // Sets the mode only when it differs; any exception is swallowed silently.
            if (mAndroidAudioMode != mAudioManager.getMode()) {
                mAudioManager.setMode(mAndroidAudioMode);
            }
        } catch (Exception e) {
        }
    }

    public void guaranteeNormalMode() {
        try {
            if (mAudioManager.getMode() != AudioManager.MODE_NORMAL) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Exception e) {
            JCLog.info(TAG, ", " + e);
        }
    }

    /**
     * Applies the call mode, takes audio focus, then restarts SCO if the route is Bluetooth
     * without SCO audio.
     */
    public void guaranteeTalkingMode() {
        guaranteeCommunicationMode();
        requestAudioFocus();
        startScoIfNeed();
    }

    // ---------------- private method ---------------- //

    private void startSpeakerOffTask() {
        // A second call while one is pending neither restarts the 5 s delay nor queues another
        // task.
        if (mTurnOffSpeakerRunnable == null) {
            mTurnOffSpeakerRunnable = new Runnable() {
                @Override
                public void run() {
                    // Runs after stop(), so setAudio logs "audio not start" but still switches and
                    // fires the callback.
                    setAudio(AUDIO_RECEIVER);
                    mTurnOffSpeakerRunnable = null;
                }
            };
            mHandler.postDelayed(mTurnOffSpeakerRunnable, 5000);
        }
    }

    /**
     * 停止 5 秒后自动切成听筒的任务
     */
    private void stopSpeakerOffTaskIfNeed() {
        // Called from start() so that a receiver switch left by the previous stop() cannot
        // override the new session's route.
        if (mTurnOffSpeakerRunnable != null) {
            mHandler.removeCallbacks(mTurnOffSpeakerRunnable);
            mTurnOffSpeakerRunnable = null;
        }
    }

    /**
     * Reverse of guaranteeTalkingMode without the SCO part: normal mode first, then focus is
     * released.
     */
    private void releaseTalkingMode() {
        guaranteeNormalMode();
        abandonAudioFocus();
    }

    public boolean isSpeakerphoneOn() {
        boolean on = false;
        // Any exception from the system service is logged and reported as false.
        try {
            on = mAudioManager.isSpeakerphoneOn();
        } catch (Exception e) {
            JCLog.info(TAG, "isSpeakerphoneOn fail, " + e);
        }
        return on;
    }

    private void onSetSpeaker(boolean on) {
        JCLog.info(TAG, "onSetSpeaker: " + on);
        // Skips the system call when the speaker is already in the wanted state.
        if (mAudioManager.isSpeakerphoneOn() != on) {
            mAudioManager.setSpeakerphoneOn(on);
        }
    }

    private boolean isOnHeadsetSco() {
        return mIsOnHeadsetSco;
    }

    private boolean bluetoothDeviceAvailable() {
        // Judged from the address list, not mBluetoothDevices; both are filled together through
        // onHeadsetConnected.
        return !mBluetoothAddressList.isEmpty();
    }

    /**
     * Builds the proxy listener and the SCO retry timer, then asks for the proxy. The listener
     * fires later, so the device lists and the headset receiver are filled only after this
     * returns.
     */
    private void startBluetoothHeadset() {
        JCLog.info(TAG, "startBluetoothHeadset");
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mHeadsetProfileListener = new BluetoothProfile.ServiceListener() {
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                JCLog.info(TAG, "HeadsetProfileListener, onServiceConnected");
                // A different proxy is only logged; the new one replaces the old.
                if ((mBluetoothHeadset != null) && (mBluetoothHeadset != (BluetoothHeadset) proxy)) {
                    JCLog.info(TAG, "BluetoothHeadset changed");
                }
                mBluetoothHeadset = (BluetoothHeadset) proxy;

                // Each already-connected device goes through onHeadsetConnected, which switches
                // the route to it. With devices A then B, B re-targets the route (unlink A, link
                // B), so the last device handled ends up linked.
                List<BluetoothDevice> connectDevices = mBluetoothHeadset.getConnectedDevices();
                for (BluetoothDevice device : connectDevices) {
                    if (!mBluetoothDevices.contains(device)) {
                        mBluetoothDevices.add(device);
                        onHeadsetConnected(device.getAddress(), device.getName());
                    }
                }
                registerHeadsetBroadcastReceiver();
            }

            // Losing the service drops every device, which falls the route back, then stops the
            // receiver and the polling.
            public void onServiceDisconnected(int profile) {
                JCLog.info(TAG, "HeadsetProfileListener, onServiceDisconnected");
                removeAllHeadsets();
                unregisterHeadsetBroadcastReceiver();
            }
        };

        // 每隔 interval 尝试开启一次 sco，最多尝试 10 次
        int interval;
        // SCO is retried every 10 s for 100 s when hasP() holds, otherwise every 4 s for 40 s.
        if (AndroidSdkUtils.hasP()) {
            interval = 10 * 1000;
        } else {
            interval = 4 * 1000;
        }
        mCountDown = new CountDownTimer(10 * interval, interval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick calls startSco, which stops any SCO that is already on and starts it
                // again.
                startSco();
            }

            @Override
            public void onFinish() {
                JCLog.info(TAG, "onFinish fail to start sco");
                // Clears the flag so that a later link() can start the timer again;
                // mConnectedHeadset is left as it is.
                mIsCountDownOn = false;
            }
        };
        // The result is ignored; if it fails there is no proxy, so Bluetooth is not tracked this
        // session.
        registerBluetoothHeadset();
    }

    private void stopBluetoothHeadset() {
        JCLog.info(TAG, "stopBluetoothHeadset");
        // Devices are removed while the proxy is still set, so stopSco inside unlink can still
        // call the headset methods before the proxy is closed.
        removeAllHeadsets();
        unregisterHeadsetBroadcastReceiver();
        unregisterBluetoothHeadset();
    }

    private boolean registerBluetoothHeadset() {
        JCLog.info(TAG, "registerBluetoothHeadset");
        if (mBluetoothAdapter == null) {
            JCLog.info(TAG, "BluetoothAdapter is null");
            return false;
        } else if (!mAudioManager.isBluetoothScoAvailableOffCall()) {
            JCLog.info(TAG, "bluetooth SCO cannot be used for audio when not in call");
            return false;
        }

        try {
            // The return value only says whether binding began; the result arrives through
            // mHeadsetProfileListener. A SecurityException, raised for example when the Bluetooth
            // permission is missing, becomes false.
            return mBluetoothAdapter.getProfileProxy(mContext, mHeadsetProfileListener, BluetoothProfile.HEADSET);
        } catch (SecurityException e) {
            return false;
        }
    }

    private void unregisterBluetoothHeadset() {
        if (mBluetoothHeadset != null) {
            stopSco();
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
            mBluetoothHeadset = null;
        }
    }

    /**
     * ACTION_HEADSET_PLUG：有线耳机插/拔事件
     */
    private void startHeadsetPluginReceiver() {
        // Guards against registering twice.
        if (mHeadSetPluginReceiver == null) {
            // Reads the wired state synchronously. ACTION_HEADSET_PLUG is sticky, so registering
            // redelivers the current state, which headsetPluginChanged then drops as unchanged.
            isHeadsetPlugin = mAudioManager.isWiredHeadsetOn();
            // 未选中蓝牙时才自动切到耳机
            if (isHeadsetPlugin && getDefaultAudio(true) != AUDIO_BLUETOOTH) {
                setAudio(AUDIO_HEADSET);
            }

            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            mHeadSetPluginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The extra equal to 1 means plugged; a missing extra (default 0) or any other
                    // value means unplugged.
                    int state = intent.getIntExtra("state", 0);
                    headsetPluginChanged(state == 1);
                }
            };
            mContext.registerReceiver(mHeadSetPluginReceiver, intentFilter);
        }
    }

    private void stopHeadsetPluginReceiver() {
        if (mHeadSetPluginReceiver != null) {
            mContext.unregisterReceiver(mHeadSetPluginReceiver);
            mHeadSetPluginReceiver = null;
            // Reset so that isHeadsetPlugin() reports false after stop().
            isHeadsetPlugin = false;
        }
    }

    private void headsetPluginChanged(boolean plugin) {
        JCLog.info(TAG, "headsetPluginChanged, isHeadsetPlugin = " + isHeadsetPlugin + ", plugin = " + plugin);
        // Drops duplicate broadcasts, including the sticky one delivered when the receiver is
        // registered.
        if (isHeadsetPlugin == plugin) {
            return;
        }
        isHeadsetPlugin = plugin;
        if (plugin) {
            // Plugging in always takes the route, even from Bluetooth. Unplugging falls back only
            // when the wired headset is the current route: Bluetooth first, then the speaker if it
            // is on, else the receiver.
            setAudio(AUDIO_HEADSET);
        } else if (mAudioType == AUDIO_HEADSET) {
            int audioType = getDefaultAudio(true);
            String address = audioType == AUDIO_BLUETOOTH ? mBluetoothAddressList.get(0) : null;
            String name = audioType == AUDIO_BLUETOOTH ? mBluetoothNameList.get(0) : null;
            setAudio(audioType, address, name);
        }
    }

    private void registerHeadsetBroadcastReceiver() {
        // Called again on each proxy reconnect; the guard prevents a second registration.
        if (mHeadsetBroadcastReceiver != null) {
            return;
        }

        mHeadsetBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    // A missing extra reads as 0, the disconnected state; intermediate states such
                    // as connecting are ignored.
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
                    BluetoothDevice device = (BluetoothDevice) (intent
                            .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));

                    if (state == BluetoothHeadset.STATE_CONNECTED) {
                        JCLog.info(TAG, "BluetoothHeadset.STATE_CONNECTED");
                        if (!mBluetoothDevices.contains(device)) {
                            mBluetoothDevices.add(device);
                            onHeadsetConnected(device.getAddress(), device.getName());
                        }
                    } else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                        JCLog.info(TAG, "BluetoothHeadset.STATE_DISCONNECTED");
                        // If the lost device is the linked one, it is unlinked before its entry is
                        // removed and the route falls back.
                        if (device.equals(mConnectedHeadset)) {
                            //断开的是正在通信的设备
                            unlink();
                        }
                        if (mBluetoothDevices.contains(device)) {
                            mBluetoothDevices.remove(device);
                            onHeadsetDisconnected(device.getAddress());
                        }
                    }
                } else if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(action)) {
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
                    if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                        JCLog.info(TAG, "BluetoothHeadset.STATE_AUDIO_CONNECTED");
                        // Audio has arrived, so the retry timer stops. The flag changes and the
                        // hooks run only on an actual edge.
                        stopConnectToSco();
                        if (!mIsOnHeadsetSco) {
                            mIsOnHeadsetSco = true;
                            onScoAudioConnected();
                        }
                    } else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                        JCLog.info(TAG, "BluetoothHeadset.STATE_AUDIO_DISCONNECTED");
                        if (mIsOnHeadsetSco) {
                            mIsOnHeadsetSco = false;
                            onScoAudioDisconnected();
                        }
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        mContext.registerReceiver(mHeadsetBroadcastReceiver, intentFilter);
        // Polling starts 3 s after registration, then repeats every 5 s.
        enableBluetoothCheck(true);
    }

    private void unregisterHeadsetBroadcastReceiver() {
        if (mHeadsetBroadcastReceiver != null) {
            mContext.unregisterReceiver(mHeadsetBroadcastReceiver);
            mHeadsetBroadcastReceiver = null;
            // Cleared here because no more audio-state broadcasts will arrive to reset it.
            mIsOnHeadsetSco = false;
            enableBluetoothCheck(false);
        }
    }

    /**
     * 开启或关闭对已连接蓝牙设备的定时检测
     */
    private void enableBluetoothCheck(boolean enable) {
        // Removing first means enabling twice never leaves two polling chains.
        mHandler.removeCallbacks(mCheckBluetoothRunnable);
        if (enable) {
            mHandler.postDelayed(mCheckBluetoothRunnable, 3000);
        }
    }

    private void requestAudioFocus() {
        // Uses the same listener instance so that abandonAudioFocus releases exactly this request.
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
    }

    private void abandonAudioFocus() {
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
    }

    private void onScoAudioDisconnected() {
        JCLog.info(TAG, "onScoAudioDisconnected");
    }

    private void onScoAudioConnected() {
        JCLog.info(TAG, "onScoAudioConnected");
    }

    /**
     * @param blueToothAddress 蓝牙地址
     * @return 是否成功开始对蓝牙 sco 的连接（sco 连接包装成定时重试的任务）
     */
    private boolean link(String blueToothAddress) {
        // The same address returns true without restarting anything; a different one is unlinked
        // first and linking continues.
        if (mConnectedHeadset != null) {
            if (mConnectedHeadset.getAddress().equals(blueToothAddress)) {
                JCLog.info(TAG, "link(" + blueToothAddress + ") succeed, same with the current connected headset.");
                return true;
            } else {
                unlink();
            }
        }

        // Fails while the timer is already running, or when the address is not in
        // mBluetoothDevices. startScoIfNeed calls unlink first, so for the same address it still
        // reaches the timer here.
        if (!mIsCountDownOn) {
            for (BluetoothDevice device : mBluetoothDevices) {
                if (TextUtils.equals(device.getAddress(), blueToothAddress)) {
                    mConnectedHeadset = device;
                    mIsCountDownOn = true;
                    mCountDown.start();
                    JCLog.info(TAG, "Link(" + blueToothAddress + ") ok, start to count down.");
                    return true;
                }
            }
        }
        JCLog.info(TAG, "Link(" + blueToothAddress + ") failed, mIsCountDownOn is " + mIsCountDownOn);
        return false;
    }

    private boolean unlink() {
        // Cancels the retries, stops SCO only if audio was reported connected, and clears the
        // selection; returns whether a device had been linked.
        if (mConnectedHeadset != null) {
            stopConnectToSco();
            if (mIsOnHeadsetSco) {
                stopSco();
            }
            mConnectedHeadset = null;
            return true;
        } else {
            return false;
        }
    }

    private void startSco() {
        // Needs both the proxy and a linked device; otherwise this tick does nothing.
        if (mBluetoothHeadset == null || mConnectedHeadset == null) {
            JCLog.info(TAG, "startSco fail, profile valid:" + (mBluetoothHeadset != null)
                    + ", device valid:" + (mConnectedHeadset != null));
            return;
        }

        // A SCO that is already on is stopped first, so each tick starts it again.
        if (mAudioManager.isBluetoothScoOn()) {
            JCLog.info(TAG, "startSco, SCO is on");
            stopSco();
        }
        mAudioManager.setBluetoothScoOn(true);
        // When hasLollipop holds and hasLollipopMr1 does not, a NullPointerException from
        // startBluetoothSco is caught and logged; on other branches it propagates.
        if (AndroidSdkUtils.hasLollipop() && !AndroidSdkUtils.hasLollipopMr1()) {
            try {
                mAudioManager.startBluetoothSco();
            } catch (NullPointerException e) {
                JCLog.info(TAG, "throw NPE on Lollipop when startBluetoothSco");
            }
        } else {
            mAudioManager.startBluetoothSco();
        }

        // The method is looked up by name at run time; if it is missing or fails, the exception is
        // only logged.
        if (AndroidSdkUtils.hasJellyBeanMr2()) {
            try {
                //系统隐藏的api
                Method m = mBluetoothHeadset.getClass()
                        .getDeclaredMethod("startScoUsingVirtualVoiceCall", BluetoothDevice.class);
                m.invoke(mBluetoothHeadset, mConnectedHeadset);
            } catch (Exception e) {
                JCLog.info(TAG, "startScoUsingVirtualVoiceCall failed, " + e);
            }
        }
    }

    private void stopSco() {
        // Does nothing if SCO is off. Otherwise SCO is stopped before the SCO flag is cleared.
        if (!mAudioManager.isBluetoothScoOn()) {
            JCLog.info(TAG, "stopSco failed, SCO is off");
            return;
        }
        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);

        if (AndroidSdkUtils.hasJellyBeanMr2() &&
                mBluetoothHeadset != null && mConnectedHeadset != null) {
            try {
                Method m = mBluetoothHeadset.getClass().getDeclaredMethod("stopScoUsingVirtualVoiceCall",
                        BluetoothDevice.class);
                m.invoke(mBluetoothHeadset, mConnectedHeadset);
            } catch (Exception e) {
                JCLog.info(TAG, "stopScoUsingVirtualVoiceCall failed, " + e);
                // Used as a fallback only when the reflective stop call throws.
                if (!mBluetoothHeadset.stopVoiceRecognition(mConnectedHeadset)) {
                    JCLog.info(TAG, "stopVoiceRecognition failed");
                }
            }
        } else {
            JCLog.info(TAG, "stopSco, profile valid:" + (mBluetoothHeadset != null)
                    + ", device valid:" + (mConnectedHeadset != null));
        }
    }

    /**
     * Safe to call repeatedly; the timer is cancelled only while the flag is set.
     */
    private void stopConnectToSco() {
        if (mIsCountDownOn) {
            mIsCountDownOn = false;
            mCountDown.cancel();
        }
    }

    private void startScoIfNeed() {
        // Acts only on a Bluetooth route without SCO audio. It prefers the linked device's address
        // and otherwise uses the first listed one.
        if (mAudioType == AUDIO_BLUETOOTH && bluetoothDeviceAvailable() && !isOnHeadsetSco()) {
            String address = getCurrentDeviceAddress();
            if (TextUtils.isEmpty(address)) {
                address = mBluetoothAddressList.get(0);
            }
            unlink();
            link(address);
        }
    }

    private int getDefaultAudio(boolean speaker) {
        // Priority is Bluetooth, then wired headset, then speaker, then receiver. Example: no
        // Bluetooth device, nothing plugged, speaker on: true gives SPEAKER and false gives
        // RECEIVER.
        if (bluetoothDeviceAvailable()) {
            return AUDIO_BLUETOOTH;
        } else if (isHeadsetPlugin()) {
            return AUDIO_HEADSET;
        } else if (speaker && isSpeakerphoneOn()) {
            return AUDIO_SPEAKER;
        } else {
            return AUDIO_RECEIVER;
        }
    }

    private void onHeadsetConnected(String blueToothAdd, String deviceName) {
        // Callers check mBluetoothDevices first, so an address is normally appended once; the
        // route then switches to the new device at once.
        mBluetoothAddressList.add(blueToothAdd);
        mBluetoothNameList.add(deviceName);
        JCLog.info(TAG, "onHeadsetConnected:" + deviceName + ", " + blueToothAdd);
        // 蓝牙连接时，立即连上
        setAudio(AUDIO_BLUETOOTH, blueToothAdd, deviceName);
    }

    private void onHeadsetDisconnected(String blueToothAdd) {
        JCLog.info(TAG, "onHeadsetDisconnected:" + blueToothAdd);
        // Removes the first matching address, with its name at the same index.
        int index = mBluetoothAddressList.indexOf(blueToothAdd);
        if (index == -1) {
            return;
        }

        mBluetoothAddressList.remove(index);
        mBluetoothNameList.remove(index);
        // Falls back only when the route is Bluetooth. Example: A and B listed, A linked and then
        // lost. The receiver has already unlinked A, so the lists become [B]. setAudio(BLUETOOTH,
        // B) sees B differ from the null current address and links B.
        if (mAudioType == AUDIO_BLUETOOTH) {
            int audioType = getDefaultAudio(true);
            String address = audioType == AUDIO_BLUETOOTH ? mBluetoothAddressList.get(0) : null;
            String name = audioType == AUDIO_BLUETOOTH ? mBluetoothNameList.get(0) : null;
            setAudio(audioType, address, name);
        }
    }

    private void removeAllHeadsets() {
        // onHeadsetDisconnected changes only the address and name lists, not mBluetoothDevices, so
        // this loop can run before the clear.
        for (BluetoothDevice device : mBluetoothDevices) {
            onHeadsetDisconnected(device.getAddress());
        }
        mBluetoothDevices.clear();
        unlink();
    }

    private String getCurrentDeviceAddress() {
        return mConnectedHeadset != null ? mConnectedHeadset.getAddress() : null;
    }

    // ---------------- public method ---------------- //

    public AndroidAudioManager(Context context, ICallback callback) {
        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one.
        mHandler = new Handler();
        mCallback = callback;
    }

    public String getAudioDeviceName() {
        String deviceName = null;
        // Returns the name at index 0 of the list, and only on the Bluetooth route; otherwise
        // null.
        if (mAudioType == AUDIO_BLUETOOTH && !mBluetoothNameList.isEmpty()) {
            //默认返回第一个
            deviceName = mBluetoothNameList.get(0);
        }
        return deviceName;
    }

    public int getAudioType() {
        return mAudioType;
    }

    public boolean isReceiverOn() {
        return mAudioType == AUDIO_RECEIVER;
    }

    public boolean isHeadsetPlugin() {
        return isHeadsetPlugin;
    }

    public boolean isHeadsetConnected() {
        // Judged from mBluetoothDevices, not the address list.
        return !mBluetoothDevices.isEmpty();
    }

    public boolean start(boolean on, int androidAudioMode) {
        // A repeated start() is a no-op but still returns true. A Bluetooth device already
        // connected can switch the route after this returns, once the proxy listener fires.
        if (!mIsStart) {
            JCLog.info(TAG, "start");
            mIsStart = true;
            mAndroidAudioMode = androidAudioMode;
            startBluetoothHeadset();
            startHeadsetPluginReceiver();
            stopSpeakerOffTaskIfNeed();

            guaranteeCommunicationMode();
            // Assigned directly, bypassing setAudio, so no teardown runs. The condition below
            // reduces to "receiver and on": only then is the speaker forced; otherwise the default
            // is reported as it is.
            mAudioType = getDefaultAudio(true);
            mAudioManager.setMicrophoneMute(false);

            if (mAudioType != AUDIO_BLUETOOTH && mAudioType != AUDIO_HEADSET
                    && mAudioType != AUDIO_SPEAKER && on) {
                setAudio(AUDIO_SPEAKER);
            } else {
                mCallback.onAudioRouteChange(mAudioType);
            }
        }
        return true;
    }

    public boolean stop() {
        // mIsStart is cleared first, so the delayed receiver switch and the fallbacks during
        // teardown run as "not started". The lists are cleared last, which also drops entries that
        // no device in mBluetoothDevices removed.
        if (mIsStart) {
            JCLog.info(TAG, "stop");
            mIsStart = false;
            startSpeakerOffTask();
            releaseTalkingMode();
            stopBluetoothHeadset();
            stopHeadsetPluginReceiver();
            mBluetoothAddressList.clear();
            mBluetoothNameList.clear();
        }
        return true;
    }

    public boolean isAudioTypeAvailable(int audioType, String deviceId) {
        // An empty or unmatched Bluetooth id drops out of the case and returns false.
        switch (audioType) {
            case AUDIO_RECEIVER:
            case AUDIO_SPEAKER:
                return true;
            case AUDIO_HEADSET:
                return isHeadsetPlugin();
            case AUDIO_BLUETOOTH:
                if (!TextUtils.isEmpty(deviceId)) {
                    for (String add : mBluetoothAddressList) {
                        if (TextUtils.equals(deviceId, add)) {
                            return true;
                        }
                    }
                }
            default:
        }
        return false;
    }

    public List<AudioInfo> getOptionalAudioTypes() {
        // Speaker always comes first, then the wired headset or the receiver (never both), then
        // one entry per Bluetooth device built from the parallel lists at the same index.
        List<AudioInfo> infos = new ArrayList<>();
        infos.add(new AudioInfo(AUDIO_SPEAKER, null, null));
        if (isHeadsetPlugin()) {
            infos.add(new AudioInfo(AUDIO_HEADSET, null, null));
        } else {
            infos.add(new AudioInfo(AUDIO_RECEIVER, null, null));
        }
        if (bluetoothDeviceAvailable()) {
            for (int i = 0; i < mBluetoothAddressList.size(); i++) {
                infos.add(new AudioInfo(AUDIO_BLUETOOTH, mBluetoothNameList.get(i), mBluetoothAddressList.get(i)));
            }
        }
        return infos;
    }

    /**
     * Immutable value that getOptionalAudioTypes returns; name and address are null for the
     * non-Bluetooth routes.
     */
    public static class AudioInfo {
        private int audioType;
        private String audioName;
        private String audioAddress;

        public AudioInfo(int audioType, String audioName, String audioAddress) {
            this.audioType = audioType;
            this.audioName = audioName;
            this.audioAddress = audioAddress;
        }

        public int getAudioType() {
            return audioType;
        }

        public String getAudioName() {
            return audioName;
        }

        public String getAudioAddress() {
            return audioAddress;
        }

        @Override
        public String toString() {
            return "AudioInfo{" +
                    "audioType=" + audioType +
                    ", audioName='" + audioName + '\'' +
                    ", audioAddress='" + audioAddress + '\'' +
                    '}';
        }
    }
}
