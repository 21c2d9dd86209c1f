/*
 * Adapts a MobACService for IPC. Start and unbind calls go back to the service's own handlers.
 * Binding returns one AidlStub whose call hands each incoming ApcMessage to the ApcDispatcher
 * singleton and returns its answer to the remote caller.
 */
package com.mob.apc.ipc;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.mob.MobACService;
import com.mob.apc.MobAPC;

/**
 * 包装MobACService,实现Service的ipc调用
 */
public class ApcServiceWrapper {

    private final AidlStub binder = new AidlStub() {
        @Override
        public ApcMessage call(ApcMessage request) throws RemoteException {
            return ApcDispatcher.getInstance().dispatch(request);
        }
    };
    private MobACService service;

    public ApcServiceWrapper(MobACService service) {
        this.service = service;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return service.handleStartCommand(intent, flags, startId);
    }

    public IBinder onBind() {
        return binder;
    }

    public boolean onUnbind(Intent intent) {
        return service.handleUnbind(intent);
    }

    /**
     * Failures during MobAPC setup are logged rather than thrown back into the service.
     */
    public void init() {
        try {
            MobAPC.init(service.getApplicationContext());
        } catch (Throwable t) {
            ApcLog.getInstance().log(t);
        }
    }
}
