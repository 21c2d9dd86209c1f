/*
 * Shows a watch terminal's track for one calendar day on a map and replays it point by point. When
 * a day is picked in the calendar, refreshSelectDay calls requestLocusData and then locus, which
 * resets playback, the map and the lists before asking mModelImp for points. locusResult stores
 * them in locusData and branches on showType: 0 replays on a background PlayLocusRunnable, while 1
 * (fence) and 2 (SOS) draw every point at once and highlight the target coordinate. The runnable
 * reports each point and its end through mHandler to handleMessage, which draws lines, moves the
 * camera and drives the seekbar. afterViews reads terminal and targetTime, so setData is expected
 * to run first.
 */
package com.normezo.kwatchmanager.ui.locus;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.IHandler;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.base.StaticHandler;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.AudioService;
import com.normezo.kwatchmanager.logic.PlayLocusRunnable;
import com.normezo.kwatchmanager.network.response.FencingListResult;
import com.normezo.kwatchmanager.network.response.LocationResult;
import com.normezo.kwatchmanager.network.response.LocusResult;
import com.normezo.kwatchmanager.network.response.QuerySosFileInfoResult;
import com.normezo.kwatchmanager.ui.locussetting.LocusSettingActivity_;
import com.normezo.kwatchmanager.ui.showpicture.ShowPictureActivity_;
import com.normezo.kwatchmanager.utils.AppNetwork;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.DensityUtil;
import com.normezo.kwatchmanager.utils.GlideUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.MapUtil;
import com.normezo.kwatchmanager.utils.SaveTerminal;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.utils.UiUtil;
import com.normezo.kwatchmanager.utils.YunOss;
import com.normezo.kwatchmanager.view.AppCalendarView;
import com.normezo.kwatchmanager.view.InfoWindowLocus;
import com.normezo.kwatchmanager.view.Title;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import com.alibaba.fastjson.JSON;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BlankCheckUtil;
import unnamed.TextHelpers;
import unnamed.ViewUtils;

public class LocusViewDelegateImp extends SimpleViewDelegate implements LocusViewDelegate, IHandler, InfoWindowLocus.EventHandler {
	private static final int TURN_ON_LOCATION_BUTTON = 100;
	/**
	 * Converted to pixels with DensityUtil.dip2px each time a segment is drawn.
	 */
	private static final int LINE_WIDTH_DP = 6;// 画线宽度
	public Title title;
	public ImageView battery_info;
	public ImageView location_type_info;
	public TextView location_exact_info;
	public LinearLayout locus_calendar_placeholder;
	public ImageView data_fold_icon;
	public ImageView date_pre;
	public TextView today_data_tv;
	public ImageView date_next;
	public RelativeLayout locus_datetime_rl;
	public TextView locus_period;
	public TextView terminal_address_info_imprecise;
	public TextView terminal_address_info_exact;
	public ImageView locus_play_control_play_iv;
	public ImageView playPreIv;
	public ImageView playNextIv;
	public SeekBar locus_play_control_seekbar;
	public RelativeLayout content_rl;
	public View locusInfoContainerLay;
	public View locusDataEmptyContainer;
	public ViewGroup sosLay;
	public TextView sosLocusPeriod;
	public TextView sosAddressInfoImprecise;
	public TextView sosAddressInfoExact;
	public ImageView sosVoiceIcon;
	public TextView sosVoiceTime;
	public ImageView sosBatteryInfo;
	public ImageView sosLocationTypeInfo;
	public TextView sosLocationExactInfo;
	public ImageView sosImage;
	public BaseActivity context;
	public MapView aMapView;
	public String today_text_pattern;
	public ViewGroup infoWindowContainer;
	private AudioService audioService = null;
	/**
	 * Each distinct point already drawn, in draw order; it is checked so a point reported twice is
	 * not drawn again.
	 */
	private ArrayList<LocusResult.Data> locusPoints = new ArrayList<>();
	/**
	 * Toggled on repeated points, so its size tracks the replay position that seekTo compares
	 * against: for points A, B, A it goes [A], [A, B], then [B] (size 1).
	 */
	private ArrayList<LocusResult.Data> locusPointsCopy = new ArrayList<>();
	public boolean calendarflag = false; // 日历的显示标志
	public ViewGroup locationInfo;
	public View mapDrawRect;
	private LatLng navLatLng = null;

	/**
	 * Passed to every PlayLocusRunnable so its what=0 (point) and what=1 (finished) messages reach
	 * handleMessage.
	 */
	private StaticHandler mHandler = new StaticHandler(this);

