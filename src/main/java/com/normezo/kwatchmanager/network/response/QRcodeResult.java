/*
 * Holds a response with one QResult: a picture string, five int ad-display values and a products
 * string, all as public fields with no logic.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

public class QRcodeResult extends BasicResult {

    public QResult result;

    public static class QResult {

        public String twocodepic;
        public int showfirstads;
        public int showthirdads;
        public int showfifthhads;
        public int showfourthads;
        public int showsecondads;

        public String products;

    }
}
