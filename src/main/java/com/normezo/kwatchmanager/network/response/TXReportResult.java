/*
 * Standalone response with its own ret, msg and empty data object.
 */
package com.normezo.kwatchmanager.network.response;

public class TXReportResult {

    public Data data;
    public String msg;
    public int ret;

    public static class Data {
    }
}
