package com.normezo.kwatchmanager.ui.dialpicture;

import androidx.annotation.NonNull;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.bean.DialPictureInfo;

import java.util.List;

import io.reactivex.Observable;

/**
 * View side of the watch-face screen: it emits the pictures the user uploads, sends to the watch
 * or deletes, and shows the list and the state of a send to the watch.
 */
public interface DialPictureViewDelegate extends ViewDelegate {

    Observable<DialPictureInfo> uploadDialPicture();

    Observable<DialPictureInfo> synDialPicture();

    Observable<List<DialPictureInfo>> deleteDialPicture();

    void updateSynDialPictureState(int state);

    void setDialPictureInfo(List<DialPictureInfo> list);

    boolean isSynchronizing();

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
