package com.normezo.kwatchmanager.ui.guardiandetails;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;

import unnamed.Observable2;

public interface GuardianDetailsViewDelegate extends ViewDelegate {

    /**
     * Supplies the terminal and the care user or contact to show. isTest, groupPosition and taskid
     * are passed along with them.
     */
    void setGuardianData(Terminal currentTerminal, QueryWatcherListResult.Data currentChilrenCareUser,boolean isTest, int groupPosition, String taskid);

    /**
     * Each action stream emits a QueryWatcherListResult.Data, the same type the model actions
     * take.
     */
    Observable2<QueryWatcherListResult.Data> unBindSelf();

    Observable2<QueryWatcherListResult.Data> unBindAll();

    Observable2<QueryWatcherListResult.Data> updateContactInfo();

    Observable2<QueryWatcherListResult.Data> deleteContactInfo();

    Observable2<QueryWatcherListResult.Data>  addGuardianInfo();

    Observable2<QueryWatcherListResult.Data>  updateGuardianInfo();

    Observable2<QueryWatcherListResult.Data>  kickChilerenCareUser();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void backPressed();
}
