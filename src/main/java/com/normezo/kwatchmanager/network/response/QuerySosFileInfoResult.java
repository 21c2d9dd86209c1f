/*
 * Holds one SOS record made of a voice URL, an image URL and a time string, each starting as an
 * empty string rather than null.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class QuerySosFileInfoResult extends BasicResult {

    public Data result;

    public static class Data {

        public String sosvoiceurl = "";
        public String sosimageurl = "";
        public String sostime = "";
    }
}
