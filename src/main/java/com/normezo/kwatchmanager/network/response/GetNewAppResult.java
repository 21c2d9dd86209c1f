/*
 * Holds one Data record with version, size, content, two url strings and a time.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class GetNewAppResult extends BasicResult {
    public Data result;
    public static class Data {
        public String ver;
        public String primary;
        public int ifshow;
        public String content;
        public String contentimage;
        public String size;
        public String url;
        public String url2;
        public String time;
    }

    /**
     * Sits on the outer result rather than inside Data, and stays null until set.
     */
    public String appFilePath;

}
