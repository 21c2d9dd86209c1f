/*
 * Holds a response with one image record of two URL strings, imageurl and narrowimageurl.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class QueryUserImageResult extends BasicResult {
    public Result result;

    public static class Result {
        public String imageurl;
        public String narrowimageurl;
    }
}
