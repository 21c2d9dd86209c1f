/*
 * Holds a list of terminal profile entries. Each has nine strings: name, birthday, relation,
 * grade, expire, and two mobile numbers with their area codes. Each also has four int values:
 * gender, mobiletype, weight and height.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class QueryUserTerminalInfoResult extends BasicResult {
    public List<Data> result;

    public static class Data {
        public String name, birthday, relation, grade, mobile2, areacode2, expire, mobile, areacode;
        public int gender, mobiletype, weight, height;


    }
}
