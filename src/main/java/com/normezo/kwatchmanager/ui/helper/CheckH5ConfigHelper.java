/*
 * Acts on a saved web link that asks the app to open a watch. checkH5Config reads and clears the
 * link held by HomeActUtil, splits it into parameters and, for the name openwatch, takes a cid
 * from the URL-decoded JSON in data. addCid checks the cid's form and runs CidSocket's blocking
 * bind-state query through TextHelpers.applyThreadTransform. The observer then opens the
 * watch-info or add-watch screen, or shows a tip dialog from bindTipDialog. The query's
 * subscription is registered with BaseHelper, so onDestory disposes it.
 */
package com.normezo.kwatchmanager.ui.helper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.QueryBindStateByCidParams;
import com.normezo.kwatchmanager.network.response.QueryBindStateByCidResult;
import com.normezo.kwatchmanager.ui.addwatch.AddWatchActivity_;
import com.normezo.kwatchmanager.ui.completewatchinfo.CompleteWatchInfoActivity_;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.HomeActUtil;
import com.normezo.kwatchmanager.utils.Logger;

import java.lang.reflect.Array;
import java.util.Map;

import io.reactivex.Observable;
import unnamed.BlankCheckUtil;
import io.reactivex.Observer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import unnamed.TextHelpers;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CheckH5ConfigHelper extends BaseHelper {
    private AppDefault appDefault = null;
    private NetworkClient networkClient = null;
    private Disposable addCidDis = null;
    private CustomDialog invalidCidDialog;
    private ThemedActivity mActivity;

    public void checkH5Config() {
        // The saved URL is cleared before it is parsed, so each link is handled at most once, even
        // when it proves invalid.
        if (!BlankCheckUtil.isEmptyText(HomeActUtil.getInstance().getSaveH5Url())) {
            String url = HomeActUtil.getInstance().getSaveH5Url();
            HomeActUtil.getInstance().cleanSaveH5Url();
            Map urlConfig = AppUtil.getParam(url);
            Logger.i("url=" + url);
            Logger.i("urlConfig=" + JSON.toJSONString(urlConfig));
            // Both keys must be present and name must be non-blank. The String casts throw
            // ClassCastException if a value of another type is stored.
            if (urlConfig.containsKey("data") && urlConfig.containsKey("name") && !BlankCheckUtil.isEmptyText((String) urlConfig.get("name"))) {
                String name = (String) urlConfig.get("name");
                // Only openwatch is acted on. Any other name matches no case and does nothing.
                switch (name) {
                    case "openwatch":
                        if (!BlankCheckUtil.isEmptyText((String) urlConfig.get("data"))) {
                            Logger.i("data=" + AppUtil.urlDecode((String) urlConfig.get("data")));
                            JSONObject jsonObject = null;
                            // Data that is not JSON is logged and ignored: jsonObject stays null
                            // and the check below skips it.
                            try {
                                jsonObject = JSON.parseObject(AppUtil.urlDecode((String) urlConfig.get("data")));
                            } catch (Exception e) {
                                Logger.i("data is not a JSON object");
                            }
                            if (jsonObject != null && jsonObject.size() > 0 && jsonObject.getInnerMap().containsKey("cid")) {
                                Object o = jsonObject.getInnerMap().get("cid");
                                // The cid entry counts as missing when it is null or an array of
                                // length zero. Any other value goes to addCid as a string, and
                                // addCid drops blank ones.
                                boolean t = o == null || (o.getClass().isArray() && Array.getLength(o) <= 0);
                                if (!t) {
                                    addCid(jsonObject.getString("cid"));
                                }
                            }
                        }
                        break;
                }
            }
        }
    }

    public CheckH5ConfigHelper(ThemedActivity activity) {
        super();
        this.mActivity = activity;
        this.appDefault = new AppDefault();
        this.networkClient = MyApplication.getInstance().getNetworkClient();
    }

    /**
     * Only a non-blank cid of exactly 16 characters is queried; any other length returns silently.
     * A 16-character cid with a character outside \w (letter, digit or underscore), such as a
     * hyphen, gets tip 1 without a query.
     */
    private void addCid(String cid) {
        if (!BlankCheckUtil.isEmptyText(cid) && cid.length() == 16) {
            if (!cid.matches("\\w{16}")) {
                bindStateByCidError();
                return;
            }
            TextHelpers.applyThreadTransform(Observable.create(new CidSocket(cid)))
                    .subscribe(new Observer<QueryBindStateByCidResult.Result>() {

                        @Override
                        public void onError(Throwable e) {
                            // Any error from the query shows tip 2. This includes an exception
                            // thrown inside CidSocket.subscribe, which Observable.create passes to
                            // onError.
                            bindTipDialog(2);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription goes to BaseHelper, so onDestory disposes it and no
                            // screen is opened afterwards.
                            addCidDis = d;
                            add(addCidDis);
                        }

                        @Override
                        public void onNext(QueryBindStateByCidResult.Result response) {
                            // bindstate 4 gives tip 1 and 5 gives tip 3. Any other state re-checks
                            // the cid with AppUtil.checkCid. If that returns a non-empty value,
                            // state 0 opens CompleteWatchInfoActivity_ and any other state, for
                            // example 1, opens AddWatchActivity_; both receive the checked cid, an
                            // open type of 0 and the whole result. An empty checkCid result opens
                            // nothing.
                            switch (response.bindstate) {
                                case 4:
                                    bindStateByCidError();
                                    break;
                                case 5:
                                    bindTipDialog(3);
                                    break;
                                default:
                                    String validCid = AppUtil.checkCid(cid);
                                    if (!TextUtils.isEmpty(validCid)) {
                                        if (response.bindstate == 0) {
                                            CompleteWatchInfoActivity_.intent(mActivity)
                                                    .cid(validCid)
                                                    .openType(0)
                                                    .result(response)
                                                    .start();
                                        } else {
                                            Intent intent = new Intent(mActivity, AddWatchActivity_.class);
                                            intent.putExtra("cid", validCid);
                                            intent.putExtra("addWatchCode", 0);
                                            intent.putExtra("result", response);
                                            mActivity.startActivity(intent);
                                        }
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    private void bindStateByCidError() {
        bindTipDialog(1);
    }

    /**
     * Types 1, 2 and 3 pick the message. Any other type returns after dismissing the old dialog,
     * without showing a new one. Each call builds a fresh dialog after dismissing the previous
     * one, so at most one tip from this helper is visible. These dialogs are not added to
     * BaseHelper, so destory does not dismiss them.
     */
    private void bindTipDialog(int type) {
        if (invalidCidDialog != null) {
            invalidCidDialog.dismiss();
        }
        int text;
        switch (type) {
            case 1:
                text = R.string.hollywood_bind_invalid_cid_content;
                break;
            case 2:
                text = R.string.hollywood_bind_cid_error;
                break;
            case 3:
                text = R.string.hollywood_bind_cid_user_out;
                break;
            default:
                return;
        }
        invalidCidDialog = new CustomDialog.Builder(mActivity)
                .setTitle(R.string.tip)
                .setText(text)
                .setNegativeButton(R.string.sure, R.color.hollywood_main_color, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        invalidCidDialog.dismiss();
                    }
                })
                .build();
        invalidCidDialog.show();

    }

    public void onDestory() {
        super.destory();
    }

    /**
     * Runs the blocking bind-state request when subscribed, using the user key and id from
     * AppDefault and the cid given to the constructor. Code 0 emits the result; any other code, or
     * a null reply, goes to TextHelpers.failWithNetworkError. subscribe itself never calls
     * onComplete. The isDisposed checks stop emitting after onDestory has disposed the
     * subscription.
     */
    class CidSocket implements ObservableOnSubscribe<QueryBindStateByCidResult.Result> {

        private String cid;

        public CidSocket(String cid) {
            this.cid = cid;
        }

        @Override
        public void subscribe(ObservableEmitter<QueryBindStateByCidResult.Result> emitter) throws Exception {
            QueryBindStateByCidParams params = new QueryBindStateByCidParams(appDefault.getUserkey(), appDefault.getUserid(), cid);
            QueryBindStateByCidResult bindStateByCidResult = networkClient.socketBlockingRequest(QueryBindStateByCidResult.class, params);
            if (bindStateByCidResult != null && bindStateByCidResult.code == 0) {
                if (!emitter.isDisposed()) {
                    emitter.onNext(bindStateByCidResult.result);
                }
            } else {
                if (!emitter.isDisposed()) {
                    TextHelpers.failWithNetworkError(emitter);
                }
            }
        }
    }
}
