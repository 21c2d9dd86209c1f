/*
 * Maps a user read response: result holds a terminal id and one list per kind of user-related
 * message entity.
 */
package com.normezo.kwatchmanager.network.response;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.entities.AuthPass;
import com.normezo.kwatchmanager.entities.AuthPassMsg;
import com.normezo.kwatchmanager.entities.AuthPhone;
import com.normezo.kwatchmanager.entities.DelUserMsg;
import com.normezo.kwatchmanager.entities.KickUser;
import com.normezo.kwatchmanager.entities.OwnerChange;

import java.util.List;

public class UserReadResult extends BasicResult {

    public Result result;

    public static class Result {
        public String terminalid;
        public List<AuthPass> authpass;
        public List<AuthPhone> authphone;
        public List<AuthPassMsg> authpassmsg;
        public List<DelUserMsg> delusermsg;
        /**
         * kickuser and kickusermsg hold the same KickUser type but are separate lists that nothing
         * here merges.
         */
        public List<KickUser> kickuser;
        public List<KickUser> kickusermsg;
        public List<OwnerChange> ownerchange;
    }
}
