/*
 * Public-field record of feedback strings. Every field except logid starts as an empty string, so
 * an unset field still appends as an empty value.
 */
package com.normezo.kwatchmanager.bean;

import unnamed.TextHelpers;

public class FeedBackInfo {
    public String terminalid = "";
    public String label = "";
    public String content = "";
    public String imagelist = "";
    public String contact = "";
    public String logtype = "";
    public String appversion = "";
    public String phonemodel = "";
    public String phonesystem = "";
    public String logid;

    @Override
    public String toString() {
        // Renders every field as name='value' in declaration order inside FeedBackInfo{...}. For
        // example, terminalid "T1" with label and content unset begins
        // FeedBackInfo{terminalid='T1', label='', content=''.
        return TextHelpers.newStringBuilder(
                "FeedBackInfo{terminalid='").append(terminalid).append('\'').append(", label='")
                .append(label).append('\'').append(", content='").
                append(content).append('\'').append(", imagelist='").
                append(imagelist).append('\'').append(", contact='")
                .append(contact).append('\'').append(", logtype='").
                append(logtype).append('\'').append(", appversion='").
                append(appversion).append('\'').append(", phonemodel='").
                append(phonemodel).append('\'').append(", phonesystem='")
                .append(phonesystem).append('\'').append(", logid='").
                append(logid).append('\'')
                .append('}').toString();
    }
}
