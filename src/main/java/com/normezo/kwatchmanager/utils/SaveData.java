/*
 * Holds process-wide session values in memory through one lazily created shared instance. These
 * are the room id, client id, a locus Intent, notification payload strings and an analytics flag,
 * plus a push state that is delegated to the AppDefault built in the constructor.
 */
package com.normezo.kwatchmanager.utils;

import android.content.Intent;

public class SaveData {
    private static SaveData saveData = null;

    private Intent locusIntent = null;
    private String roomId = "";
    private boolean isInitAnalytics = false;

    private String notifiJson = "";

    private String clientId = "";

    private String videoNotifiStr = "";

    private AppDefault appDefault = null;

    public SaveData() {
        appDefault = new AppDefault();
    }

    public static SaveData getInstance(){
        // Double-checked creation. The constructor is public, so other instances can exist beside
        // the shared one.
        if(saveData == null){
            synchronized (SaveData.class){
                if(saveData == null){
                    saveData = new SaveData();
                }
            }
        }
        return saveData;
    }

    public Intent getLocusIntent() {
        return locusIntent;
    }

    public void setLocusIntent(Intent locusIntent) {
        this.locusIntent = locusIntent;
    }

    /**
     * Only the room id is reset, and the other values survive clean.
     */
    public void clean(){
        cleanRoomId();
    }

    public void cleanRoomId(){
        this.roomId = "";
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        // A null stored through setRoomId is turned into an empty string on read; getClientId does
        // the same.
        if(roomId == null){
            roomId = "";
        }
        return roomId;
    }

    public boolean isInitAnalytics() {
        return isInitAnalytics;
    }

    public void setInitAnalytics(boolean initAnalytics) {
        isInitAnalytics = initAnalytics;
    }

    public int getPushState(){
        return appDefault.getRegisterGetui();
    }

    public void setPushState(int i){
        appDefault.setRegisterGetui(i);
    }

    public String getClientId() {
        if(clientId == null){
            clientId = "";
        }
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getNotifiJson() {
        return notifiJson;
    }

    public void setNotifiJson(String notifiJson) {
        this.notifiJson = notifiJson;
    }

    public void cleanNotifiData(){
        this.setNotifiJson("");
    }

    public void setVideoNotifiStr(String videoNotifiStr) {
        this.videoNotifiStr = videoNotifiStr;
    }

    public String getVideoNotifiStr() {
        return videoNotifiStr;
    }
}
