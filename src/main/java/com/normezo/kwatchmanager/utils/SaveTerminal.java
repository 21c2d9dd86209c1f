/*
 * Caches per-terminal data in memory for the whole process: configuration, OTA result, message
 * settings, groups, guardians, location, chat and unread count. Each kind lives in its own
 * ConcurrentHashMap keyed by terminal id. Writers ignore a blank id, and all writers except the
 * unread-count one also ignore a null value. Readers return a fallback when the id is blank or
 * absent. clean empties all eight maps and removeTerminal drops one id from all of them, but
 * neither touches the AuthPass or the analytics flag.
 */
package com.normezo.kwatchmanager.utils;

import com.normezo.kwatchmanager.bean.TerChat;
import com.normezo.kwatchmanager.entities.AuthPass;
import com.normezo.kwatchmanager.network.response.LocationResult;
import com.normezo.kwatchmanager.network.response.NoticeOtaResult;
import com.normezo.kwatchmanager.network.response.QueryGroupInfoResult;
import com.normezo.kwatchmanager.network.response.QueryUserSetInfoResult;
import com.normezo.kwatchmanager.network.response.QueryUserSetTerminalResult;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BlankCheckUtil;
import com.alibaba.fastjson.JSON;

//保存终端信息
public class SaveTerminal {
    private static SaveTerminal saveTerminal = null;

    /**
     * The maps are concurrent, so each single put, get or remove from different threads needs no
     * extra locking.
     */
    private ConcurrentHashMap<String, QueryUserSetTerminalResult.Data> terConfigMaps = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, NoticeOtaResult.Result> terOtaMaps = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, QueryUserSetInfoResult.Data> terMsgConfigMaps = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, List<QueryGroupInfoResult.Data>> terGroupMaps = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, List<QueryWatcherListResult.Data>> terGuardiansMaps = new ConcurrentHashMap<>();

    private ConcurrentHashMap<String, LocationResult.Data> terLocationMaps = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, TerChat> terChatMaps = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Integer> terUnreadMsgMaps = new ConcurrentHashMap<>();

    private AuthPass authPass = null;

    private boolean isInitAnalytics = false;

    public static SaveTerminal getInstance(){
        // Double-checked creation of the single shared instance.
        if(saveTerminal == null){
            synchronized (SaveTerminal.class){
                if(saveTerminal == null){
                    saveTerminal = new SaveTerminal();
                }
            }
        }
        return saveTerminal;
    }

    //清理全部终端缓存
    public void clean(){
        // Clears all eight maps. A map added later must also be added here and in removeTerminal
        // to keep both complete.
        cleanOta();
        cleanConfig();
        cleanMsgConfig();
        cleanGroup();
        cleanGuardians();
        cleanLocation();
        cleanChat();

        cleanUnreadMsg();
    }

    public void cleanConfig(){
        if(!BlankCheckUtil.isEmpty(terConfigMaps)) {
            terConfigMaps.clear();
        }
    }

    public void cleanOta(){
        if(!BlankCheckUtil.isEmpty(terOtaMaps)) {
            terOtaMaps.clear();
        }
    }

    public void cleanMsgConfig(){
        if(!BlankCheckUtil.isEmpty(terMsgConfigMaps)) {
            terMsgConfigMaps.clear();
        }
    }

    public void cleanGroup(){
        if(!BlankCheckUtil.isEmpty(terGroupMaps)) {
            terGroupMaps.clear();
        }
    }

    public void cleanGuardians(){
        if(!BlankCheckUtil.isEmpty(terGuardiansMaps)) {
            terGuardiansMaps.clear();
        }
    }

    public void cleanLocation(){
        Logger.i("cleanLocation");
        if(!BlankCheckUtil.isEmpty(terLocationMaps)) {
            terLocationMaps.clear();
        }
    }

    public void cleanChat(){
        if(!BlankCheckUtil.isEmpty(terChatMaps)) {
            terChatMaps.clear();
        }
    }

