package com.normezo.kwatchmanager.ui.dialpicture;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.SimpleModel;
import com.normezo.kwatchmanager.bean.DialPictureInfo;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.HmWatchDialAddHandlerParams;
import com.normezo.kwatchmanager.network.request.HmWatchDialDeleteHandlerParams;
import com.normezo.kwatchmanager.network.request.HmWatchDialSynHandlerParams;
import com.normezo.kwatchmanager.network.request.QueryHmWatchDialInfoListParams;
import com.normezo.kwatchmanager.network.response.QueryHmWatchDialInfoListResult;
import com.normezo.kwatchmanager.network.response.SynDialPictureResult;
import com.normezo.kwatchmanager.ui.adapter.DialPictureImageAdapter;
import com.normezo.kwatchmanager.utils.AppDefault;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import unnamed.TextHelpers;

/**
 * The watch's dial pictures on the watch server: list, add, send to the watch and delete. The user
 * is read once, when the model is built.
 */
public class DialPictureModelImp extends SimpleModel implements DialPictureModel {

    private final String userid;
    private final String userkey;

    public DialPictureModelImp() {
        AppDefault appDefault = new AppDefault();
        userid = appDefault.getUserid();
        userkey = appDefault.getUserkey();
    }

    @Override
    public Observable<List<DialPictureInfo>> getDialPictureInfo(String terminalId) {
        return TextHelpers.applyThreadTransform(MyApplication.getInstance().getNetworkClient()
                .socketRequest(QueryHmWatchDialInfoListResult.class, new QueryHmWatchDialInfoListParams(userid, userkey, terminalId))
                .map(new Function<QueryHmWatchDialInfoListResult, List<DialPictureInfo>>() {
                    @Override
                    public List<DialPictureInfo> apply(QueryHmWatchDialInfoListResult result) throws Exception {
                        // A failed query or an empty answer shows an empty list.
                        if (result.code == 0 && result.result != null) {
                            // the watch's current dial (isuse "1") is the synced one
                            for (DialPictureInfo info : result.result) {
                                info.status = "1".equals(info.isuse) ? DialPictureImageAdapter.DIALPICTUREINFO_STATE_SYNCED
                                        : DialPictureImageAdapter.DIALPICTUREINFO_STATE_UN_SYN;
                            }
                            return result.result;
                        }
                        return new ArrayList<DialPictureInfo>();
                    }
                }));
    }

    @Override
    public ObservableSource<BasicResult> uploadDialPicture(DialPictureInfo info) {
        return TextHelpers.applyThreadTransform(MyApplication.getInstance().getNetworkClient()
                .socketRequest(BasicResult.class, new HmWatchDialAddHandlerParams(userid, userkey, info.terminalid, info.name, info.imgurl)));
    }

    @Override
    public ObservableSource<SynDialPictureResult.Result> synDialPicture(DialPictureInfo info) {
        return TextHelpers.applyThreadTransform(MyApplication.getInstance().getNetworkClient()
                .socketRequest(SynDialPictureResult.class, new HmWatchDialSynHandlerParams(userid, userkey, info.terminalid, info.watchdialid))
                .map(new Function<SynDialPictureResult, SynDialPictureResult.Result>() {
                    @Override
                    public SynDialPictureResult.Result apply(SynDialPictureResult result) throws Exception {
                        if (result.result == null) {
                            result.result = new SynDialPictureResult.Result();
                            result.result.state = result.code == 0 ? SynDialPictureResult.STATE_SUCCESS : SynDialPictureResult.STATE_ERROR;
                        }
                        return result.result;
                    }
                }));
    }

    /**
     * The pictures' ids go in one request, joined by commas.
     */
    @Override
    public ObservableSource<BasicResult> deleteDialPicture(String terminalId, List<DialPictureInfo> infos) {
        StringBuilder ids = new StringBuilder();
        if (infos != null) {
            for (DialPictureInfo info : infos) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(info.watchdialid);
            }
        }
        return TextHelpers.applyThreadTransform(MyApplication.getInstance().getNetworkClient()
                .socketRequest(BasicResult.class, new HmWatchDialDeleteHandlerParams(userid, userkey, terminalId, ids.toString())));
    }
}
