/*
 * Plain holder for a payable product: its payment id, its name and its money amount, all kept as
 * text.
 */
package com.normezo.kwatchmanager.logic.call;

public class PayInfo {
    public String productpayid;
    public String productname;
    public String money;

    public PayInfo(String productpayid, String productname, String money) {
        this.productpayid = productpayid;
        this.productname = productname;
        this.money = money;
    }
}