	private Terminal terminal;
	private Rect mapRect;
	private AMap mMap;
	private LocusModelImp mModelImp = null;
	private List<LocusResult.Data> locusData;
	private PlayLocusRunnable locusRunnable;
	private Disposable locusDis = null;
	private Disposable latAddDis = null;
	/**
	 * Both sizes stay 0 until mapDrawRect becomes visible; animMove(List) does nothing while
	 * either is 0.
	 */
	private int mapDrawRectWidth = 0;
	private int mapDrawRectHeight = 0;
	private List<FencingListResult.Data> fencList = new ArrayList<>();
	private AppCalendarView calendarView;
	private LocusFencHelper mLocusFencHelper = null;
	private LocusMapHelper mLocusMapHelper = null;
	private PublishSubject<long[]> getMonthLocusTimeSub = PublishSubject.create();
	/**
	 * Time of the point to highlight; -1 means none, and the calendar preselects it only when it
	 * is positive.
	 */
	private long targetTime = -1l;
	/**
	 * Target coordinate; 0, 0 counts as no target in checkSelectLatlng.
	 */
	private double latitude = 0;
	private double longitude = 0;
	/**
	 * Captured in afterViews; setDayText compares against it to decide whether to show the today
	 * label.
	 */
	private long thisDayTime = 0;
	/**
	 * 0 is normal replay, 1 fence view, 2 SOS view; locusResult resets it to 0, so later day
	 * changes always replay normally.
	 */
	private int showType = 0;
	private InfoWindowLocus infoWindowSmall;
	private QuerySosFileInfoResult.Data sosData = null;
	private Disposable voiceDis = null;
	private AnimationDrawable audio_playing_left;

	@Override
	public int getLayoutId() {
		return R.layout.layout_locus_activity;
	}

