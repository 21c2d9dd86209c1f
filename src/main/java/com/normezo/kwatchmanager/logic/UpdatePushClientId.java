/*
 * Reports the push client id and its state to the server off the calling thread and records the
 * answer in application.server_ok. The flag is true only for a reply with code 0, and false for no
 * reply or any other code.
 */
package com.normezo.kwatchmanager.logic;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.UpdatePushNotificationParams;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpdatePushClientId implements Runnable
{
    /**
     * Static and single-threaded, so updates from all instances run one at a time in the order
     * start() was called.
     */
    private static ExecutorService executorService = Executors.newSingleThreadExecutor();

    private String userid;
    private String userkey;
    private String clientId;
    private int state;

    public UpdatePushClientId(String userid, String userkey, String clientId, int state)
    {
        this.userid = userid;
        this.userkey = userkey;
        this.clientId = clientId;
        this.state = state;
    }

    @Override
    public void run()
    {
        MyApplication application = MyApplication.getInstance();
        NetworkClient networkClient = application.getNetworkClient();
        BasicResult result = networkClient.socketBlockingRequest(BasicResult.class, new UpdatePushNotificationParams(userkey, userid, clientId, state));
        if(result != null && result.code == 0)
        {
            application.server_ok = true;
        }else
        {
            application.server_ok = false;
        }
    }

    public void start()
    {
        // Returns immediately; server_ok changes only after the queued request completes.
        executorService.execute(this);
    }
}
