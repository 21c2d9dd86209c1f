/*
 * Maps a response whose result is a list of SMSMessage entities.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.entities.SMSMessage;

import java.util.List;

@SuppressWarnings("unused")
public class SmsMessageResult extends BasicResult {

    public List<SMSMessage> result;
}
