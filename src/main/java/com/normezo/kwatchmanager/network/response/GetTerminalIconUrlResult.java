/*
 * Carries one Data record holding two image URLs, a thumbnail and the full image.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class GetTerminalIconUrlResult extends BasicResult {
    public Data result;
    public static class Data {

        public String narrowimageurl;//接口返回的缩略图地址
        public String imageurl;//接口返回的原图地址
    }
}
