package com.normezo.kwatchmanager.ui.personalinfo;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.SimpleModel;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.UpdateUserTerminalInfoParams;

import io.reactivex.Observable;
import unnamed.TextHelpers;

public class PersonalInfoModelImp extends SimpleModel implements PersonalInfoModel {

    private final NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();

    @Override
    public Observable<Boolean> updateTerminalInfo(UpdateUserTerminalInfoParams params) {
        // Code 0 maps to true. Any other code maps to false, not to an error.
        return TextHelpers.applyThreadTransform(networkClient.socketRequest(BasicResult.class, params)
                .map(basicResult -> basicResult.code == 0));
    }
}
