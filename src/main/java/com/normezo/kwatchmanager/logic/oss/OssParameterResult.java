/*
 * Response carrying storage parameters: a bucket name, an access key id and a URL.
 */
package com.normezo.kwatchmanager.logic.oss;

import com.normezo.kwatchmanager.base.BasicResult;

public class OssParameterResult extends BasicResult {

    public Result result;

    public class Result {
        public String bucket;
        public String accesskeyid;
        public String url;
    }
}
