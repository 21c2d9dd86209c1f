/*
 * Lets a user ask a watch's owner to approve binding to the watch identified by cid. The user
 * first picks a relation in CompleteWatchInfoActivity_, which is opened for a result. The returned
 * relation is shown and enables the apply button. Pressing the button runs a blocking socket
 * request inside an Observable; on success the form is swapped for a waiting panel. The sendApply
 * state decides what the button does next: only state 0 sends, any other state closes the screen.
 * setupView registers with EventBus, and onDestroy unregisters, so a close event for the same cid
 * can end the screen after a successful request.
 */
package com.normezo.kwatchmanager.ui.applybinding;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.BindTerminalApplyParams;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.ui.completewatchinfo.CompleteWatchInfoActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.CommonUtil;
import com.normezo.kwatchmanager.utils.PromptUtil;
import com.normezo.kwatchmanager.view.MyTextView;
import com.normezo.kwatchmanager.view.Title;
import com.lihang.ShadowLayout;

import unnamed.TextHelpers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import unnamed.ViewUtils;
import unnamed.BlankCheckUtil;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import de.greenrobot.event.EventBus;

public class ApplyBindingActivity extends ThemedActivity {

    public Title title;
    public LinearLayout apply_container;
    public TextView apply_remind_text, apply_btn, apply_text1, apply_text2;
    public RelativeLayout wait_apply_container;
    public ImageView apply_icon;
    public ShadowLayout add_watch_apply_other_container;
    public MyTextView hollywood_health_bind_relation;
    public String cid, ownerrelation, ownerphone, bind_apply_text;
    /**
     * The request code sent with getRelation; the result code that onActivityResult must also see
     * before it accepts a relation.
     */
    public static int REQUESTCODE_GET_RELATION = 100, RESULT_GET_RELATION = 300;
    private AppDefault appDefault;
    private NetworkClient networkClient;
    private String phoneNumber, relationResult;
    /**
     * Besides tracking the outcome, this value is what clickApplyBtn checks, so a failed attempt
     * does not resend from this screen.
     */
    private int sendApply = 0;//是否已经申请了：0否，1是，2是失败
    public String wait_apply_message;

    /**
     * 点击申请
     */
    public void clickApplyBtn(){
        // Only state 0 sends a request; after success (1) or failure (2) the same button just
        // closes the screen.
        if (sendApply == 0)
            sendApplyMessage(relationResult);
        else
            finish();
    }

    private void sendApplyMessage(String result) {
        // relationResult stays null until onActivityResult stores a relation, so an empty or
        // missing relation shows the hint toast instead of sending.
        if (TextUtils.isEmpty(result))
            PromptUtil.toast(ApplyBindingActivity.this, R.string.relation_hint_text);
        else
            sendBindApply(result);
    }

    /**
     * 获取关系
     */
    public void getRelation() {
        // The picker is told which terminal it is for and opened in mode 1; its answer comes back
        // through onActivityResult under REQUESTCODE_GET_RELATION.
        CompleteWatchInfoActivity_.intent(ApplyBindingActivity.this)
                .extra("cid", cid)
                .extra("openType", 1)
                .startForResult(REQUESTCODE_GET_RELATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result, such as the user backing out, leaves the
        // relation and the disabled button unchanged.
        if (requestCode == REQUESTCODE_GET_RELATION && resultCode == RESULT_GET_RELATION) {
            String relation = data.getStringExtra("relation");
            hollywood_health_bind_relation.setText(relation);
            relationResult = relation;
            apply_btn.setEnabled(true);
        }
    }


    public void setupView() {
        EventBus.getDefault().register(this);
        // Pushes the title down by the status bar height so it is not drawn under it.
        ViewUtils.setTopMargin(title, BlankCheckUtil.getStatusBarHeight(ApplyBindingActivity.this));
        appDefault = new AppDefault();
        networkClient = MyApplication.getInstance().getNetworkClient();
        CommonUtil.blackFont(this);
        phoneNumber = ownerphone;
        // ownerphone must be non-null here. Numbers longer than 7 characters have indexes 3 to 6
        // masked, e.g. 13812345678 becomes 138****5678; shorter numbers are shown as they are.
        if (phoneNumber.length() > 7)
            phoneNumber = new StringBuilder(ownerphone).replace(3, 7, "****").toString();
        // bind_apply_text takes three arguments: the relation, the masked phone, then the relation
        // again.
        apply_remind_text.setText(String.format(bind_apply_text, ownerrelation, phoneNumber, ownerrelation));
        title.setTitle(R.string.send_bind);
        title.setLeftButton(R.drawable.btn_navigation_back_black, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wait_apply_message = getString(R.string.wait_apply_message);
        apply_btn.setText(R.string.send_apply);
        // Stays disabled until a relation is returned, so the first press always has a relation to
        // send.
        apply_btn.setEnabled(false);


    }

    /**
     * 发送申请绑定请求
     */
    private void sendBindApply(final String relationResult) {
        TextHelpers.applyThreadTransform(
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) {
                        // Runs when the Observable is subscribed; the request blocks until the
                        // socket call returns.
                        BindTerminalApplyParams params = new BindTerminalApplyParams(appDefault.getUserid(), appDefault.getUserkey(), cid, relationResult);
                        BasicResult result = networkClient.socketBlockingRequest(BasicResult.class, params);
                        ObservableEmitter<String> createEmitter = (ObservableEmitter<String>) emitter;
                        if (!createEmitter.isDisposed()) {
                            // Codes 0 and 1001 both count as sent and pass desc to onNext. A null
                            // result, any other code, or an already disposed emitter raises the
                            // bind-fail error. onComplete is never emitted.
                            if (result != null && result.code == 0)
                                createEmitter.onNext(result.desc);
                            else if(result != null && result.code == 1001) {
                                createEmitter.onNext(result.desc);
                            } else
                                createEmitter.onError(new Exception(getString(R.string.hollywood_bind_fail)));
                        } else
                            createEmitter.onError(new Exception(getString(R.string.hollywood_bind_fail)));
                    }
                })
        )
                .subscribe(new Observer<String>() {
                    @Override
                    public void onError(Throwable e) {
                        HMLog.info(() -> e.getMessage());
                        // With state 2 the button is relabelled, but a press now closes the screen
                        // instead of sending again.
                        sendApply = 2;
                        apply_btn.setText(R.string.hollywood_bind_rescan);

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the subscription to addDisposable lets it be tracked beyond this
                        // callback.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String str) {
                        apply_container.setVisibility(View.GONE);
                        wait_apply_container.setVisibility(View.VISIBLE);
                        sendApply = 1;
                        apply_btn.setText(R.string.get_it);
                        // The relation and masked phone are joined into one format argument, e.g.
                        // a relation followed directly by 138****5678.
                        apply_text2.setText(String.format(wait_apply_message, ownerrelation + phoneNumber));
                    }

                    @Override
                    public void onComplete() {
                    }

                });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setupView, so this screen gets no events once destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(MessageEvent messageEvent) {
        switch (messageEvent.event) {
            //关闭发送绑定申请页面事件
            case CLOSE_SEND_BIND_ACT:
                // Closes only after a successful request and only for an event whose terminal id
                // equals cid; blank ids, other terminals and unsent states are ignored.
                if (sendApply == 1 && !BlankCheckUtil.isBlank(messageEvent.terminalid) && messageEvent.terminalid.equals(cid)) {
                    finish();
                }
                break;
        }
    }
}