    public void cleanUnreadMsg(){
        if(!BlankCheckUtil.isEmpty(terUnreadMsgMaps)) {
            terUnreadMsgMaps.clear();
        }
    }

    public void removeTerminal(String terid){
        // Removes every cached entry for one terminal. A blank id or an absent key leaves the maps
        // unchanged.
        removeOta(terid);
        removeConfig(terid);
        removeMsgConfig(terid);
        removeGroup(terid);
        removeGuardians(terid);
        removeLocation(terid);
        removeChat(terid);

        removeUnreadMsg(terid);
    }

    public void removeConfig(String terid){
        if(!BlankCheckUtil.isBlank(terid) && terConfigMaps.containsKey(terid)) {
            terConfigMaps.remove(terid);
        }
    }

    public void removeOta(String terid){
        if(!BlankCheckUtil.isBlank(terid) && terOtaMaps.containsKey(terid)) {
            terOtaMaps.remove(terid);
        }
    }

    public void removeMsgConfig(String terid){
        if(!BlankCheckUtil.isBlank(terid) && terMsgConfigMaps.containsKey(terid)) {
            terMsgConfigMaps.remove(terid);
        }
    }

    public void removeGroup(String terid){
        if(!BlankCheckUtil.isBlank(terid) && terGroupMaps.containsKey(terid)) {
            terGroupMaps.remove(terid);
        }
    }

    public void removeGuardians(String terid){
        if(!BlankCheckUtil.isBlank(terid) && terGuardiansMaps.containsKey(terid)) {
            terGuardiansMaps.remove(terid);
        }
    }

    public void removeLocation(String terid){
        if(!BlankCheckUtil.isBlank(terid) && terLocationMaps.containsKey(terid)) {
            terLocationMaps.remove(terid);
            Logger.i("removeLocation=" + terid);
        }
    }

    public void removeChat(String terid){
        if(!BlankCheckUtil.isBlank(terid) && terChatMaps.containsKey(terid)) {
            terChatMaps.remove(terid);
        }
    }

    public void removeUnreadMsg(String terid){
        if(!BlankCheckUtil.isBlank(terid) && terUnreadMsgMaps.containsKey(terid)) {
            terUnreadMsgMaps.remove(terid);
        }
    }

    //存入权限数据
    public void setAuthPass(AuthPass pass){
        this.authPass = pass;
    }

    public void saveChat(String terid, TerChat chat){
        // A null chat or a blank id is ignored, so saving null cannot clear an entry; use
        // removeChat for that.
        if(!BlankCheckUtil.isBlank(terid) && chat != null){
            terChatMaps.put(terid, chat);
        }
    }

    public void saveLocation(String terid, LocationResult.Data location){
        if(!BlankCheckUtil.isBlank(terid) && location != null){
            // The location object is stored by reference, and getLocation later returns this same
            // object.
            terLocationMaps.put(terid, location);

            Logger.i("saveLocation      " + terid + "=" + JSON.toJSONString(location));
        }
    }

    public void saveConfig(String terid, QueryUserSetTerminalResult.Data config){
        if(!BlankCheckUtil.isBlank(terid) && config != null){
            terConfigMaps.put(terid, config);
        }
    }

    public void saveOta(String terid, NoticeOtaResult.Result ota){
        if(!BlankCheckUtil.isBlank(terid) && ota != null){
            // An existing OTA entry is updated in place: only state is copied from the new result,
            // and every other field of the first stored result is kept. For example, a stored
            // {state A, fields X} plus a new {state B, fields Y} gives {state B, fields X}.
            if(terOtaMaps.containsKey(terid) && terOtaMaps.get(terid) != null) {
                NoticeOtaResult.Result ota2 = terOtaMaps.get(terid);
                ota2.state = ota.state;
                terOtaMaps.put(terid, ota2);
            }else{
                terOtaMaps.put(terid, ota);
            }
        }
    }

