package com.normezo.kwatchmanager.ui.personalinfo;

import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.network.request.UpdateUserTerminalInfoParams;

import io.reactivex.Observable;

/**
 * Saves the child's profile; true when the server took it.
 */
public interface PersonalInfoModel extends Model {

    Observable<Boolean> updateTerminalInfo(UpdateUserTerminalInfoParams params);
}
