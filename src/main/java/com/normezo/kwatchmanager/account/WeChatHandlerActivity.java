/*
 * Exposes WXEntryActivity in this package unchanged, adding no behaviour.
 */
package com.normezo.kwatchmanager.account;

import com.normezo.account.ui.WXEntryActivity;

import androidx.annotation.Keep;

@Keep
public class WeChatHandlerActivity extends WXEntryActivity {
}
