/*
 * Holds one user's translated status and four custom status strings from a status query.
 */
package com.zenrimex.cloud;

/**
 * 账号
 */
public class JCAccountItem {
    public static final String TAG = "JCAccountItem";
    public String userId;
    public int status;
    public String customStatus0;
    public String customStatus1;
    public String customStatus2;
    public String customStatus3;
}
