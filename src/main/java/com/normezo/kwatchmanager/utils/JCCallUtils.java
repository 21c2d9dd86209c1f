/*
 * Reads the call items held by the shared JCManager call object to format elapsed talk time, map
 * the audio receive status to a localized label, and pick out the active call or a waiting
 * incoming one.
 */
package com.normezo.kwatchmanager.utils;

import android.content.Context;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.ui.video.JCManager;
import com.zenrimex.cloud.JCCallItem;

import java.util.Locale;

public class JCCallUtils {

  /**
   * Returns an empty string unless the item is in state 3 with none of the hold, held or
   * other-audio-interrupt flags set. Talk time is the current time in seconds minus the begin
   * time, so the begin time must also be in seconds; 125 s formats as "02:05", and minutes grow
   * past two digits, so 6000 s gives "100:00".
   */
  public static String genCallInfo(Context context, JCCallItem jcCallItem) {
    if (jcCallItem == null) {
      return "";
    }
    if (jcCallItem.getState() != 3) {
      return "";
    }
    if (jcCallItem.getHold()) {
      return "";
    }
    if (jcCallItem.getHeld()) {
      return "";
    }
    if (jcCallItem.getOtherAudioInterrupt()) {
      return "";
    }
    long currentTime = (System.currentTimeMillis() / 1000);
    long callTime = currentTime - jcCallItem.getTalkingBeginTime();
    Logger.i("secondes="+callTime);
    String time = String.format(Locale.getDefault(), "%02d:%02d", callTime / 60, callTime % 60);

    return time;
  }

  /**
   * Statuses -3 through 2 map in order from disconnected to very good; any other value, or a state
   * other than 3, gives an empty string.
   */
  public static String genNetStatus(Context context, JCCallItem jcCallItem) {
    if (jcCallItem.getState() != 3) {
      return "";
    }

    int status = jcCallItem.getAudioNetReceiveStatus();
    switch (status) {
      case -3:
        return context.getString(R.string.net_status_disconnected);
      case -2:
        return context.getString(R.string.net_status_very_bad);
      case -1:
        return context.getString(R.string.net_status_bad);
      case 0:
        return context.getString(R.string.net_status_normal);
      case 1:
        return context.getString(R.string.net_status_good);
      case 2:
        return context.getString(R.string.net_status_very_good);
      default:
        return "";
    }
  }

  // 获得当前正在通话的call
  public static JCCallItem getActiveCall() {
    // Returns the first item flagged active, or null when there is no call object or no item is
    // active.
    if (JCManager.getInstance().call != null) {
      for (JCCallItem item : JCManager.getInstance().call.getCallItems()) {
        if (item.getActive()) {
          return item;
        }
      }
    }else{
      return null;
    }
    return null;
  }

  // 获得进来的call，没有用户接听
  public static JCCallItem getIncomingCall() {
    for (JCCallItem item : JCManager.getInstance().call.getCallItems()) {
      // INCOMING
      if (item.getDirection() == 0) {
        if (item.getState() == 1) {
          return item;
        }
      }
    }
    return null;
  }

  // 获得未接通，同时不是当前激活的call
  public static JCCallItem getNeedAnswerNotActiveCall() {
    // Unlike getIncomingCall, skips active items, so it finds a direction 0, state 1 item other
    // than the active one.
    for (JCCallItem item : JCManager.getInstance().call.getCallItems()) {
      if (!item.getActive()) {
        if (item.getDirection() == 0) {
          if (item.getState() == 1) {
            return item;
          }
        }
      }
    }
    return null;
  }


  /**
   * 空闲状态
   */
  public static boolean isIdle() {
    // True when the call object holds no items.
    return JCManager.getInstance().call.getCallItems().size() == 0;
  }
}
