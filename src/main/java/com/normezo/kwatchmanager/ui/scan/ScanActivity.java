/*
 * Runs the screen from which a user starts binding a device by scanning a QR code. afterviews
 * registers for EventBus events and push messages, starts push delivery, sets the home state to 1
 * and styles the hint link; finish and onDestroy set it back to 0 and unregister. Buttons open a
 * hint dialog, start QR scanning once camera permission is granted, or log out back to the splash
 * screen. Pushed auth-pass messages are loaded from the database; passed ones each get a dialog
 * that leads to editing the terminal, and any rejection opens the refusal screen.
 */
package com.normezo.kwatchmanager.ui.scan;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.AuthPass;
import com.normezo.kwatchmanager.logic.DbManager;
import com.normezo.kwatchmanager.logic.PushManager;
import com.normezo.kwatchmanager.ui.activity.BindRefuseActivity_;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.ui.editTerminal.EditTerminalActivity_;
import com.normezo.kwatchmanager.ui.helper.CheckH5ConfigHelper;
import com.normezo.kwatchmanager.ui.scanqrcode.ScanQRCodeActivity_;
import com.normezo.kwatchmanager.ui.splash.SplashActivity_;
import com.normezo.kwatchmanager.utils.AnalyticsUtil;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.CommonUtil;
import com.normezo.kwatchmanager.utils.HomeActUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.PermissionsUtil;
import com.normezo.kwatchmanager.utils.PromptUtil;
import com.normezo.kwatchmanager.utils.SaveData;
import com.normezo.kwatchmanager.utils.UserDefault;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BlankCheckUtil;
import io.reactivex.functions.Consumer;
import de.greenrobot.event.EventBus;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import unnamed.RxPermissions;
import com.obdevex.hollywood.dao.DaoSession;

public class ScanActivity extends ThemedActivity implements PushManager.EiotMessageListener {

	public TextView where_qrcode_is_view;
	/**
	 * Only ever assigned true in this class, so every branch that tests it takes the true path as
	 * written.
	 */
	private boolean isNull = true;
	private UserDefault mUserDefault = null;
	/**
	 * Elapsed-realtime timestamp of the last back press that showed the exit toast; it starts at
	 * 0.
	 */
	private long pressedTime;
    private CheckH5ConfigHelper mCheckH5ConfigHelper = null;
	public CustomDialog findQRcodeDialog;

	/**
	 * Called after the views are bound, so where_qrcode_is_view must already be set when it runs.
	 */
	public void afterviews() {
		// Paired with the unregister in onDestroy.
		EventBus.getDefault().register(this);
		mUserDefault = new UserDefault(new AppDefault().getUserid());
		Logger.i("ters="+mUserDefault.getTerminals());
		isNull = true;
		Logger.i("isNull="+isNull);

		if (isNull) {
			// Paired with unRegisterEiotMessageListener in onDestroy, so push callbacks stop once
			// the activity is gone.
			PushManager.registerEiotMessageListener(this);
			PushManager.start();
			// State 1 marks this screen as active; finish and onDestroy reset it to 0.
			HomeActUtil.getInstance().setHomeActState(1);
		}
		where_qrcode_is_view.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		where_qrcode_is_view.getPaint().setAntiAlias(true);
		CommonUtil.blackFont(ScanActivity.this);
        CommonUtil.setStatusBarTransparent(ScanActivity.this);
		// Clears the stored notification data each time the screen is set up.
		SaveData.getInstance().cleanNotifiData();
	    checkH5Cid();
        AppUtil.checkAgreementUpdate(this);
	}

