/*
 * Holds a response whose result is a list of DialPictureInfo items, with no fields or logic of its
 * own.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.bean.DialPictureInfo;

import java.util.List;

public class QueryHmWatchDialInfoListResult extends BasicResult {

    public List<DialPictureInfo> result;


}
