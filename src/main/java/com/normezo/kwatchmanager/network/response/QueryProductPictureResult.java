/*
 * Holds a response with one product picture record: a pay ID, a type name, two picture names and a
 * picture URL, all strings.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class QueryProductPictureResult extends BasicResult {

    public Result result;

    public static class Result {

        public String productpicpayid;
        public String typename;
        public String picname;
        public String picnamezh;
        public String picurl;
    }
}
