package com.normezo.kwatchmanager.ui.scanqrcode;

import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.network.response.QueryBindStateByCidResult;

import unnamed.Observable2;

public interface ScanQRCodeModel extends Model {

    /**
     * Emits the bind state for one cid, or fails with a network error.
     */
    Observable2<QueryBindStateByCidResult.Result> queryBindStateByCid(String cid);

}
