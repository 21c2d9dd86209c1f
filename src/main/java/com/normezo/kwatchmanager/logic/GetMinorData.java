/*
 * Fetches the current user's profile data with the stored user id and key and saves it under that
 * id. A null response stores nothing, and any exception is only logged.
 */
package com.normezo.kwatchmanager.logic;

import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.UserDefault;
import com.normezo.kwatchmanager.utils.UserInfoService;

public class GetMinorData implements Runnable {

    private Terminal[] terminals;

    public GetMinorData(Terminal[] terminals) {
        this.terminals = terminals;
    }

    @Override
    public void run() {
        Logger.i("GetMinorData");
        try {
            AppDefault appDefault = new AppDefault();
            String useridStr = appDefault.getUserid();
            String data = UserInfoService.query(useridStr, appDefault.getUserkey());
            // Saved only when the query returns data, so an earlier stored profile is kept when it
            // returns null.
            if (data != null) {
                UserDefault user = new UserDefault(useridStr);
                user.setuserInfo(data);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }
}