	public void afterViews() {
		thisDayTime = System.currentTimeMillis();
		mLocusMapHelper = new LocusMapHelper();

		updatePointToCenter();
		setDayText(new Date());
		mMap = aMapView.getMap();
		MapUtil.initAMapView(mMap);
		mMap.getUiSettings().setZoomControlsEnabled(false);// 设置不显示缩放按钮
		title.setTitle(R.string.map_route);
		title.setLeftButton(R.drawable.btn_navigation_back_black, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.finish();
			}
		});

		title.setRightText(R.string.hollywood_setting, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LocusSettingActivity_.intent(context).terminal(terminal).start();
			}
		});
		title.setRightTextColor(ContextCompat.getColor(context, R.color.hollywood_text_color1));

		infoWindowSmall = new InfoWindowLocus(context, terminal, this);
		infoWindowSmall.hide();

		// Reacts only to markers carrying a LocusResult.Data, and only while data exists and no
		// replay is running. It always returns true, which consumes the click so the map's default
		// marker handling does not run.
		mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				final Object object = marker.getObject();
				if (object != null && (object instanceof LocusResult.Data) // 点
						&& !BlankCheckUtil.isEmpty(locusData) && locusRunnable != null && !locusRunnable.isPlaying()) {
					LocusResult.Data data = (LocusResult.Data) object;
					if (locusInfoContainerLay.getVisibility() != View.VISIBLE) {
						ViewUtils.show(locusInfoContainerLay);
						ViewUtils.hide(locusDataEmptyContainer);
						ViewUtils.hide(sosLay);
					}
					if (locusData.contains(data)) {
						setProgress(locusData.indexOf(data));
					}
					updateInfo(data);
					navLatLng = data.latLng;
				}
				return true;
			}
		});

		// Re-places the info window on every camera move so it stays attached to its point.
		mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {
				if(infoWindowSmall!=null){
					infoWindowSmall.update(mMap);
				}
			}

			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {

			}
		});

		// Returning true swallows the touch, so the seekbar cannot be dragged when there is no
		// data or while a replay runs.
		locus_play_control_seekbar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (BlankCheckUtil.isEmpty(locusData) || BlankCheckUtil.isEmpty(locusData)) {
					return true;
				}
				return locusRunnable != null && locusRunnable.isPlaying();
			}
		});

		locus_play_control_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (BlankCheckUtil.isEmpty(locusData) || BlankCheckUtil.isEmpty(locusData)) {
					return;
				}

				if (locusRunnable != null && locusRunnable.isPlaying()) {
					return;
				}

				int four = seekBar.getProgress();
				seekTo(four);

				if (BlankCheckUtil.isValidIndex(locusData, four)) {
					updateInfo(locusData.get(four));
				}

				updateProgress();
			}
		});

		initMyCalendarView();

		// Starts the camera on the terminal's cached location unless it is missing or exactly 0,
		// 0.
		if (terminal != null) {
			LocationResult.Data location = SaveTerminal.getInstance().getLocation(terminal.terminalid);
			if (!AppUtil.isNull(location)) {
				LatLng temLatLng = location.latLng;
				if (temLatLng != null && (temLatLng.latitude != 0 || temLatLng.longitude != 0)) {
					mMap.moveCamera(CameraUpdateFactory.newLatLng(temLatLng));
				}
			}
		}
	}

	/**
	 * Inflates the calendar into content_rl, replacing anything there. The day listener and the
	 * preselected targetTime date are applied after a 400 ms timer on the main thread, and that
	 * subscription is handed to context.add.
	 */
	private void initMyCalendarView() {
		content_rl.removeAllViews();
		View dateView = View.inflate(context, R.layout.pop_locus_date, content_rl);
		calendarView = (AppCalendarView) dateView.findViewById(R.id.calendarView);
		context.add(Observable.timer(400, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Exception {
						calendarView.setOnSelectDayListener(new OnSelectDayListener() {
							@Override
							public void selectDay(Date time, int direction) {
								refreshSelectDay(time, direction);
							}
						});

						if (targetTime > 0) {
							calendarView.setSelectedDate(new Date(targetTime));
						}
					}
				}));
	}

	/**
	 * Passes the flag to startFlagAnimation before flipping it. Example: when the calendar is open
	 * (true), it is hidden and the icon turns from 180 back to 0.
	 */
	public void showDatetime() {
		if (calendarflag) {
			locus_calendar_placeholder.setVisibility(View.GONE);
		} else {
			locus_calendar_placeholder.setVisibility(View.VISIBLE);
		}
		startFlagAnimation(calendarflag);
		calendarflag = !calendarflag;
	}

	/**
	 * Rotates data_fold_icon over 500 ms; false turns it 0 to 180 and true turns it back.
	 */
	private void startFlagAnimation(boolean flag) {
		ObjectAnimator animator;
		if (flag) {
			animator = ObjectAnimator.ofFloat(data_fold_icon, "rotation", 180, 0);
		} else {
			animator = ObjectAnimator.ofFloat(data_fold_icon, "rotation", 0, 180);
		}
		/* 设置滚动的时间 */
		animator.setDuration(500);
		if (animator.isRunning()) {
			animator.cancel();
		} else {
			animator.start();
		}
	}


	/**
	 * Closes the calendar if it is open. direction -1 disables the previous-day button, 1 disables
	 * the next-day button, and any other value enables both; then it loads the new day.
	 */
	private void refreshSelectDay(Date time, int direction) {
		if (calendarflag) {
			locus_calendar_placeholder.setVisibility(View.GONE);
			startFlagAnimation(calendarflag);
			calendarflag = false;
		}
		setDayText(time);

		switch (direction) {
			case -1:
				date_pre.setEnabled(false);
				date_next.setEnabled(true);
				break;
			case 1:
				date_pre.setEnabled(true);
				date_next.setEnabled(false);
				break;
			default:
				date_pre.setEnabled(true);
				date_next.setEnabled(true);
				break;
		}

		requestLocusData();
	}

	/**
	 * Sends the day's start and end strings plus "0", which locus parses as an int. Any exception,
	 * such as no selected date, is swallowed and nothing is requested.
	 */
	private void requestLocusData() {
		try {
			Date startDate = calendarView.getSelectedDate().getDate();

			String[] times = TimeUtil.getTodayStartAndEndTime(startDate);

			Logger.i("requestLocusData=" + JSON.toJSONString(times));
			locus(new String[]{times[0], times[1], "0"});
		} catch (Exception e) {
		}
	}

	private void updateAddress(String[] s) {
		updateAddress(s, false);
	}

	/**
	 * s[0] fills the exact line and s[1] the imprecise one. A null or single-entry array clears
	 * only the normal panel's fields, even when isSos is true.
	 */
	private void updateAddress(String[] s, boolean isSos) {
		if (s != null && s.length > 1) {
			if (isSos) {
				sosAddressInfoImprecise.setText(s[1]);
				sosAddressInfoExact.setText(s[0]);
			} else {
				terminal_address_info_imprecise.setText(s[1]);
				terminal_address_info_exact.setText(s[0]);
			}
		} else {
			terminal_address_info_imprecise.setText("");
			terminal_address_info_exact.setText("");
		}
	}

	/**
	 * Finds the first point whose coordinates equal the target exactly (double ==) and whose
	 * getTimeInMillis15 time equals targetTime. It selects that point and returns its index, or -1
	 * when there is no target, showType is 0, there is no data, no point matches, or an exception
	 * occurs. Example: a match at index 3 with showType 2 shows SOS info, sets the seekbar to 3
	 * and returns 3.
	 */
	private int checkSelectLatlng() {
		Logger.i("checkSelectLatlng");
		if (latitude == 0 && longitude == 0) {
			return -1;
		}

		if (showType == 0) {
			return -1;
		}

		if (BlankCheckUtil.isEmpty(locusData)) {
			return -1;
		}

		double lat = latitude;
		double lon = longitude;
		int selectPosi = -1;
		try {
			for (int i = 0; i < locusData.size(); i++) {
				LocusResult.Data data = locusData.get(i);
				if (data != null) {
					LatLng latLng = data.latLng;
					if (latLng != null
							&& latLng.latitude == lat
							&& latLng.longitude == lon) {// 是两个目标点
						if (TimeUtil.getTimeInMillis15(data.dateTime) == targetTime) {
							selectPosi = i;
							break;
						}
					}
				}
			}
			Logger.i("selectPosi=" + selectPosi);
			if (BlankCheckUtil.isValidIndex(locusData, selectPosi)) {
				updateInfo(locusData.get(selectPosi), showType == 2, true);
				setProgress(selectPosi);
				return selectPosi;
			}
		} catch (Exception e) {
			Logger.e(e);
		}
		return -1;
	}

	/**
	 * Sets the map's centre pixel to the centre of mapDrawRect in aMapView coordinates. Example: a
	 * 1080x600 rect at left 0, top 300, with aMapView top 100, unscrolled, gives (540, 300 + 300 -
	 * 100) = (540, 500).
	 */
	private void updatePointToCenter() {
		ViewUtils.whenVisible(mapDrawRect, new ViewUtils.OnVisibleListener() {
			@Override
			public void visible(View view) {
				mapRect = new Rect();
				mapDrawRect.getDrawingRect(mapRect);
				mapDrawRectWidth = mapDrawRect.getMeasuredWidth();
				mapDrawRectHeight = mapDrawRect.getMeasuredHeight();
				mMap.setPointToCenter(mapRect.centerX() + mapDrawRect.getLeft(), mapRect.centerY()
						+ mapDrawRect.getTop() - aMapView.getTop());
			}
		});
	}

	/**
	 * Shared by drawMapLocation and the runnable's finish message. It re-enables controls, fits
	 * the camera to the points, then moves the seekbar to the last index. The following updateInfo
	 * call stops that fit animation and centres on one point.
	 */
	private void endDraw() {
		playPreIv.setEnabled(true);
		playNextIv.setEnabled(true);
		locus_play_control_play_iv.setBackgroundResource(R.drawable.icon_locus_play);
		animMove(locusData);
		if (!BlankCheckUtil.isEmpty(locusData)) {
			setProgress(locusData.size() - 1);
			updateInfo((LocusResult.Data) TextHelpers.listFromEnd(locusData, 1));
		}
	}

	private void cancleLocus() {
		if (locusDis != null) {
			if (!locusDis.isDisposed()) {
				locusDis.dispose();
			}
		}
	}

	/**
	 * Only one address lookup is live at a time. Disposing the earlier one keeps its late result
	 * from overwriting the newer point's address.
	 */
	private void getLatAddress(LocusResult.Data data, final boolean isSos) {
		if (latAddDis != null) {
			if (!latAddDis.isDisposed()) {
				latAddDis.dispose();
			}
		}
		mModelImp.getLatAddress(data).subscribe(new Observer<String[]>() {
			@Override
			public void onSubscribe(Disposable d) {
				latAddDis = d;
				context.add(latAddDis);
			}

			@Override
			public void onNext(String[] s) {
				updateAddress(s, isSos);
			}

			@Override
			public void onError(Throwable e) {
				updateAddress(null);
			}

			@Override
			public void onComplete() {

			}
		});
	}

	/**
	 * Resets everything before a new request: the pending request and voice playback stop,
	 * locusData is emptied, the seekbar drops to max 0, the replay thread is stopped, and the map
	 * and info window are cleared.
	 */
	private void locus(String[] times) {
		cancleLocus();
		stopVoice();

		if (locusData == null) {
			locusData = new ArrayList<>();
		}
		locusData.clear();

		if (locusData == null) {
			locusData = new ArrayList<>();
		}
		locusData.clear();


		if (null != locus_play_control_seekbar) {
			locus_play_control_seekbar.setMax(0);
		}
		setProgress(0);

		stopPlayLocus();

		clearMap();

		infoWindowSmall.hide();

		// times[2] must parse as an int, or parseInt throws before subscribing.
		mModelImp.locus(terminal, times[0], times[1], Integer.parseInt(times[2]))
				.subscribe(new Observer<List<LocusResult.Data>>() {
					@Override
					public void onSubscribe(Disposable d) {
						locusDis = d;
						context.add(locusDis);
					}

					@Override
					public void onNext(List<LocusResult.Data> data) {
						ViewUtils.show(aMapView);
						locusResult(data);
					}

					// A failed request shows the empty-data view instead of the info panel.
					@Override
					public void onError(Throwable e) {
						ViewUtils.show(aMapView);
						Logger.e(e);
						ViewUtils.hide(locusInfoContainerLay);
						ViewUtils.show(locusDataEmptyContainer);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	@Override
	public void locusResult(List<LocusResult.Data> data) {
		if (locusData == null) {
			locusData = new ArrayList<>();
		}
		locusData.clear();

		if (locusData == null) {
			locusData = new ArrayList<>();
		}
		locusData.clear();
		infoWindowSmall.hide();

		// 不可修改轨迹列表
		if (locusRunnable != null && locusRunnable.isPlaying()) {
			return;
		}

		if (BlankCheckUtil.isEmpty(data)) {
			locus_play_control_seekbar.setMax(0);

			ViewUtils.hide(locusInfoContainerLay);
			ViewUtils.hide(sosLay);
			ViewUtils.show(locusDataEmptyContainer);
		} else {
			locusData.addAll(data);
			// Seekbar positions are point indices, so 10 points give a range of 0..9.
			locus_play_control_seekbar.setMax(locusData.size() - 1);
			// Each new result gets a fresh runnable that starts from the first point.
			locusRunnable = new PlayLocusRunnable(mHandler, locusData.get(0));
			switch (showType) {
				case 1:
					drawFencing(locusData);
					break;

				case 2:
					drawSos(locusData);
					break;

				default:
					drawLocation(locusData);
					break;
			}
		}


		if (showType != 0) {
			showType = 0;
		}
	}

	/**
	 * Starts the animated replay on a new thread at zoom 17. The map centre is only recomputed
	 * when the info panel was hidden, because showing it changes mapDrawRect.
	 */
	private void drawLocation(List<LocusResult.Data> data){
		Logger.i("\u5c55\u793a\u8f68\u8ff9");
		boolean visibled = locusInfoContainerLay.getVisibility() == View.VISIBLE;
		ViewUtils.show(locusInfoContainerLay);
		ViewUtils.hide(locusDataEmptyContainer);
		ViewUtils.hide(sosLay);

		if(!visibled) {
			updatePointToCenter();
		}

		locus_play_control_play_iv.setBackgroundResource(R.drawable.icon_locus_stop);
		setProgress(0);
		mMap.moveCamera(CameraUpdateFactory.zoomTo(17));
		new Thread(locusRunnable).start();
	}

	// 展示电子围栏
	private void drawFencing(List<LocusResult.Data> data){
		Logger.i("\u5c55\u793a\u7535\u5b50\u56f4\u680f");
		ViewUtils.show(locusInfoContainerLay);
		ViewUtils.hide(locusDataEmptyContainer);
		ViewUtils.hide(sosLay);

		updatePointToCenter();

		drawMapLocation();
	}

	// 展示sos
	private void drawSos(List<LocusResult.Data> data){
		Logger.i("\u5c55\u793aSOS");
		ViewUtils.hide(locusInfoContainerLay);
		ViewUtils.hide(locusDataEmptyContainer);
		ViewUtils.show(sosLay);

		updatePointToCenter();

		drawMapLocation();
		loadSosData();
	}

	/**
	 * Draws every point with the same duplicate toggling that handleMessage uses. Only the first
	 * point at the exact target coordinate gets the extra true flag. It runs while showType is
	 * still 1 or 2, because locusResult resets showType only after it returns.
	 */
	private void drawMapLocation(){
		if(BlankCheckUtil.isEmpty(locusData)){
			return;
		}

		locusPoints.clear();
		locusPointsCopy.clear();
		boolean hasTargetLatlng = false;
		for (LocusResult.Data data : locusData) {
			if (data != null) {
				if (!locusPoints.contains(data)) {
					// 第一个与目标坐标相同的点单独标记
					if(!hasTargetLatlng && data != null){
						LatLng latLng = data.latLng;
						if(latLng != null
								&& latLng.latitude == latitude
								&& latLng.longitude == longitude){// 是两个目标点

							hasTargetLatlng = true;

							mLocusMapHelper.drawLocus(context, mMap, data, true,
									DensityUtil.dip2px(context, LINE_WIDTH_DP), mapRect, true);
						}else{
							mLocusMapHelper.drawLocus(context, mMap, data, true,
									DensityUtil.dip2px(context, LINE_WIDTH_DP), mapRect);
						}
					}else {
						mLocusMapHelper.drawLocus(context, mMap, data, true,
								DensityUtil.dip2px(context, LINE_WIDTH_DP), mapRect);
					}
					locusPoints.add(data);
					locusPointsCopy.add(data);
				} else {
					if (locusPointsCopy.contains(data)) {
						locusPointsCopy.remove(data);
					} else {
						locusPointsCopy.add(data);
					}
				}
			}
		}

		endDraw();

		if(!BlankCheckUtil.isEmpty(locusData)){
			if(showType != 0){
				checkSelectLatlng();
			}
		}
	}

	/**
	 * Clears the voice label and image when there is no SOS data or the matching URL is blank;
	 * otherwise the image is loaded through GlideUtil.
	 */
	private void loadSosData(){
		if(sosData == null){
			sosVoiceTime.setText("");
			sosImage.setImageBitmap(null);
		}else{
			if(BlankCheckUtil.isBlank(sosData.sosvoiceurl)) {
				sosVoiceTime.setText("");
			} else {
				sosVoiceTime.setText("7 \"");
			}

			if(BlankCheckUtil.isBlank(sosData.sosimageurl)) {
				sosImage.setImageBitmap(null);
			} else {
				GlideUtil.show(sosImage, sosData.sosimageurl);
			}
		}
	}

	/**
	 * Toggles pause and resume. When reStart returns false, the map and point lists are cleared
	 * and a fresh runnable replays from the first point on a new thread.
	 */
	public void play() {
		if (locusRunnable != null) {
			if (locusRunnable.isPlaying()) {
				locus_play_control_play_iv.setBackgroundResource(R.drawable.icon_locus_play);
				locusRunnable.pause();
				playPreIv.setEnabled(true);
				playNextIv.setEnabled(true);
			} else {
				locus_play_control_play_iv.setBackgroundResource(R.drawable.icon_locus_stop);
				if (!locusRunnable.reStart()) {
					clearMap();
					locusPoints.clear();
					locusPointsCopy.clear();
					locusRunnable = new PlayLocusRunnable(mHandler, locusData.get(0));
					setProgress(0);
					new Thread(locusRunnable).start();
				}
			}
		}
	}

	/**
	 * Compares the target index with locusPointsCopy.size(), the current position, and passes both
	 * points to the runnable. Example: size 3 and index 5 seek from locusData[2] to locusData[4]
	 * with increase true. Size 0 becomes 1 with toStart set; index 0 becomes 1 with toEnd set. An
	 * equal size and index does nothing, and exceptions such as an out-of-range index are ignored.
	 */
	private void seekTo(int index) {
		if (locusRunnable == null) {
			return;
		}

		int size = locusPointsCopy.size();
		if (size == index) {
			return;
		}

		boolean toStart = false;
		boolean toEnd = false;
		if (size == 0) {
			size = 1;
			toStart = true;
		}
		if (index == 0) {
			toEnd = true;
			index = 1;
		}
		boolean increase = size < index;
		try {
			locusRunnable.seekTo(locusData.get(size - 1), locusData.get(index - 1),
					toStart, toEnd, increase);
		} catch (Exception e) {
		}
	}

	private void clearMap() {
		if (mLocusMapHelper != null) {
			mLocusMapHelper.clean();
		}
	}

	/**
	 * Setting locusRunnable to null makes handleMessage drop any messages the stopped runnable
	 * still delivers.
	 */
	private void stopPlayLocus() {
		locusPoints.clear();
		locusPointsCopy.clear();
		if (locusRunnable != null) {
			locusRunnable.stopPlay();
			locusRunnable = null;
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				if (locusRunnable == null) {
					return;
				}

				LocusResult.Data data = (LocusResult.Data) msg.obj;
				if (data == null) {
					return;
				}

				// 按钮互斥
				if (locusRunnable.isPlaying()) {
					if(playPreIv.isEnabled()){
						playPreIv.setEnabled(false);
					}

					if(playNextIv.isEnabled()){
						playNextIv.setEnabled(false);
					}

					locus_play_control_play_iv.setBackgroundResource(R.drawable.icon_locus_stop);
					if (data != null && !data.isDummy && locusData.contains(data)) {// 不是假点，是独立点
						setProgress(locusData.indexOf(data));
						updateInfo(data);
					}
				}

				navLatLng = data.latLng;

				// 画线
				if (!locusPoints.contains(data)) {
					mLocusMapHelper.drawLocus(context, mMap, data, true,
							DensityUtil.dip2px(context, LINE_WIDTH_DP), mapRect);
					locusPoints.add(data);
					locusPointsCopy.add(data);
				} else {
					if (locusPointsCopy.contains(data)) {
						locusPointsCopy.remove(data);
					} else {
						locusPointsCopy.add(data);
					}
				}

				animMove(locusPoints);
				break;

			case 1:
				if (locusRunnable == null) {
					return;
				}
				endDraw();
				break;
		}
	}

	/**
	 * Stops any running camera animation first so successive moves do not queue up.
	 */
	private void animMove(LatLng latLng) {
		if (latLng == null) {
			return;
		}
		mMap.stopAnimation();
		mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
	}

	/**
	 * Fits the non-dummy points into a box half the size of the draw rect with no padding.
	 * Example: a 1080x600 rect gives a 540x300 box.
	 */
	private void animMove(List<LocusResult.Data> points) {
		if (!BlankCheckUtil.isEmpty(points) && mapDrawRectWidth > 0 && mapDrawRectHeight > 0) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			int count = points.size();
			for (int i = 0; i < count; i++) {
				if (!points.get(i).isDummy) {
					builder.include(points.get(i).latLng);
				}
			}
			mMap.stopAnimation();
			mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),
					(int) (mapDrawRectWidth * 0.5F),
					(int) (mapDrawRectHeight * 0.5F), 0));
		}
	}

	@Override
	public ViewGroup getInfoWindowContainer() {
		return infoWindowContainer;
	}

	// 更新信息基础方法
	private void updateInfo(LocusResult.Data data, boolean isSos, boolean getAddress) {
		if(data == null){
			return ;
		}

		infoWindowSmall.show(data, mMap, isSos);

		if (showType == 2) {
			sosLocusPeriod.setText(TimeUtil.getTimeStr10(TimeUtil.getTimeInMillis9(data.dateTime)));
			UiUtil.setPositionType(sosLocationTypeInfo, data.positiontype);
			UiUtil.setBattery(sosBatteryInfo, data.battery, data.batteryBar);
			sosLocationExactInfo.setText(String.format(context
					.getString(R.string.location_exact_info_text), String.valueOf(data.accuracy)));
		} else {
			locus_period.setText(TimeUtil.getTimeStr6(TimeUtil.getTimeInMillis9(data.dateTime)));
			UiUtil.setPositionType(location_type_info, data.positiontype);
			UiUtil.setBattery(battery_info, data.battery, data.batteryBar);
			location_exact_info.setText(String.format(context
					.getString(R.string.location_exact_info_text), String.valueOf(data.accuracy)));
		}

		animMove(data.latLng);

		if (getAddress) {
			getLatAddress(data, isSos);
		} else {
			if (latAddDis != null) {
				if (!latAddDis.isDisposed()) {
					latAddDis.dispose();
				}
			}
			updateAddress(null);
		}
	}

	private void updateInfo(LocusResult.Data data) {
		updateInfo(data, false, true);
	}

	/**
	 * Every seekbar move goes through here so the prev/next buttons stay consistent with it.
	 */
	private void setProgress(int index) {
		locus_play_control_seekbar.setProgress(index);
		updateProgress();
	}

	/**
	 * During a replay both buttons are disabled. Otherwise prev is off at index 0 and next is off
	 * at max; for example, max 9 and progress 9 disable next, and empty data (max 0) disables
	 * both.
	 */
	private void updateProgress() {
		int index = locus_play_control_seekbar.getProgress();
		boolean p = locusRunnable != null && locusRunnable.isPlaying();
		if (p) {
			playPreIv.setEnabled(false);
			playNextIv.setEnabled(false);
		} else {
			playPreIv.setEnabled(!(index == 0));
			playNextIv.setEnabled(!(index == locus_play_control_seekbar.getMax()));
		}
	}

	@Override
	public void setData(Terminal t, long target, double lat, double lon, int st) {
		terminal = t;
		targetTime = target;
		latitude = lat;
		longitude = lon;
		showType = st;
	}

	@Override
	public void setModel(LocusModelImp model) {
		mModelImp = model;
	}

	/**
	 * The MapView must get each activity lifecycle call forwarded, or the map does not render or
	 * release correctly.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		aMapView.onCreate(savedInstanceState);
	}

	public void onResume() {
		super.onResume();
		aMapView.onResume();
	}

	public void onPause() {
		super.onPause();
		aMapView.onPause();
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		aMapView.onSaveInstanceState(outState);
	}

	/**
	 * Destroys the map and stops and releases audio before the base teardown.
	 */
	public void onDestroy() {
		aMapView.onDestroy();
		stopVoice();
		if (audioService != null) {
			audioService.release();
		}
		super.onDestroy();
	}

	public void prevDay() {
		calendarView.preDay();
	}

	public void nextDay() {
		calendarView.nextDay();
	}

	@Override
	public Observable<long[]> getMonthLocusTime() {
		return getMonthLocusTimeSub;
	}

	/**
	 * Ignored until initMyCalendarView has created calendarView.
	 */
	@Override
	public void addHasDataList(Long tiem) {
		if (calendarView != null) {
			calendarView.addHasDataList(tiem);
		}
	}

	@Override
	public void setFencList(List<FencingListResult.Data> fencList) {
		if (this.fencList == null) {
			this.fencList = new ArrayList<>();
		}
		this.fencList.clear();

		if (fencList != null) {
			this.fencList.addAll(fencList);
		}

		if (mLocusFencHelper == null) {
			mLocusFencHelper = new LocusFencHelper(locationInfo, context, mMap);
		}

		mLocusFencHelper.setFencList(this.fencList);
	}

	/**
	 * Shows the today label when the formatted date matches thisDayTime's. Otherwise the first two
	 * dash-separated parts of the format fill today_text_pattern.
	 */
	private void setDayText(Date date) {
		String dayTime = TimeUtil.getTodayFormat(date);

		if (dayTime.equals(TimeUtil.getTodayFormat(thisDayTime))) {
			today_data_tv.setText(R.string.today_str);
		} else {
			String ss[] = dayTime.split("-");
			today_data_tv.setText(String.format(today_text_pattern, ss[0], ss[1]));
		}
	}

	@Override
	public void setSosData(QuerySosFileInfoResult.Data sosData) {
		this.sosData = sosData;
		loadSosData();
	}

	/**
	 * Does nothing without SOS data or with a blank image URL; otherwise it opens the picture
	 * screen with the URL as "picture_uri".
	 */
	public void clickSosImage() {
		if (sosData != null) {
			if (BlankCheckUtil.isBlank(sosData.sosimageurl)) {
				return;
			}
			Intent intent = new Intent(context, ShowPictureActivity_.class);
			intent.putExtra("picture_uri", sosData.sosimageurl);
			context.startActivity(intent);
		}
	}


	/**
	 * Creates the audio service once, with a completion callback that calls stopVoice. It also
	 * loads the playing animation once, starts it before the download begins, and then fetches and
	 * plays the voice.
	 */
	public void clickItemContent() {
		if (sosData != null) {
			if (BlankCheckUtil.isBlank(sosData.sosvoiceurl)) {
				return;
			}

			if (audioService == null) {
				audioService = new AudioService(new AudioService.OnPlayOverCallBack() {
					@Override
					public void playOver(MediaPlayer mp) {
						stopVoice();
					}
				});
				audioService.setContext(context);
			}

			if (audio_playing_left == null) {
				audio_playing_left = (AnimationDrawable) context
						.getResources()
						.getDrawable(R.drawable.audio_playing_left);
			}

			if (sosVoiceIcon != null) {
				sosVoiceIcon.setBackground(audio_playing_left);
				audio_playing_left.start();
			}

			playVoice(sosData.sosvoiceurl);
		}
	}

	// 播放语音
	private void playVoice(String url) {
		if (voiceDis != null) {
			if (!voiceDis.isDisposed()) {
				voiceDis.dispose();
			}
		}

		voiceDis = YunOss.getInstance().getPrivate(url)
				.flatMap(new Function<String, ObservableSource<String>>() {
					@Override
					public ObservableSource<String> apply(String s) throws Exception {
						return AppNetwork.downVoice(s);
					}
				}).doOnError(new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						Logger.e(throwable);
						if (audioService != null) {
							stopVoice();
						}
					}
				}).onErrorResumeNext(Observable.<String>empty())
				.subscribe(new Consumer<String>() {
					@Override
					public void accept(String s) throws Exception {
						if (!BlankCheckUtil.isBlank(s)) {
							if (audioService != null) {
								audioService.play(s);
							}
						}
					}
				});
		context.add(voiceDis);
	}

	/**
	 * Also called from locus and onDestroy. It stops audio and the animation and puts the static
	 * voice icon back.
	 */
	private void stopVoice() {
		if (audioService != null) {
			audioService.stop();
		}

		if (audio_playing_left != null) {
			audio_playing_left.stop();
		}

		sosVoiceIcon.setBackgroundResource(R.drawable.voice_play_12);
	}

}
