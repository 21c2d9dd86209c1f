/*
 * Model contract that turns a scanned cid into a stream of bind-state results.
 */
package com.normezo.kwatchmanager.ui.scanqrcode;

import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.network.response.QueryBindStateByCidResult;

import io.reactivex.Observable;

public interface ScanQRCodeModel extends Model {

    Observable<QueryBindStateByCidResult.Result> queryBindStateByCid(String cid);

}
