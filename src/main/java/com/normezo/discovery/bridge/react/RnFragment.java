/*
 * Hosts a React Native screen inside a Fragment: onCreateView builds a ReactInstanceManager that
 * loads a JS bundle from the app's files directory, starts the "RNBridge" component in a
 * ReactRootView and returns that view. The Fragment lifecycle callbacks forward pause, resume and
 * destroy to the manager. onStart measures the root view's height in dp and, a second later, sends
 * it to JavaScript as a "deviceScreenChange" event. The reactRootView and reactInstanceManager
 * fields are shared by every callback, so onCreateView must run before onStart, onResume or
 * onPause, and onDestroy clears both fields.
 */
package com.normezo.discovery.bridge.react;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ca.jaysoo.extradimensions.ExtraDimensionsPackage;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.shell.MainReactPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.slider.ReactSliderPackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.rnfs.RNFSPackage;

import unnamed.AppReactPackage;
import unnamed.HostConfig;
import unnamed.LogKt;
import unnamed.OnKeyUpListener;
import unnamed.ReactBridgePackage;
import unnamed.ReactInstanceListener;

public class RnFragment extends Fragment implements DefaultHardwareBackBtnHandler {
    public ReactRootView reactRootView;
    public ReactInstanceManager reactInstanceManager;
    public ReactInstanceManager.ReactInstanceEventListener instanceEventListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        reactRootView = new ReactRootView(getActivity());
        String jsPath = null;
        String curPath = "index.android.jsbundle";
        if(TextUtils.isEmpty(jsPath)){
            jsPath=getContext().getFilesDir().getAbsolutePath()+"/"+curPath;
        }

        // The bundle path is index.android.jsbundle under getFilesDir(). Developer support is
        // turned on only when HostConfig.isRelease() is false, and the manager starts in the
        // RESUMED state.
        reactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getActivity().getApplication())
                .setJSMainModulePath("index")
                .setJSBundleFile(jsPath)
                .addPackage(new MainReactPackage())
                .addPackage(new ReactBridgePackage())
                .addPackage(new AppReactPackage())
                .addPackage(new AsyncStoragePackage())
                .addPackage(new NetInfoPackage())
                .addPackage(new RNCViewPagerPackage())
                .addPackage(new RNFSPackage())
                .addPackage(new ReactSliderPackage())
                .addPackage(new ExtraDimensionsPackage())
                .setUseDeveloperSupport(!HostConfig.isRelease())
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        // The listener is kept in a field so onDestroy removes the same instance it added here.
        instanceEventListener = ReactInstanceListener.INSTANCE;
        reactInstanceManager.addReactInstanceEventListener(instanceEventListener);
        // "RNBridge" must match the component name the JS bundle registers with AppRegistry, or
        // nothing is rendered.
        reactRootView.startReactApplication(reactInstanceManager, "RNBridge", null);
        return reactRootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The root view is unmounted before the manager is destroyed, so the JS tree is detached
        // while its instance still exists.
        if(null != reactRootView){
            Log.i("RnFragment", "onDestroy unmountReactApplication");

            reactRootView.unmountReactApplication();
            reactRootView = null;

        }
        if (null != reactInstanceManager) {
            reactInstanceManager.removeReactInstanceEventListener(instanceEventListener);
            // The listener is removed and the host is destroyed before destroy() runs; the field
            // is then nulled so the delayed runnable in onStart and later calls skip the manager.
            reactInstanceManager.onHostDestroy(getActivity());
            reactInstanceManager.destroy();
            reactInstanceManager = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogKt.logFormatted("RnFragment","onPause reactRootView.getHeight()=="+reactRootView.getHeight());

        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause(getActivity());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            // Passing this as the back-button handler means that, when JS does not handle a back
            // press, React Native calls invokeDefaultOnBackPressed, which hands the press to the
            // Activity.
            reactInstanceManager.onHostResume(getActivity(), this);
        }
        LogKt.logFormatted("RnFragment","onResume reactRootView.getHeight()=="+reactRootView.getHeight());

    }

    @Override
    public void invokeDefaultOnBackPressed() {
        getActivity().onBackPressed();
    }


    @Override
    public void onStart() {
        super.onStart();
        // post() runs on a later turn of the UI thread queue, when a layout has usually happened.
        // Before layout getHeight() returns 0.
        reactRootView.post(new Runnable() {
            @Override
            public void run() {
                measureHeightDp(getActivity());
                LogKt.logFormatted("RnFragment","post reactRootView.getHeight()=="+reactRootView.getHeight());
            }
        });
        // The event is sent after a 1000 ms delay. The null check below returns early if onDestroy
        // has already run in that time.
        reactRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (reactRootView == null) {
                    return;
                }
                try {
                    // The current ReactContext is null until the JS bundle has loaded. In that
                    // case no event is sent. Exceptions from emit are logged and not rethrown.
                    if(reactInstanceManager.getCurrentReactContext() != null){
                        reactInstanceManager.getCurrentReactContext()
                                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                .emit("deviceScreenChange", createHeightMap(getActivity()));
                    }
                } catch (Exception e) {
                    LogKt.logFormatted("RnFragment","e=="+e.toString());

                }
                LogKt.logFormatted("RnFragment","post reactRootView.getHeight()=="+reactRootView.getHeight());
            }
        }, 1000);
    }


    /**
     * Converts the root view's pixel height to dp by dividing by the display density. For example,
     * 1920 px at density 3.0 gives 640.0. The context argument is not read.
     */
    public final double measureHeightDp(Context context) {
        float scale = getActivity().getResources().getDisplayMetrics()
                .density;
        return reactRootView.getHeight() / scale;
    }

    /**
     * methods to communicate with JavaScript
     */
    public WritableMap createHeightMap(Context context) {
        // JS receives one field, "containerHeight", holding the dp height from measureHeightDp.
        WritableMap writableMap = new WritableNativeMap();
        writableMap.putDouble("containerHeight", measureHeightDp(context));
        measureHeightDp(context);

        return writableMap;
    }


    public void setOnKeyUpListener(OnKeyUpListener listener){}
    public static void onReactContextInitialized(ReactContext context){}

}