    public void saveMsgConfig(String terid, QueryUserSetInfoResult.Data msgConfig){
        if(!BlankCheckUtil.isBlank(terid) && msgConfig != null){
            terMsgConfigMaps.put(terid, msgConfig);
        }
    }

    public void saveGroup(String terid, List<QueryGroupInfoResult.Data> group){
        if(!BlankCheckUtil.isBlank(terid) && group != null){
            // The list is kept as passed, so later changes the caller makes to that list show up
            // in getGroup.
            terGroupMaps.put(terid, group);
        }
    }

    public void saveGuardians(String terid, List<QueryWatcherListResult.Data> guardians){
        if(!BlankCheckUtil.isBlank(terid) && guardians != null){
            terGuardiansMaps.put(terid, guardians);
        }
    }

    public void saveUnreadMsg(String terid, int unreadMsg){
        // Zero and negative counts are stored as given, with no range check.
        if(BlankCheckUtil.isBlank(terid)){
            return;
        }

        //未读消息数目
        terUnreadMsgMaps.put(terid, unreadMsg);
    }

    public AuthPass getAuthPass(){
        return this.authPass;
    }

    public LocationResult.Data getLocation(String terid){
        if(!BlankCheckUtil.isBlank(terid) && terLocationMaps.containsKey(terid)){
            LocationResult.Data result = terLocationMaps.get(terid);
            Logger.i("getLocation      " + terid + "=" + JSON.toJSONString(result));
            return result;
        }

        // A missing location yields a new empty Data that is not stored. Callers therefore never
        // get null, but changes they make to it are not kept.
        return new LocationResult.Data();
    }

    public TerChat getChat(String terid){
        if(!BlankCheckUtil.isBlank(terid) && terChatMaps.containsKey(terid)){
            return terChatMaps.get(terid);
        }

        // Same fallback as getLocation: a fresh TerChat that is not stored.
        return new TerChat();
    }

    public QueryUserSetTerminalResult.Data getConfig(String terid){
        if(!BlankCheckUtil.isBlank(terid) && terConfigMaps.containsKey(terid)){
            return terConfigMaps.get(terid);
        }

        // Unlike location and chat, a missing config yields null, as do getOta and getMsgConfig,
        // so callers must check for null.
        return null;
    }

    public NoticeOtaResult.Result getOta(String terid){
        if(!BlankCheckUtil.isBlank(terid) && terOtaMaps.containsKey(terid)){
            return terOtaMaps.get(terid);
        }

        return null;
    }

    public QueryUserSetInfoResult.Data getMsgConfig(String terid){
        if(!BlankCheckUtil.isBlank(terid) && terMsgConfigMaps.containsKey(terid)){
            return terMsgConfigMaps.get(terid);
        }

        return null;
    }

    public List<QueryGroupInfoResult.Data> getGroup(String terid){
        if(!BlankCheckUtil.isBlank(terid) && terGroupMaps.containsKey(terid)){
            return terGroupMaps.get(terid);
        }

        // Missing groups or guardians give a new empty list that is not cached.
        return new ArrayList<>();
    }

    public List<QueryWatcherListResult.Data> getGuardians(String terid){
        if(!BlankCheckUtil.isBlank(terid) && terGuardiansMaps.containsKey(terid)){
            return terGuardiansMaps.get(terid);
        }

        return new ArrayList<>();
    }

    // 0 没有数据
    public int getUnreadMsg(String terid){
        // The stored Integer is unboxed. A missing entry gives 0, the same as a stored count of
        // zero.
        if(!BlankCheckUtil.isBlank(terid) && terUnreadMsgMaps.containsKey(terid)){
            //未读消息数目
            return terUnreadMsgMaps.get(terid);
        }

        return 0;
    }

    public boolean isInitAnalytics() {
        return isInitAnalytics;
    }

    /**
     * This flag is separate from SaveData's flag of the same name, and the two are not linked.
     */
    public void setInitAnalytics(boolean initAnalytics) {
        isInitAnalytics = initAnalytics;
    }
}
