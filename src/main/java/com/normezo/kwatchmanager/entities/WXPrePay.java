/*
 * Builds a prepay result from an XML response string by pull-parsing it and copying the text of
 * the return_code, result_code, trade_type and prepay_id elements into fields. The order id is
 * passed through unchanged.
 */
package com.normezo.kwatchmanager.entities;

import android.util.Xml;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class WXPrePay {
    //return_code : SUCCESS
    //result_code : SUCCESS
    //trade_type : APP
    public String return_code;
    public String result_code;
    public String trade_type;
    public String prepay_id;
    public String orderid;

    public WXPrePay(String responseString, String orderid) {
        this.orderid = orderid;
        XmlPullParser xmlPullParser = Xml.newPullParser();
        try {
            xmlPullParser.setInput(new StringReader(responseString));
            int eventType = xmlPullParser.getEventType();
            // Walks every event to the end of the document; a tag name is matched at any depth,
            // and a repeated tag leaves its last value.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        switch (xmlPullParser.getName()) {
                            case "return_code":
                                return_code = xmlPullParser.nextText();
                                break;
                            case "result_code":
                                result_code = xmlPullParser.nextText();
                                break;
                            case "trade_type":
                                trade_type = xmlPullParser.nextText();
                                break;
                            case "prepay_id":
                                prepay_id = xmlPullParser.nextText();
                                break;
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
