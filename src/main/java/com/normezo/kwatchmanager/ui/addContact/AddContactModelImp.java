package com.normezo.kwatchmanager.ui.addContact;

import com.alibaba.fastjson.JSON;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.SimpleModel;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.AddContactInfoParams;
import com.normezo.kwatchmanager.network.request.QueryChilerenPhoneBookListInforParams;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.ui.guardiandetails.GuardianDetailsModelImp;
import com.normezo.kwatchmanager.utils.AppDefault;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import unnamed.TextHelpers;

/**
 * The watch's phone book. Updating, deleting, leaving and removing a carer are the guardian
 * model's requests; adding answers the server's code, and the phone-book query gives the numbers
 * and the short numbers, each as a JSON array text.
 */
public class AddContactModelImp extends SimpleModel implements AddContactModel {

    private final GuardianDetailsModelImp guardianModel = new GuardianDetailsModelImp();

    @Override
    public Observable<Boolean> updateContactInfo(QueryWatcherListResult.Data guardian, String terminalId) {
        return guardianModel.updateContactInfo(guardian, terminalId);
    }

    @Override
    public Observable<Integer> addContact(QueryWatcherListResult.Data guardian, String terminalId) {
        AppDefault appDefault = new AppDefault();
        return TextHelpers.applyThreadTransform(MyApplication.getInstance().getNetworkClient()
                .socketRequest(BasicResult.class, new AddContactInfoParams(appDefault.getUserid(), appDefault.getUserkey(),
                        terminalId, guardian.relation, guardian.phone, guardian.duanhaomobile, guardian.phoneuserimageurl))
                .map(new Function<BasicResult, Integer>() {
                    @Override
                    public Integer apply(BasicResult result) throws Exception {
                        return result.code;
                    }
                }));
    }

    @Override
    public Observable<Boolean> deleteContact(QueryWatcherListResult.Data guardian, String terminalId) {
        return guardianModel.deleteContact(guardian, terminalId);
    }

    @Override
    public Observable<Boolean> unBindSelf(QueryWatcherListResult.Data data, String terminalId) {
        return guardianModel.unBindSelf(data, terminalId);
    }

    @Override
    public Observable<Boolean> kickChilerenCareUser(QueryWatcherListResult.Data data, String terminalId) {
        return guardianModel.kickChilerenCareUser(data, terminalId);
    }

    @Override
    public Observable<List<String>> queryChilerenPhonebook(String terminalId) {
        AppDefault appDefault = new AppDefault();
        return TextHelpers.applyThreadTransform(MyApplication.getInstance().getNetworkClient()
                .socketRequest(QueryWatcherListResult.class,
                        new QueryChilerenPhoneBookListInforParams(appDefault.getUserid(), appDefault.getUserkey(), terminalId))
                .map(new Function<QueryWatcherListResult, List<String>>() {
                    @Override
                    public List<String> apply(QueryWatcherListResult result) throws Exception {
                        List<String> phones = new ArrayList<>();
                        List<String> shortPhones = new ArrayList<>();
                        if (result.code == 0 && result.result != null) {
                            for (QueryWatcherListResult.Data data : result.result) {
                                phones.add(data.phone);
                                if (data.duanhaomobile != null) {
                                    shortPhones.add(data.duanhaomobile);
                                }
                            }
                        }
                        List<String> lists = new ArrayList<>();
                        lists.add(JSON.toJSONString(phones));
                        lists.add(JSON.toJSONString(shortPhones));
                        return lists;
                    }
                }));
    }
}
