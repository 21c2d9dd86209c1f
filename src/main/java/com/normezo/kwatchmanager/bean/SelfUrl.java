/*
 * Gives Glide image URLs a cache key that leaves out the query part for aliyuncs.com addresses.
 * Glide uses the cache key for its cache lookups, so two such URLs that differ only after '?'
 * share one cached image.
 */
package com.normezo.kwatchmanager.bean;

import com.bumptech.glide.load.model.GlideUrl;
import com.normezo.kwatchmanager.utils.Logger;

import unnamed.BlankCheckUtil;

public class SelfUrl extends GlideUrl {
    private static final String WEN_STR = "?";

    public SelfUrl(String url) {
        super(url);

    }

    @Override
    public String getCacheKey() {
        String url = super.getCacheKey();
        try {
            if(!BlankCheckUtil.isBlank(url)) {
                if(url.toLowerCase().startsWith("http")) {
                    if (url.contains("aliyuncs.com") && url.contains(WEN_STR)) {
                        int w = url.indexOf(WEN_STR);
                        url = url.substring(0, w);
                    }
                }
            }
        }
        catch (Exception e){
            // A failure is logged, and whatever url holds at that point is returned, so getting
            // the key does not throw from this block.
            Logger.e(e);
        }
        return url;
    }
}
