/*
 * Data operations behind the dial picture screen: listing a terminal's pictures, and uploading,
 * syncing and deleting them. Each is returned as a reactive source so DialPictureActivity can
 * chain it with flatMap.
 */
package com.normezo.kwatchmanager.ui.dialpicture;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.bean.DialPictureInfo;
import com.normezo.kwatchmanager.network.response.SynDialPictureResult;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public interface DialPictureModel extends Model {

  public Observable<List<DialPictureInfo>> getDialPictureInfo(String terminalId);

  public ObservableSource<BasicResult> uploadDialPicture(DialPictureInfo info);

  public ObservableSource<SynDialPictureResult.Result> synDialPicture(DialPictureInfo info);

  public ObservableSource<BasicResult> deleteDialPicture(String terminalId, List<DialPictureInfo> infos);

}
