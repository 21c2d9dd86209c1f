package com.normezo.kwatchmanager.entities;

/**
 * The signed-in account's profile as KotlinTransfer.getLoginInfo fills it in.
 */
public class HMAccountInfo {
    public String phone;
    public String avatar;
    public String nickname;
}
