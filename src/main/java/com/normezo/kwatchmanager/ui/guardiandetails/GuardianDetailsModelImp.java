/*
 * Sends guardian and contact changes for a watch terminal to the server, one method per action,
 * each returning an Observable<Boolean> that says whether the server accepted the change. Every
 * method follows the same path inside an Observable.create body: take the NetworkClient from
 * MyApplication, read the user id and key from a new AppDefault, build the matching params object,
 * call socketBlockingRequest for a BasicResult, and turn that result into true or false. Nothing
 * is sent until the Observable is subscribed, and each subscription sends its own request. The
 * class holds no state of its own between calls, so the methods can be called in any order.
 */
package com.normezo.kwatchmanager.ui.guardiandetails;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.SimpleModel;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.AddContactInfoParams;
import com.normezo.kwatchmanager.network.request.DeleteContactParams;
import com.normezo.kwatchmanager.network.request.DeleteTerminalParams;
import com.normezo.kwatchmanager.network.request.KickChilerenCareUserInfoParams;
import com.normezo.kwatchmanager.network.request.ResetTerminalParams;
import com.normezo.kwatchmanager.network.request.UpdateChilerenCareUserInfoParams;
import com.normezo.kwatchmanager.network.request.UpdateContactInfoParams;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.utils.AppDefault;

import org.androidannotations.annotations.EBean;

import unnamed.BlankCheckUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import unnamed.TextHelpers;

