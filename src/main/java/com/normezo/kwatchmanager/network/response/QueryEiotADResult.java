/*
 * Holds a list of EiotAD entries made only of string fields: titles, banner picture and link, type
 * values and an order number.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class QueryEiotADResult extends BasicResult {

    public List<EiotAD> result;

    public static class EiotAD {
        public String advertype, guanggaoinfoid, atitle, bannerpicurl, bannerurl, advertypeinfo, gtype, btitle;

        public String ordernum;
    }


}
