/*
 * Screen for managing a watch's dial pictures. afterViews subscribes to three event streams from
 * the view delegate (upload, sync, delete). For each event it stamps the request with the
 * terminal's id, hands it to the model and reacts to the result, then loads the picture list once.
 * refresh reads the list into the delegate again and reruns after a successful upload or delete.
 */
package com.normezo.kwatchmanager.ui.dialpicture;

import androidx.annotation.NonNull;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.bean.DialPictureInfo;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.SynDialPictureResult;
import com.normezo.kwatchmanager.utils.AnalyticsTime;
import com.normezo.kwatchmanager.utils.AnalyticsUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.ToastUtils;

import java.util.List;

import unnamed.BlankCheckUtil;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import com.alibaba.fastjson.JSON;
import io.reactivex.Observer;
import io.reactivex.ObservableSource;

public class DialPictureActivity extends BaseActivity {

  /**
   * Not assigned in this class: DialPictureActivity_ sets the delegate and model in init_, and
   * terminal comes from the launch intent's extras.
   */
  public DialPictureViewDelegate viewDelegate;
  public DialPictureModel model;

  public Terminal terminal;


  /**
   * 分析打点的id
   */
  private AnalyticsTime mAnalyticsTime = AnalyticsTime.newEventId("MORE_PIC_T");


  @Override public void AnalyticsRecord() {
    //在 afterViews()添加
  }

  public void afterViews() {
    // Starts the timer that onDestroy stops.
    mAnalyticsTime.start();//开始计算

    Disposable s1 = viewDelegate.uploadDialPicture()
        .flatMap(new Function<DialPictureInfo, ObservableSource<BasicResult>>() {
          @Override
          public ObservableSource<BasicResult> apply(DialPictureInfo dialPictureInfo)
              throws Exception {
            // The id is read when each event arrives, so terminal must be non-null by then.
            dialPictureInfo.terminalid = terminal.terminalid;
            return model.uploadDialPicture(dialPictureInfo);
          }
        }).doOnError(new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            ToastUtils.showToast(DialPictureActivity.this, throwable.getMessage());
          }
        }).retry().subscribe(new Consumer<BasicResult>() {
          @Override public void accept(BasicResult result) throws Exception {

            // Only code 0 counts as success. Any other code is ignored silently here, unlike the
            // delete path below.
            if (result.code == 0) {
              AnalyticsUtil.record("MORE_PIC_NEW_SUC_V");//记录数据
              refresh();
            }
          }
        });
    addDisposable(s1);


    Disposable s2 = viewDelegate.synDialPicture()
        .flatMap(new Function<DialPictureInfo, ObservableSource<SynDialPictureResult.Result>>() {
          @Override public ObservableSource<SynDialPictureResult.Result> apply(
              DialPictureInfo dialPictureInfo) throws Exception {
            dialPictureInfo.terminalid = terminal.terminalid;
            return model.synDialPicture(dialPictureInfo);
          }
        }).doOnError(new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            // Any sync failure reports state 2 to the delegate before the chain resubscribes.
            viewDelegate.updateSynDialPictureState(2);
          }
        }).retry().subscribe(new Consumer<SynDialPictureResult.Result>() {
          @Override public void accept(SynDialPictureResult.Result result) throws Exception {
            Logger.i("accept=" + JSON.toJSONString(result));

            int state = result.state;

            // Every state except 11 is passed on to the delegate.
            if (state != 11) {
              viewDelegate.updateSynDialPictureState(state);
            }
          }
        });
    addDisposable(s2);

    Disposable s3 = viewDelegate.deleteDialPicture()
        .flatMap(new Function<List<DialPictureInfo>, ObservableSource<BasicResult>>() {
          @Override public ObservableSource<BasicResult> apply(
              List<DialPictureInfo> dialPictureInfo)
              throws Exception {

            // Entries get the terminal id only when the list is non-empty. The id is also passed
            // on its own, so an empty or null list still reaches the model.
            if (!BlankCheckUtil.isEmpty(dialPictureInfo)) {
              for (DialPictureInfo dp : dialPictureInfo) {
                dp.terminalid = terminal.terminalid;
              }
            }

            return model.deleteDialPicture(terminal.terminalid, dialPictureInfo);
          }
        }).doOnError(new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            ToastUtils.showToast(DialPictureActivity.this, throwable.getMessage());
          }
        }).retry().subscribe(new Consumer<BasicResult>() {
          @Override public void accept(BasicResult result) throws Exception {

            if (result.code == 0) {
              refresh();
            } else {
              // A non-zero code shows a generic network error rather than the server's message.
              ToastUtils.showToast(DialPictureActivity.this, getString(R.string.network_error));
            }
          }
        });
    addDisposable(s3);

    refresh();
  }

  public void refresh() {
    Observer<List<DialPictureInfo>> observer2 = new Observer<List<DialPictureInfo>>() {
      @Override public void onSubscribe(Disposable d) {
        // Registering the disposable lets the base activity dispose this request along with the
        // others.
        addDisposable(d);
      }

      @Override public void onNext(List<DialPictureInfo> value) {
        viewDelegate.setDialPictureInfo(value);
      }

      @Override public void onError(Throwable e) {
        // Load errors are only logged, and the list on screen stays as it was.
        Logger.e(e);
      }

      @Override public void onComplete() {

      }
    };

    model.getDialPictureInfo(terminal.terminalid).subscribe(observer2);
  }

  @Override public ViewDelegate getViewDelegate() {
    return viewDelegate;
  }

  @Override public Model getModel() {
    return model;
  }

  @Override public void onBackPressed() {
    // Back is ignored while a sync is running.
    if (viewDelegate != null && viewDelegate.isSynchronizing()) {
      return;
    }
    super.onBackPressed();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    mAnalyticsTime.stop();
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Forwarded to the delegate without calling super.
    viewDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}