@EBean
public class GuardianDetailsModelImp extends SimpleModel implements GuardianDetailsModel {
    @Override
    public Observable<Boolean> addContact(final QueryWatcherListResult.Data addContactInfo, final String terminalId) {

        // The work sits in Observable.create, so the credentials and the request are evaluated at
        // subscription time, not when addContact is called. RxJava routes any exception thrown
        // from subscribe to onError, so a thrown network failure reaches the caller as an error
        // rather than as false.
        return TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // The client is fetched from the application singleton on every subscription
                // rather than kept in a field of this class.
                NetworkClient client = MyApplication.getInstance().getNetworkClient();

                // A new AppDefault is created per subscription, so the id and key are read when
                // the request runs and are never cached here.
                AppDefault appDefault = new AppDefault();
                String uid = appDefault.getUserid();
                String userkey = appDefault.getUserkey();

                // Arguments follow the AddContactInfoParams constructor order: user id, key and
                // terminal, then relation, phone, duanhaomobile and phoneuserimageurl. No
                // phonebookid or type is passed, unlike the update and delete requests.
                AddContactInfoParams params = new AddContactInfoParams(uid, userkey,
                        terminalId, addContactInfo.relation,
                        addContactInfo.phone, addContactInfo.duanhaomobile, addContactInfo.phoneuserimageurl);

                BasicResult otherRequestResult = client.socketBlockingRequest(BasicResult.class, params);

                // Only a non-null result with code 0 counts as success. Code 0 emits true, while a
                // null result or any other code, for example 1, emits false, so callers cannot
                // tell a server refusal from a missing reply.
                if (null != otherRequestResult && otherRequestResult.code == 0) {
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
                if(!emitter.isDisposed()){
                    emitter.onComplete();
                }
            }
        }));

    }

    @Override
    public Observable<Boolean> deleteContact(final QueryWatcherListResult.Data deleteContactInfo, final String terminalId) {


        return TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                NetworkClient client = MyApplication.getInstance().getNetworkClient();

                AppDefault appDefault = new AppDefault();
                String uid = appDefault.getUserid();
                String userkey = appDefault.getUserkey();

                // The entry is identified by its phonebookid together with its type; no other
                // field of deleteContactInfo goes into the request.
                DeleteContactParams params = new DeleteContactParams(uid, userkey,
                        terminalId, deleteContactInfo.phonebookid, deleteContactInfo.type);

                BasicResult otherRequestResult = client.socketBlockingRequest(BasicResult.class, params);

                if (null != otherRequestResult && otherRequestResult.code == 0) {
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
                if(!emitter.isDisposed()){
                    emitter.onComplete();
                }
            }
        }));
    }

   @Override
   public Observable<Boolean> kickChilerenCareUser(final QueryWatcherListResult.Data data, final String terminalid){
       return TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<Boolean>() {
           @Override
           public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
               NetworkClient client = MyApplication.getInstance().getNetworkClient();

               AppDefault appDefault = new AppDefault();

               // userterminalid is preferred, and phonebookid is used when it is blank. For
               // example, with userterminalid "" and phonebookid "p7", the kick request targets
               // "p7".
               String userterminalid = data.userterminalid;
               if (BlankCheckUtil.isBlank(userterminalid)){
                     userterminalid = data.phonebookid;
               }

               // Nothing to kick: report success without contacting the server
               if (BlankCheckUtil.isBlank(userterminalid)){
                   if(!emitter.isDisposed()){
                       emitter.onNext(true);
                   }
                   return;
               }


               String userkey = appDefault.getUserkey();
               String userid = appDefault.getUserid();

               // KickChilerenCareUserInfoParams takes userkey before userid, the reverse of the
               // add, delete and update requests in this class, followed by the resolved id and
               // then terminalid.
               BasicResult otherRequestResult =client.socketBlockingRequest(BasicResult.class,new KickChilerenCareUserInfoParams
                       (userkey,userid,userterminalid,terminalid));

               // Unlike most methods here, both the result and completion are emitted only while
               // the subscriber is still attached, so a disposed subscriber receives nothing at
               // all.
               if(!emitter.isDisposed()){
                   if (null != otherRequestResult && otherRequestResult.code == 0) {
                       emitter.onNext(true);
                   } else {
                       emitter.onNext(false);
                   }
                   emitter.onComplete();
               }
           }
       }));
   }

    @Override
    public Observable<Boolean> resetTerminal(final String terminalid) {
        return TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                NetworkClient client = MyApplication.getInstance().getNetworkClient();

                AppDefault appDefault = new AppDefault();

                String userkey = appDefault.getUserkey();
                String userid = appDefault.getUserid();

                // The reset request carries only the credentials and the terminal id, with userkey
                // first as ResetTerminalParams expects.
                BasicResult otherRequestResult = client.socketBlockingRequest(BasicResult.class,new ResetTerminalParams
                        (userkey,userid,terminalid));
                if (null != otherRequestResult && otherRequestResult.code == 0) {
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
                if(!emitter.isDisposed()){
                    emitter.onComplete();
                }
            }
        }));
    }


    @Override
    public Observable<Boolean> unBindSelf(final QueryWatcherListResult.Data kickSelf, final String terminalid) {
        return TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                NetworkClient client = MyApplication.getInstance().getNetworkClient();

                AppDefault appDefault = new AppDefault();
                String userkey = appDefault.getUserkey();
                String userid = appDefault.getUserid();


                // Unbinding sends a DeleteTerminalParams built from the credentials and
                // terminalid, with userkey before userid.
                BasicResult otherRequestResult = client.socketBlockingRequest(BasicResult.class,new DeleteTerminalParams
                        (userkey,userid,terminalid));
                if (null != otherRequestResult && otherRequestResult.code == 0) {
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
                if(!emitter.isDisposed()){
                    emitter.onComplete();
                }
            }
        }));
    }

    @Override
    public Observable<Boolean> updateContactInfo(final QueryWatcherListResult.Data updateContactInfo, final String terminalId) {

        return TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                NetworkClient client = MyApplication.getInstance().getNetworkClient();

                AppDefault appDefault = new AppDefault();
                String uid = appDefault.getUserid();
                String userkey = appDefault.getUserkey();

                // phonebookid and type identify the entry, as in deleteContact. Relation, phone,
                // duanhaomobile and phoneuserimageurl are sent as its new values, in the order the
                // UpdateContactInfoParams constructor takes them.
                UpdateContactInfoParams params = new UpdateContactInfoParams(uid, userkey,
                        terminalId, updateContactInfo.phonebookid, updateContactInfo.type,
                        updateContactInfo.relation, updateContactInfo.phone, updateContactInfo.duanhaomobile,
                        updateContactInfo.phoneuserimageurl);

                BasicResult otherRequestResult = client.socketBlockingRequest(BasicResult.class, params);

                if (null != otherRequestResult && otherRequestResult.code == 0) {
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
                if(!emitter.isDisposed()){
                    emitter.onComplete();
                }
            }
        }));
    }

    @Override
    public Observable<Boolean> updateGuadianInfo(final QueryWatcherListResult.Data data) {
        return TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                NetworkClient client = MyApplication.getInstance().getNetworkClient();

                AppDefault appDefault = new AppDefault();
                String uid = appDefault.getUserid();
                String userkey = appDefault.getUserkey();

                // No terminal id is passed: the guardian is addressed by data.userterminalid, and
                // the image comes from userimageurl rather than the phoneuserimageurl used for
                // contacts.
                UpdateChilerenCareUserInfoParams params = new UpdateChilerenCareUserInfoParams(uid, userkey,
                        data.userterminalid, data.relation, data.phone, data.duanhaomobile, data.userimageurl);

                BasicResult otherRequestResult = client.socketBlockingRequest(BasicResult.class, params);

                if (null != otherRequestResult && otherRequestResult.code == 0) {
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
                if(!emitter.isDisposed()){
                    emitter.onComplete();
                }
            }
        }));
    }
}
