/*
 * Maps a terminal read response: result groups one terminal's id and name with separate lists of
 * message entities, one list per kind.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.entities.IsChager;
import com.normezo.kwatchmanager.entities.IsDetached;
import com.normezo.kwatchmanager.entities.IsLowbat;
import com.normezo.kwatchmanager.entities.MsgData;
import com.normezo.kwatchmanager.entities.PushFencing;
import com.normezo.kwatchmanager.entities.SosMsg;
import com.normezo.kwatchmanager.entities.TemperatureMsg;

import java.util.List;

public class TerminalReadResult extends BasicResult {

    public Result result;

    /**
     * Every list is null until assigned, so check before iterating.
     */
    public static class Result {
        public List<IsChager> ischager;
        public List<IsDetached> isdetached;
        public List<IsLowbat> islowbat;
        public String terminalid;
        public String userterminalname;
        public List<PushFencing> pushfencing;
        public List<SosMsg> sosmsg;
        public List<TemperatureMsg> temperaturemsg;
        public List<MsgData> msgcenter;
    }
}
