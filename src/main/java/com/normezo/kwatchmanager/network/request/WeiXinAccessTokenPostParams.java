/*
 * Models a template message body with a recipient, template id, url, scene, title and nested Data
 * holding a Content value and color; it does not extend BaseParams.
 */
package com.normezo.kwatchmanager.network.request;

public class WeiXinAccessTokenPostParams {

    public String touser;
    public String template_id;
    public String url;
    public int scene;
    public String title;
    public Data data;
    /**
     * Returns a fresh Data on every call and does not assign the data field, which stays null
     * until set directly.
     */
    public Data getData(){
        return new Data();
    }


    public static class Data {

        public Content content;


        public Content getContent(){
            return new Content();
        }
    }

    public static class Content {

        public String value;
        public String color;

    }
}