	public void changeAccount() {
        MyApplication.getInstance().getKotlinTransfer().forceLogout();
        PushManager.stop(new AppDefault());
        Intent intent = new Intent(ScanActivity.this, SplashActivity_.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task before the splash starts, so
        // no earlier screen stays behind it on back.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    /**
     * The helper is created once and then reused by onRestart; onDestroy destroys it.
     */
    public void checkH5Cid() {

        if (!isNull) {
            return;
        }
        if (mCheckH5ConfigHelper == null) {
            mCheckH5ConfigHelper = new CheckH5ConfigHelper(ScanActivity.this);
        }
        mCheckH5ConfigHelper.checkH5Config();
    }

	public void confirmAdd() {
        AnalyticsUtil.record("MORE_BIND_C","fr","home");
        // With permission already held, scanning starts at once; otherwise the permission is
        // requested and the result is handled on the main thread, where a refusal only shows a
        // toast.
        if(PermissionsUtil.checkCameraPermission(this,false)){
            Logger.i("有相机权限");
            ScanQRCodeActivity_.intent(this).start();
        }else {
            Logger.i("无相机权限");
            // The subscription is passed to add, the same call used for the dialog subscriptions
            // further down.
            add(new RxPermissions(this).request(Manifest.permission.CAMERA).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean b) throws Exception {
                            if(b){
                                Logger.i("同意授权相机权限");
                                ScanQRCodeActivity_.intent(ScanActivity.this).start();
                            }else {
                                Logger.i("拒绝授权相机权限");
                                PromptUtil.toast(ScanActivity.this, R.string.camera_permission_error);
                            }
                        }
                    }));
        }
	}

    public void whereQrcode() {
        showWhereQRCodeDialog();
    }

	/**
	 * Called by EventBus on the main thread for each posted Event; values with no case here are
	 * ignored.
	 */
	public void onEventMainThread(Event event) {
		Logger.i("event=" + event + "           isNull=" + isNull);
		switch (event) {
			case BACK_HOMEACTIVITY:
				if (!isNull) {
					finish();
				}
				break;
			case ADD_TERMINAL_BIND://绑定新终端，退出ScanActivity

				// The splash screen starts before this screen finishes, so the task is not left
				// empty.
				if (isNull) {
					SplashActivity_.intent(this).start();
				}
				this.finish();
				break;
			// Always restarts the splash screen and closes this one, whatever isNull holds.
			case SCAN_TO_MAIN:
				SplashActivity_.intent(this).start();
				this.finish();
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		//没有授权就不跳转
		if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			ScanQRCodeActivity_.intent(this).start();
		}
	}


	@Override
	public void finish() {
		// The home state is reset here as well as in onDestroy, since finish runs before
		// destruction.
		super.finish();
		if (isNull) {
			HomeActUtil.getInstance().setHomeActState(0);
		}
	}


	/**
	 * 系统回退按钮处理
	 */
	@Override
	public void onBackPressed() {
		if (isNull) {
			long thisPressedTime = SystemClock.elapsedRealtime();
			// A second press within 2000ms exits: a first press at 10000 shows the toast and
			// stores 10000, a press at 11500 (gap 1500) finishes, and a press at 13000 instead
			// (gap 3000) only shows the toast again.
			if (thisPressedTime - pressedTime > 2000) {
				PromptUtil.toast(this, R.string.press_to_exit);
				pressedTime = thisPressedTime;
			} else {
				finish();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onDestroy() {
		if (isNull) {
			HomeActUtil.getInstance().setHomeActState(0);
			PushManager.unRegisterEiotMessageListener(this);
            if(mCheckH5ConfigHelper !=null){
                mCheckH5ConfigHelper.destory();
            }
		}
		// Runs regardless of isNull, matching the unconditional register in afterviews.
		EventBus.getDefault().unregister(this);
		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}


	@Override
	public void onRestart() {
		super.onRestart();
		// Checks the H5 configuration again each time the user returns to this screen.
		checkH5Cid();
	}

	private void showWhereQRCodeDialog(){
        // The only button is a negative one with a null listener, so it just closes the dialog.
        findQRcodeDialog = new CustomDialog.Builder(this)
                .setTitle(R.string.where_qrcode)
                .setText(R.string.find_qrcode)
                .setNegativeButton(R.string.get_it,R.color.color_ff8400,null)
                .build();
		findQRcodeDialog.show();
	}

	@Override
	public void onNewEiotMessage(final String terminalId, int userId, int[] messageTypeCounts) {
		DaoSession session = MyApplication.getInstance().getDefaultSession();
		List<Object> newMessages = new ArrayList<>();
		// slot 5 holds the count of new auth-pass messages
		if(messageTypeCounts[5] != 0){
			newMessages.addAll(DbManager.queryAuthPass(session.authPassDao, mUserDefault.getUserid(), terminalId, false, true));
			messageTypeCounts[5] = 0;
		}
		if(!BlankCheckUtil.isEmpty(newMessages)){
			boolean isRejct =false;
			// Null entries are skipped, and an exception on one entry is logged without stopping
			// the rest of the loop.
			for (Object o : newMessages) {
				if(o == null) continue;
				try{
					if(o instanceof AuthPass){
						boolean  isPass = ((AuthPass) o).getIspass();
						if(isPass){
							// Each passed record gets its own dialog, created when the Observable
							// is subscribed.
							add(showDialog((AuthPass) o).subscribe());
						}else{
							isRejct =true;
						}
					}
				}catch (Exception e){
					Logger.e(e);
				}
			}
			// However many records were rejected, the refusal screen starts only once, after the
			// loop.
			if(isRejct) {
				BindRefuseActivity_.intent(this).start();
			}
		}
	}

	/**
	 * Returns a cold Observable that builds and shows one dialog per subscription and never emits.
	 * The dialog and isNeedRefresh fields are per subscription, so the button and the dismiss
	 * listener can reach them.
	 */
	private Observable<Boolean> showDialog(final AuthPass authPass) {
		return Observable.create(new ObservableOnSubscribe<Boolean>() {
			CustomDialog dialog;
			boolean isNeedRefresh = true;
			@Override
			public void subscribe(ObservableEmitter<Boolean> f) throws Exception {
				final boolean isPass = authPass.getIspass();
				CustomDialog.Builder builder;
				builder = new CustomDialog.Builder(ScanActivity.this)
						.setTitle(isPass ? R.string.auth_pass : R.string.auth_refuse)
						.setText(isPass ? R.string.auth_pass_desc : R.string.auth_refuse_desc)
						.setPositiveButton(isPass ? R.string.hollywood_bind_repeat_btn_text : R.string.sure,
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Set before dismiss so the dismiss listener, which reads
										// this flag, does not also restart the splash screen.
										isNeedRefresh = false;
										dialog.dismiss();
										if(isPass) {
											EditTerminalActivity_.intent(ScanActivity.this)
													.terminalId(authPass.getTerminalid())
													.showType(2)
													.start();
										}
									}
								});
				dialog = builder.build();
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// For a passed record, any dismissal other than the positive button, such
						// as a back press, restarts the splash screen and finishes this one.
						if(isNeedRefresh && isPass){
							SplashActivity_.intent(ScanActivity.this).start();
							ScanActivity.this.finish();
						}
					}
				});
				dialog.show();
			}
		});
	}

}
