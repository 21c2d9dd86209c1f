/*
 * Plain payload with public fields and no BaseParams parent, so it carries no cmd or ver. Its
 * toString builds a readable dump by chaining TextHelpers calls on one StringBuilder, with quoted
 * text fields and the context array in between.
 */
package com.normezo.kwatchmanager.network.request;

import java.util.Arrays;

import unnamed.TextHelpers;

public class TXReportPostParams {
    public String positionId;
    public int[] context;
    public String imei;
    public String phase;
    public String account_id;

    @Override
    public String toString() {
        StringBuilder buffer = TextHelpers.newStringBuilder("TXReportPostParams{positionId='");
        TextHelpers.appendStringCharString(buffer, positionId,'\'', ", context=");
        // Arrays.toString prints a null array as "null" and an empty one as [], so context never
        // throws here.
        buffer.append(Arrays.toString(context));
        buffer.append(", imei='");
        TextHelpers.appendStringCharString(buffer, imei,'\'', ", phase='");
        TextHelpers.appendStringCharString(buffer, phase,'\'', ", account_id='");
        return TextHelpers.appendStringChars(buffer, account_id,'\'', '}');
    }
}
