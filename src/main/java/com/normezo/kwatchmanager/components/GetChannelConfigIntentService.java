/*
 * On its worker thread, IntentService fetches the channel config and stores the ad flag, login
 * position and checktrackinfo in AppDefault. Then, only if external storage is mounted, it asks
 * for a new app version and posts the result on EventBus when it has a url. Each request is
 * skipped when it returns null or a non-zero code.
 */
package com.normezo.kwatchmanager.components;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.GetNewAppParams;
import com.normezo.kwatchmanager.network.request.QueryChannelConfigParams;
import com.normezo.kwatchmanager.network.response.GetNewAppResult;
import com.normezo.kwatchmanager.network.response.QueryChannelConfigResult;
import com.normezo.kwatchmanager.utils.AppDefault;

import unnamed.TextHelpers;
import de.greenrobot.event.EventBus;

public class GetChannelConfigIntentService extends IntentService {

    public GetChannelConfigIntentService() {
        super("GetChannelConfigIntentService");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {

        AppDefault appDefault = new AppDefault();

        NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();

        QueryChannelConfigResult configResult = networkClient.socketBlockingRequest(QueryChannelConfigResult.class,new QueryChannelConfigParams());
        if(configResult != null && configResult.code == 0){
            // Only the value 1 turns ads on; any other value stores false.
            appDefault.setIsShowAd(configResult.result.showfifthhads == 1);
            appDefault.setLoginPosition(configResult.result.loginposition);
            TextHelpers.logBuilderInt(new StringBuilder().append("configResult.result.loginposition="),configResult.result.loginposition);
            appDefault.setChecktrackinfo(configResult.result.checktrackinfo);
        }

        // The config step has already run by this point; the storage check gates only the
        // app-update query and its event.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        GetNewAppResult newAppResult = networkClient.socketBlockingRequest(GetNewAppResult.class,new GetNewAppParams());
        if(newAppResult != null && newAppResult.code == 0 && newAppResult.result.url != null){
            EventBus.getDefault().post(newAppResult);
        }

    }
}
