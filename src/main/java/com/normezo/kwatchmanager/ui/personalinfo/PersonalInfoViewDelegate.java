package com.normezo.kwatchmanager.ui.personalinfo;

import android.content.Intent;
import android.net.Uri;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.UpdateUserTerminalInfoParams;

import io.reactivex.Observable;

/**
 * View side of the child's profile screen: the screen hands in the watch and the results of the
 * camera, picker and crop screens; each edit comes out as the full record to save.
 */
public interface PersonalInfoViewDelegate extends ViewDelegate {

    void setTerminal(Terminal terminal);

    Observable<UpdateUserTerminalInfoParams> updateTerminalInfo();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void uploadSuccess(Uri uri);
}
