/*
 * Drives the safety map screen: a horizontal, snapping card list of watches sits above an AMap
 * view, and the card resting at the start selects the watch whose stored location is centred and
 * shown in a small info window. Tapping a card's refresh icon, or the first moment both the map
 * and the list are visible, starts an active location request. A 100 ms progress timer drives the
 * request's timeout, while results from the model's terminalLocation and startGetLocaion streams
 * pass through the private locationResult filter into the public locationResult(result,
 * callbackNum). That handler either ends the request through resetLocationButton or only refreshes
 * the displayed point. setData must supply the model and fragment before any location request, and
 * afterViews must run before the list, map or timers are used.
 */
package com.normezo.kwatchmanager.ui.fragment.safefragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.BaseActivity;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.base.SimpleViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.listener.OnSafeInfoClickListener;
import com.normezo.kwatchmanager.logic.call.CallManager;
import com.normezo.kwatchmanager.network.response.LocationActiveResult;
import com.normezo.kwatchmanager.network.response.LocationResult;
import com.normezo.kwatchmanager.tools.log.HMLog;
import com.normezo.kwatchmanager.ui.adapter.SafeInfoAdapter;
import com.normezo.kwatchmanager.ui.dialog.CustomBottomDialog2;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.ui.fencinglist.FencingListActivity_;
import com.normezo.kwatchmanager.ui.helper.CheckSilenceHelper;
import com.normezo.kwatchmanager.ui.locus.LocusActivity_;
import com.normezo.kwatchmanager.ui.locussetting.LocusSettingActivity_;
import com.normezo.kwatchmanager.utils.AnalyticsUtil;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.CommonUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.MapUtil;
import com.normezo.kwatchmanager.utils.PlatformUtil;
import com.normezo.kwatchmanager.utils.SaveTerminal;
import com.normezo.kwatchmanager.utils.TerminalUtil;
import com.normezo.kwatchmanager.utils.TimeUtil;
import com.normezo.kwatchmanager.utils.UiUtil;
import com.normezo.kwatchmanager.view.GravitySnapHelper2;
import com.normezo.kwatchmanager.view.HorizontalRecyclerView;
import com.normezo.kwatchmanager.view.InfoWindowSmall;
import com.normezo.kwatchmanager.view.adapter.LogAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import unnamed.ViewUtils;
import unnamed.BlankCheckUtil;
import io.reactivex.functions.Consumer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alibaba.fastjson.JSON;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;
import de.greenrobot.event.EventBus;

/**
 * @name 主页面
 */
public class SafeFragmentViewDelegateImp extends SimpleViewDelegate implements SafeFragmentViewDelegate , InfoWindowSmall.EventHandler {
    /**
     * Map view whose getMap() supplies aMap in afterViews; the later map calls depend on that
     * assignment.
     */
    public TextureMapView             mMap;

    public ViewGroup                  infoWindowContainer;

    public ViewGroup                  mapLabelView;

    public ImageView                  typeImage;                  // 底图切换 按钮

    public HorizontalRecyclerView     mMapinfoList;

    public ProgressBar                location_active_pb;         // 主动 定位 运行 提示

    public ImageView                  dial_phone;                 // 拨打电话

    /**
     * Watch whose card is selected; updateMapInfo replaces it and every location request and
     * navigation action reads it.
     */
    public Terminal                   currentTerminal;            // 当前显示的手表

    /**
     * Same list instance handed to the adapter; card positions index into it directly.
     */
    public ArrayList<Terminal>        terminals;                  //手表列表

    public RecyclerView               logView;

    private LogAdapter                mLogAdapter;

    private ObjectAnimator            animator;

    /**
     * Last settled card index from the scroll listener; a new index is handled only when it
     * differs from this one.
     */
    private int                       pageSelectedPosition;

    /**
     * Timeout ticker of the current active request; non-null and undisposed means a request is
     * running, and stopTimer nulls it.
     */
    private Disposable               timer;                       // 控制 定位 停止 时间
    /**
     * Progress-bar value in the same units as maxProgress; startLocation resets it to 0.
     */
    private int                       progress;
    private final int                 PROGRESS_RUN_END_ITEM = 10;
    private final int                 PROGRESS_RUN_END_TIME = 300;

    /**
     * Timeout threshold for the progress ticker; the tick rates in startTimer reach it after about
     * 40 seconds.
     */
    private int maxProgress = 12 * 1000;

    public SafeInfoAdapter.ViewHolder viewHolder;

    /**
     * Stored location of the current watch; showLastLocation only accepts new data while this is
     * non-null.
     */
    private LocationResult.Data       lastLocation;

    /**
     * Emits the whole watch list each time setTerminalList accepts one; exposed through
     * getListLocation.
     */
    private PublishSubject<List<Terminal>>  getListLocationSub = PublishSubject.create();//定位结果

    private CheckSilenceHelper        mCheckSilenceHelper = null;

    /**
     * Set once a request is started from a card, and from then on the progress bar, icon spin and
     * info-window status are updated.
     */
    private boolean                   isUpdateLocationAnim = false;     // 是否更新当前选中手表位置 ,进行定位动画显示

    private Disposable               progressTimerDis = null;         // 定位完成后  progress 自身运行 速度timer

    private CustomDialog              uninstallMapDialog = null;       // 未安装地图应用提示框

    private Runnable                  scrollBottomRun = null;          // 测试界面log信息 滑到底部

    private AMap                      aMap;

    /**
     * Becomes true on the first camera change after the map is visible; until then the info window
     * only stores data instead of drawing on the map.
     */
    private boolean                   isInitMap = false;
    /**
     * True once the card list is visible; together with isInitMap it gates startLocationActive.
     */
    private boolean                   isShowList = false;

    private Marker                    centerMarker = null;

    private SafeInfoAdapter           mSafeInfoAdapter;

    private LinearLayoutManager       mManager;

    private List<String>              logData = new ArrayList<>();

    private AppDefault                mAppDefault;

    /**
     * -1 when idle, 0 when a request starts, then counts offline results so a timeout can tell
     * whether any result arrived.
     */
    private int                       locationCount = -1;// 定位次数
    public  CustomBottomDialog2       bottomDialog2;

    private SafeFragmentModel         mModel = null;
    
    private Disposable               terminalLocation = null;
    /**
     * Dedup key of lat + lng + datetime from the last accepted result; identical results are
     * dropped.
     */
    private String                    befLocationJSONStr = "";
    /**
     * Number of accepted non-state-2 results in the current request; reset to 0 by
     * terminalLocation and passed on as callbackNum.
     */
    private int                       locationCallBack = -1;

    /**
     * Time of the last accepted result or request start, used to log how long each fix took.
     */
    private long                      locationTime = 0;

    private Disposable               getOtherLocationDis = null;
    private Disposable               startBkgLocationDis = null;

    private SafeFragment              mSafeFragment;

    /**
     * True while an active request is running; it also decides whether a result ends the request
     * or only refreshes the point.
     */
    private boolean                   startLocation = false;

    /**
     * Set when a selection from outside scrolls the list, so the scroll listener skips one
     * redundant update at indexPosition.
     */
    private boolean                   isOutSideChanged = false;//是外面地图切换导致的变化
    private int                       indexPosition = -1;//地图切换导致的的点击位置

    /**
     * Wires the map, the card list and the timers; it must run after the views are bound and
     * before setTerminalList can populate the adapter.
     */
    public void afterViews() {

        aMap = mMap.getMap();
        MapUtil.initAMapView(aMap);

        isInitMap = false;
        isShowList = false;
        // Camera callbacks are registered only once the map is visible, so the first camera change
        // marks the map as ready to draw on.
        ViewUtils.whenVisible(mMap, new ViewUtils.OnVisibleListener() {
            @Override
            public void visible(View view) {
                aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        Logger.i("onCameraChange");
                        // The first camera change shows the info window and, if the list is
                        // already visible, starts a location request; later changes only move the
                        // window.
                        if (!isInitMap) {
                            isInitMap = true;

                            if(isShowList){
                                startBackgroundLocation();
                            }
                            if (infoWindowSmall != null) {
                                infoWindowSmall.show(aMap);
                            }
                        }else if (infoWindowSmall != null) {
                            infoWindowSmall.update(aMap);
                        }
                    }
                    @Override
                    public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    }
                 });
            }
        });

        // Pushes the info window container below the tab bar height.
        ViewUtils.setTopMargin(infoWindowContainer, UiUtil.getTabHeight(context));

        mSafeInfoAdapter = new SafeInfoAdapter(context.getLayoutInflater(), context);
        mManager = new LinearLayoutManager(context) ;
        mManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // 列表项按起始位置对齐
        GravitySnapHelper2 gravity = new GravitySnapHelper2(Gravity.START);
        // A fraction of 1.0 lets one fling travel at most one list width, and snapping aligns the
        // item's start edge.
        gravity.setMaxFlingSizeFraction(1.0f);
        gravity.attachToRecyclerView(mMapinfoList);

        mMapinfoList.setLayoutManager( mManager);
        mMapinfoList.setHasFixedSize(true);
        mMapinfoList.setAdapter(mSafeInfoAdapter);
        // Clears any fling listener so the snap helper alone controls fling snapping.
        mMapinfoList.setOnFlingListener(null);

        // Zero durations and no change animation make notifyItemChanged rebinds, such as the
        // minute refresh, redraw in place without flicker.
        if (mMapinfoList.getItemAnimator() != null) {
            mMapinfoList.getItemAnimator().setAddDuration(0);
            mMapinfoList.getItemAnimator().setChangeDuration(0);
            mMapinfoList.getItemAnimator().setMoveDuration(0);
            mMapinfoList.getItemAnimator().setRemoveDuration(0);
            if (mMapinfoList.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) mMapinfoList.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }

        mSafeInfoAdapter.setListener(new OnSafeInfoClickListener() {
            @Override
            public void onUpdateLocation(Terminal ter, SafeInfoAdapter.ViewHolder viewHolder) {
                startLocationActive(ter, viewHolder);
            }
        });
        // Selection follows the first completely visible card once scrolling stops, which matches
        // the start-aligned snapping.
        mMapinfoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取手表序列
                    int visiblePosition = mManager.findFirstCompletelyVisibleItemPosition();
                    // NO_POSITION appears when no card is fully visible, and the same index means
                    // the selection has not changed.
                    if (visiblePosition != RecyclerView.NO_POSITION && pageSelectedPosition != visiblePosition) {
                        pageSelectedPosition = visiblePosition;

                        // When changeSelectedTerminal caused the scroll it has already called
                        // updateMapInfo, so landing on indexPosition only clears the flag; any
                        // other landing updates the map and posts UPDATE_TITLE_STATU with the
                        // index.
                        if(isOutSideChanged && pageSelectedPosition == indexPosition){
                            isOutSideChanged = false;
                        }else {
                            isOutSideChanged = false;
                            updateMapInfo(terminals.get(visiblePosition));
                            EventBus.getDefault().post(new MessageEvent(Event.UPDATE_TITLE_STATU, visiblePosition));
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mAppDefault = new AppDefault();
        // Map type is stored as 0 or 2, and 2 shows the selected variant of the toggle icon.
        int mapType = mAppDefault.getMapUISettings();
        typeImage.setImageResource(mapType == 2 ? R.drawable.icon_view_u_select : R.drawable.icon_view_u);
        MapUtil.setupMap(aMap, mapType);

        // The progress bar shares maxProgress as its range, so timer progress maps to it one to
        // one.
        location_active_pb.setMax(maxProgress);

        // Whichever of this callback and the first camera change comes second passes the gate in
        // startLocationActive, so an automatic request starts only once both map and list are
        // ready.
        ViewUtils.whenVisible(mMapinfoList, new ViewUtils.OnVisibleListener() {
            @Override
            public void visible(View view) {
                isShowList = true;
                startBackgroundLocation();
            }
        });

    }

    // 更新地图 位置信息 ，最后 需要定位用
    private void updateMapInfo(Terminal mTerminal) {

        // Moving to a different watch while the timeout ticker runs ends that watch's request with
        // status 0, before currentTerminal is replaced.
        if (currentTerminal != null && mTerminal != null) {
            if (!BlankCheckUtil.isBlank(currentTerminal.terminalid) && !currentTerminal.terminalid.equals(mTerminal.terminalid)) {
                if (timer != null && !timer.isDisposed()) {
                    resetLocationButton(0);
                }
            }
        }

        currentTerminal = mTerminal;

        // A pending poll for the previous watch is disposed so its results cannot land on the new
        // one.
        if(getOtherLocationDis != null && !getOtherLocationDis.isDisposed()){
            getOtherLocationDis.dispose();
        }

        // With no stored location, the method returns before recentring, and the info window is
        // not created or updated.
        lastLocation = SaveTerminal.getInstance().getLocation(currentTerminal.terminalid);
        if (lastLocation == null) {
            return;
        }

        drawCenterLoc(lastLocation);

        // The info window is created once with the first watch that has a location; after that
        // only setTerminal switches it.
        if (infoWindowSmall == null) {
            infoWindowSmall = new InfoWindowSmall(context, mTerminal , SafeFragmentViewDelegateImp.this, mapLabelView);
        }

        // Drawing on the map needs the camera to be initialised; before that the data is only
        // stored and drawn on the first camera change.
        if(isInitMap){
            infoWindowSmall.show(lastLocation, aMap);
        }else {
            infoWindowSmall.setData(lastLocation);
        }
        infoWindowSmall.setTerminal(mTerminal);
    }

    //主动定位
    private void startLocation() {

        // locationCount 0 marks a request in progress; resetLocationButton puts it back to -1.
        startLocation = true;
        locationCount = 0;//开始主动定位

        progress = 0;
        startTimer();

        // Stops the model's running location stream before a new request, so only this request's
        // results arrive.
        mModel.stopGetLocation();

        // Without a card-started request the progress bar stays hidden and only the timeout logic
        // runs.
        if(!isUpdateLocationAnim){
            ViewUtils.hide(location_active_pb);
        }

        terminalLocation();
    }

    /**
     * Formats a millisecond span as seconds plus leftover milliseconds, e.g. 1250 gives "1秒250毫秒",
     * 3000 gives "3秒" and 0 falls back to "0毫秒".
     */
    private String getLocationTime(long value){
        long secondVal = value / 1000;//秒
        long minsedVal = value % 1000;//未到1秒的

        String locationTime = "";
        if(secondVal > 0){
            locationTime += secondVal + "秒";
        }
        if(minsedVal > 0) {
            locationTime += minsedVal + "毫秒";
        }

        if(BlankCheckUtil.isBlank(locationTime)){
            locationTime = "0毫秒";
        }

        return locationTime;
    }

    /**
     * Sends the active location request and routes each reply into the private locationResult
     * filter.
     */
    private void terminalLocation(){
        Logger.i("terminalLocation");

        stopTerminalLocation();
        // Restarts the callback count for the new request, so the first accepted result brings it
        // to 1.
        locationCallBack = 0;

        // The disposable is handed to the fragment as well as stored, so it can be disposed by
        // stopTerminalLocation or through the fragment.
        mModel.terminalLocation().subscribe(new Observer<LocationActiveResult.Result>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                terminalLocation = disposable;
                mSafeFragment.addDisposable(terminalLocation);

                locationTime = System.currentTimeMillis();
                Logger.i("locationTime="+ TimeUtil.getTimeStr5(locationTime));


                Logger.safeLog("开始主动定位");
            }

            @Override
            public void onNext(LocationActiveResult.Result result) {
                // States 0 and 1 start polling through uploadLocationGps; state 2 only restarts
                // the elapsed-time clock and is not counted by the filter.
                switch (result.state){
                    case 0:
                    case 1:
                        uploadLocationGps();
                        break;
                    case 2:
                        locationTime = System.currentTimeMillis();
                        break;
                }

                locationResult(result);
            }

            @Override
            public void onError(Throwable e) {
                uploadLocationGps();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Disposes the active request if it is still subscribed; called before each new request and by
     * resetLocationButton.
     */
    private void stopTerminalLocation(){
        Logger.i("stopTerminalLocation");
        if(terminalLocation != null && !terminalLocation.isDisposed()){
            terminalLocation.dispose();
        }
    }

    /**
     * 主动调用 此接口重新发送 定位请求
     */
    private void uploadLocationGps() {
        // Only one poll runs at a time; the previous subscription and the model's stream are
        // stopped before subscribing again.
        if(getOtherLocationDis != null && !getOtherLocationDis.isDisposed()){
            getOtherLocationDis.dispose();
        }

        // Stops any location stream the model is already running for a watch before
        // startGetLocaion opens a new one.
        mModel.stopGetLocation();

        if(currentTerminal == null){
            return;
        }

        // Polls the current watch's location; errors arrive as a null result, which the handler
        // treats as a failed request.
        mModel.startGetLocaion(currentTerminal.terminalid).subscribe(new Observer<LocationActiveResult.Result>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                getOtherLocationDis = disposable;
                mSafeFragment.addDisposable(getOtherLocationDis);
            }

            @Override
            public void onNext(LocationActiveResult.Result result) {
                locationResult(result);
            }

            @Override
            public void onError(Throwable e) {
                locationResult(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 远程刷新定位点返回结果  显示
     */
    @Override
    public void showLastLocation(LocationResult.Data data) {
        HMLog.info(()->"showLastLocation=" + lastLocation);

        // Data is accepted only while a stored location exists; it replaces it, is saved for the
        // current watch and then redrawn through updateInfos.
        if(lastLocation != null) {
            //更新定位点信息
            lastLocation = data;
            if(currentTerminal != null) {
                Logger.i("saveLocation              5");
                SaveTerminal.getInstance().saveLocation(currentTerminal.terminalid, lastLocation);
            }
            updateInfos(lastLocation);
        }
    }

    /**
     * 处理主动定位结果
     */
    @Override
    public void locationResult(LocationActiveResult.Result result, int callbackNum) {
        // Outside an active request any result with content is treated as a plain position refresh
        // and ends here.
        try {
            if(!startLocation && result != null && result.content != null) {
                Logger.i("刷新定位点");
                showLastLocation(result.content);
                return;
            }

            Logger.i("result="+(result == null));
            Logger.i("locationCallBack=" + callbackNum + "       locationCount="+locationCount);
            // A null result comes from a timeout, a failed poll or an error; status 1 is reported
            // if no offline result arrived (locationCount 0), otherwise 0.
            if (result == null) {
                if(lastLocation != null) {
                    showLastLocation(lastLocation);
                }
                resetLocationButton( locationCount == 0 ? 1 : 0);
            } else if (result.isPowerOff) {
                Logger.safeLog("手表已关机");
                if(lastLocation != null) {
                    lastLocation.status = 2;
                    showLastLocation(lastLocation);
                }
                //手表处于关机状态下返回
                resetLocationButton(0);
            } else if (!result.isOnLine) {
                // Offline results are shown as they arrive; only the first counted callback
                // (callbackNum 1) ends the request with status 2, which also runs the finishing
                // progress animation.
                locationCount++;
                showLastLocation(result.content);

                if(callbackNum == 1){
                    Logger.safeLog("定位结束");
                    resetLocationButton(2);
                }
            }
        }catch (Exception e){
            Logger.e(e);
        }
    }

    /**
     * Filters raw results before the main handler: it drops repeats, counts and times real fixes,
     * and passes null through unchanged.
     */
    private void locationResult(LocationActiveResult.Result result) {

        try {
            if (result != null && result.content != null) {

                // Key of latitude, longitude and datetime; e.g. the same fix delivered by both
                // streams produces the same key and is reported only once.
                String locationStr = String.valueOf(result.content.googleLat) + String.valueOf(result.content.googleLng) + result.content.datetime;
                if (befLocationJSONStr.equals(locationStr)) {
                    //相同位置不上报
                    return;
                } else {
                    befLocationJSONStr = locationStr;
                }
            }
            // State 2 results are neither counted nor timed, so callbackNum stays unchanged for
            // them.
            if (result != null && result.state != 2) {

                locationCallBack++;

                if (result.content != null) {
                    String locationTypeStr = "";
                    switch (result.content.positiontype) {
                        case 1:
                            locationTypeStr = "GPS定位";
                            break;
                        case 2:
                            locationTypeStr = "基站定位";
                            break;
                        case 3:
                            locationTypeStr = "WIFI定位";
                            break;
                        default:
                            locationTypeStr = "其他定位";
                    }

                    // Time since the request or previous fix is logged with its positiontype label
                    // (1 GPS, 2 cell, 3 WIFI), then the clock restarts for the next fix.
                    long outTime = System.currentTimeMillis() - locationTime;
                    locationTime = System.currentTimeMillis();
                    Logger.safeLog(locationTypeStr + "耗时=" + getLocationTime(outTime));
                }
            }

            Logger.i("locationResult=" + (result == null ? "null" : JSON.toJSONString(result)));

            locationResult(result, locationCallBack);
        }catch (Exception e){
            // Clearing the key on failure lets the same result be accepted if it is delivered
            // again.
            befLocationJSONStr = "";
            Logger.e(e);
        }

    }

    @Override
    public void startBackgroundLocation() {

        // Skips the request when no watch is selected, a request is already running, or the
        // watch's network status is 0 or 10, which the log reports as offline or powered off.
        if(currentTerminal == null){
            return;
        }

        if(startLocation){
            return;
        }

        if(TerminalUtil.getTerminalNetWorkStatus(currentTerminal.terminalid) == 0 ||
                TerminalUtil.getTerminalNetWorkStatus(currentTerminal.terminalid) == 10){
            Logger.i("手表离线或已关机");
            return;
        }

        if(mSafeInfoAdapter == null || mManager == null || mMapinfoList == null){
            return;
        }

        // 获取手表序列
        int visiblePosi = mManager.findFirstCompletelyVisibleItemPosition();
        Logger.i("visiblePosi="+visiblePosi);
        // The request needs the visible card's view holder for its icon and progress bar; if that
        // card is not laid out yet, nothing starts.
        if(BlankCheckUtil.isValidIndex(mSafeInfoAdapter.getItemCount(), visiblePosi)){
            RecyclerView.ViewHolder holder = mMapinfoList.findViewHolderForAdapterPosition(visiblePosi);
            if(holder != null && holder instanceof SafeInfoAdapter.ViewHolder) {
                SafeInfoAdapter.ViewHolder safeInfoViewHolder = (SafeInfoAdapter.ViewHolder) holder;
                startLocationActive(currentTerminal, safeInfoViewHolder);
            }
        }
    }

    @Override
    public void startBkgLocation() {

        // Disposes any previous ticker first, so repeated calls keep a single refresh running.
        stopBkgLocation();

        if(currentTerminal == null){
            return;
        }

        // 每分钟刷新一次
        startBkgLocationDis = Observable.interval(60L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // 刷新 手表 后台 信息  电量 信号 刷新 adapter

                        if(mSafeInfoAdapter != null && mSafeInfoAdapter.getItemCount() > 0){
                            // Every 60 seconds the first completely visible card is rebound so its
                            // battery and signal display refresh.
                            int visiblePosi = mManager.findFirstCompletelyVisibleItemPosition();
                            if(visiblePosi != -1){
                                mSafeInfoAdapter.notifyItemChanged(visiblePosi);
                            }
                        }
                    }
                });
    }

    @Override
    public void stopBkgLocation(){
        if(startBkgLocationDis != null && !startBkgLocationDis.isDisposed()){
            startBkgLocationDis.dispose();
        }
    }

    /**
     * 切换当前选中的手表
     */
    @Override
    public void changeSelectedTerminal(Terminal t, boolean isOutSide) {

        // Tapping the watch that is already selected is ignored, but an outside change always goes
        // on so the list scrolls back to it.
        if(!isOutSide && currentTerminal != null && currentTerminal.terminalid.equals(t.terminalid)){ //点击当前手表，直接返回
            return;
        }

        // Starts the minute refresh if it is not already running.
        if(startBkgLocationDis == null || startBkgLocationDis.isDisposed()){
            startBkgLocation();
        }

        if (terminals != null) {
            // Refreshes t's network status and searches the list for its id; only the matching
            // position is scrolled to and updated, and a missing id changes nothing.
            for (int i = 0; i < terminals.size(); i++) {
                if (t != null) {
                    t.netWorkStatus = TerminalUtil.getTerminalNetWorkStatus(t.terminalid);
                }
                if (t.terminalid.equals(terminals.get(i).terminalid)) {
                    if (mMapinfoList != null) {

                        // The flag and index let the scroll listener skip the update it would
                        // otherwise repeat when the list settles on i.
                        isOutSideChanged = true;
                        indexPosition = i;

                        // An outside change posts the scroll so it runs after pending layout; a
                        // tap from the list scrolls at once.
                        if(isOutSide){
                            scrollToPosi(i);
                        }else{
                            mMapinfoList.scrollToPosition(i);
                        }

                        updateMapInfo(t);

                    }
                    return;
                }
            }
        }
    }

    private void scrollToPosi(final int position){
        // Out-of-range positions are ignored, so a stale index cannot reach the layout manager.
        if(mMapinfoList != null && mSafeInfoAdapter != null && BlankCheckUtil.isValidIndex(mSafeInfoAdapter.getItemCount(), position)){
            mMapinfoList.post(new Runnable() {
                @Override
                public void run() {
                    mMapinfoList.scrollToPosition(position);
                }
            });
        }
    }
    /**
     * 开始主动定位   按钮显示 进度条
     */
    private void startLocationActive(Terminal terminal, SafeInfoAdapter.ViewHolder viewHolder) {

        // Requests are refused until the map has seen its first camera change and the list is
        // visible.
        if (aMap == null || mMap == null || !isInitMap || !isShowList) {
            return;
        }

        try {
            // 更新点击时候的ui
            this.viewHolder = viewHolder;
            // A request already running is disposed, so a second tap restarts rather than doubles
            // the request.
            if(startLocation){
                stopTerminalLocation();
                startLocation = false;
            }

            startLocation = true;

            isUpdateLocationAnim = true;
            // Spins the refresh icon one turn every 600 ms until resetLocationButton cancels it;
            // the icon stays disabled meanwhile, so repeated taps are blocked.
            animator = ObjectAnimator.ofFloat(this.viewHolder.update_location_icon, "rotation", 0f, 360f);
            animator.setDuration(600);
            animator.setRepeatMode(ObjectAnimator.RESTART);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.start();
            this.viewHolder.update_location_icon.setEnabled(false);
            if(isInitMap){
                infoWindowSmall.setLocationStatus(true, 0, aMap);
            }

            if (mSafeInfoAdapter != null) {
                mSafeInfoAdapter.setLocationTerminaId(terminal.terminalid);
            }

            // 超时由 timer 控制并重置动画显示
            startLocation();
        }catch (Exception e){
            Logger.e(e);
        }
    }

    /**
     * Starts the 100 ms ticker that both animates the progress bar and enforces the request
     * timeout.
     */
    private void startTimer() {
        stopTimer();

        // Only card-started requests reset and show the bar; otherwise the ticker runs hidden.
        if(isUpdateLocationAnim){
            // 重置进度条信息
            location_active_pb.setProgress(0);
            ViewUtils.show(location_active_pb);
        }

        // 控制定位超时
        timer = Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    // Progress rises 60 per tick until 6000 (100 ticks, 10 s), then 20 per tick,
                    // so 8000 arrives after 100 more ticks and 12000 after 300, about 40 s in all.
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // 刷新进度条 走势
                        if(progress < 6000) {
                            progress +=60;
                        }else {
                            progress += 20;
                        }

                        if(isUpdateLocationAnim) {
                            // At exactly 8000 the info window switches its text once; the 20-step
                            // increments from 6000 land on 8000 exactly.
                            if (progress == 8000) {
                                infoWindowSmall.locationUploadText();
                            }
                            location_active_pb.setProgress(progress);
                        }
                        // Reaching maxProgress ends the request as a null result with callbackNum
                        // 0, which stops this ticker through resetLocationButton.
                        if (progress >= maxProgress) { //定位超时 直接返回
                            Logger.safeLog("主动定位超时");
                            locationResult(null, 0);
                        }
                    }
                });
    }

    /**
     * progress run 内部 run 结束动画
     */
    private void progressRunEnd() {

        // Fills the bar to full in 30 steps of 10 ms, then hides it; it runs after
        // resetLocationButton has zeroed the progress.
        progressRunEndDispose();

        if (location_active_pb != null && location_active_pb.getMax() > 0){
            ViewUtils.show(location_active_pb);

            int max = location_active_pb.getMax();
            int progress = location_active_pb.getProgress();

            // The remaining range is split into 30 steps; with progress 0 and max 12000 each step
            // adds 400.
            int maxItem = (max - progress) / 30;

            // Ticks start at 0, so ticks 0 to 29 add a step each and tick 30 snaps to max, hides
            // the bar and disposes itself.
            progressTimerDis = Observable.interval(10, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {

                            if(aLong >= 30){
                                location_active_pb.setProgress(location_active_pb.getMax());
                                ViewUtils.hide(location_active_pb);
                                progressRunEndDispose();
                            }else {
                                location_active_pb.setProgress(location_active_pb.getProgress() + maxItem);
                            }
                        }
                    });

            context.add(progressTimerDis);
        }
    }

    private void progressRunEndDispose(){
        if(progressTimerDis != null && !progressTimerDis.isDisposed()){
            progressTimerDis.dispose();
        }
    }

    private void resetLocationButton(int positiontype) {

        // The timeout ticker always stops, even when the request started without a card.
        stopTimer();

        if(isUpdateLocationAnim) {

            // Clears the progress, the adapter's locating marker and the icon spin, and re-enables
            // the refresh icon.
            location_active_pb.setProgress(0);

            if (mSafeInfoAdapter != null) {
                mSafeInfoAdapter.setLocationTerminaId("");
            }

            if (animator != null) {
                animator.cancel();
            }
            if (viewHolder != null) {
                if (viewHolder.update_location_icon != null) {
                    viewHolder.update_location_icon.setEnabled(true);
                }
                viewHolder.update_location_icon.clearAnimation();
                viewHolder.update_location_icon.setImageResource(R.drawable.update_location_status); // 更新图标
            }

            if(isInitMap){
                //更新定位小图标
                infoWindowSmall.setLocationStatus(false, positiontype, aMap);
            }

            // Status 2 marks a successful finish and plays the fill animation; 0 and 1 just leave
            // the bar reset.
            if (positiontype == 2) {
                progressRunEnd();
            }
        }

        // Marks the request finished and resets the counter to idle so later results are treated
        // as plain refreshes.
        startLocation = false;

        locationCount = -1;//重置定位次数

        stopTerminalLocation();
    }

    public void stopTimer() {
        // Hides the bar only when a ticker was actually running, then nulls the field so it reads
        // as idle.
        if (timer != null && !timer.isDisposed()) {
            ViewUtils.hide(location_active_pb);
            timer.dispose();
            timer = null;
        }
    }

    private InfoWindowSmall           infoWindowSmall;

    @Override
    public ViewGroup getInfoWindowContainer() {
        return infoWindowContainer;
    }

    public void dialPhone() {

        // Does nothing without a selected watch.
        if(currentTerminal != null) {
            AnalyticsUtil.record("SAFETY_CALL_C");

            // The helper is created once; its callback reads currentTerminal when it fires, and
            // setTerminal keeps the helper on the current watch.
            if(mCheckSilenceHelper == null){
                mCheckSilenceHelper = new CheckSilenceHelper(context, currentTerminal, new CheckSilenceHelper.OnCallBackFuncation() {
                    @Override
                    public void callback() {
                        if (currentTerminal != null) {
                            CallManager.callPhone(currentTerminal);
                        }
                    }
                });
            }
            mCheckSilenceHelper.setTerminal(currentTerminal);
            mCheckSilenceHelper.checkSilence();
        }
    }

    /**
     * 改变手表 在线信息  adapter
     */
    @Override
    public void updateNetworkState() {
        updateNetworkState(true);
    }

    /**
     * @param isNeedRefresh : 是否需要更新 UI
     */
    public void updateNetworkState(boolean isNeedRefresh) {
        // Compares each watch's cached status with a fresh lookup and writes back only changed
        // values; with isNeedRefresh only those cards are rebound.
        if (mSafeInfoAdapter != null && !BlankCheckUtil.isEmpty(terminals)) {

            int newStatus = 0;
            for (int i = 0; i < terminals.size(); i++) {
                Terminal terminal = terminals.get(i);
                if(terminal == null){
                    continue;
                }
                newStatus = TerminalUtil.getTerminalNetWorkStatus(terminal.terminalid);
                if(newStatus != terminal.netWorkStatus){

                    terminal.netWorkStatus = newStatus;

                    // 更新 状态
                    if(isNeedRefresh) {
                        mSafeInfoAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        stopTimer();

        super.onDestroy();
    }

    @Override
    public void setTerminalList(ArrayList<Terminal> terminals) {

        // A null list is ignored, keeping the previous list and selection.
        if (terminals == null) {
            return;
        }

        this.terminals = terminals;
        // Nothing is stored in the adapter or emitted until afterViews has created it.
        if (mSafeInfoAdapter != null) {

            for (Terminal t : this.terminals) {
                if(t == null){
                    continue;
                }
                t.netWorkStatus = TerminalUtil.getTerminalNetWorkStatus(t.terminalid);
            }

            mSafeInfoAdapter.setData(this.terminals);

            // The selected watch stays selected if its id is still listed; with no selection, the
            // first watch is chosen; if the selected id is gone, the selection is left as it was.
            if(this.terminals.size() > 0){

                if(currentTerminal != null){
                    for (int i = 0; i < this.terminals.size(); i++) {
                        if(currentTerminal.terminalid.equals(this.terminals.get(i).terminalid)){
                            updateMapInfo(this.terminals.get(i));
                            break;
                        }
                    }
                }else {
                    updateMapInfo(this.terminals.get(0));
                }
            }

            // Subscribers get the list after statuses and the map selection have been updated.
            getListLocationSub.onNext(this.terminals);
        }
    }

    @Override
    public Observable<List<Terminal>> getListLocation() {
        return getListLocationSub;
    }

    private void updateInfos(LocationResult.Data loc) {
        // Finds the watch the location belongs to, recentres, saves and redraws its card and info
        // window; a location whose id is not listed changes nothing.
        for (Terminal terminal1 : terminals) {
            if (terminal1.terminalid.equals(loc.terminalid)) {

                drawCenterLoc(loc);

                Logger.i("saveLocation              1");
                SaveTerminal.getInstance().saveLocation(terminal1.terminalid, loc);
                mSafeInfoAdapter.update(terminal1);
                if (null != aMap && isInitMap) {
                    infoWindowSmall.show(loc, aMap);
                } else {
                    infoWindowSmall.setData(loc);
                }
                break;
            }
        }
    }

    /**
     * 清除之前的中心点标记，并将地图中心移到当前定位点
     */
    private void drawCenterLoc(LocationResult.Data loc) {
        // 清除地图中心点位置对应icon

        if(centerMarker != null) {
            // Removes the previous centre marker before the map moves.
            centerMarker.destroy();
        }

        // Locations without usable coordinates leave the camera where it is.
        if(loc == null || loc.latLng == null || MapUtil.isNull(loc.latLng)){
            return;
        }

        MapUtil.setMapCenter(aMap, loc.latLng);
    }

    @Override
    public void updateAdapter() {
        if(mSafeInfoAdapter != null) {
            mSafeInfoAdapter.notifyDataSetChanged();
        }
    }

    public void navigation() {
        if(currentTerminal == null){
            return;
        }

        AnalyticsUtil.record("SAFETY_NAVI_C");
        // Navigation uses the stored location of the current watch and does nothing without one.
        final LocationResult.Data locationData = SaveTerminal.getInstance().getLocation(currentTerminal.terminalid);

        if(AppUtil.isNull(locationData)){
            return;
        }
        // 移除之前的弹窗。
        if (bottomDialog2 != null && bottomDialog2.isShowing()) {
            // An open sheet is dismissed so a second tap does not stack a second sheet.
            bottomDialog2.dismiss();
        }

        // 手机 安装的 map 应用

        final boolean installAmap = PlatformUtil.isAvilible(context, "com.autonavi.minimap");

        final boolean installBaidu = PlatformUtil.isAvilible(context, "com.baidu.BaiduMap");

        // With neither navigation app installed, a prompt built once is shown instead of the
        // sheet.
        if (!installAmap && !installBaidu) {

            if(uninstallMapDialog == null){
                uninstallMapDialog = new CustomDialog.Builder(context)
                        .setTitle(R.string.uninstall_map_app)
                        .setNegativeButton(R.string.get_it, null)
                        .build();
            }
            uninstallMapDialog.show();

            return;
        }

        // The sheet lists one option per installed app plus a cancel item; each option dismisses
        // the sheet after launching.
        CustomBottomDialog2.Builder builder = new CustomBottomDialog2.Builder(context);

        // 根据已安装的地图应用显示导航选项
        if (installAmap && !installBaidu) {
            builder.setFirstItem(R.string.gd_map_navigation, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (installAmap)
                        openAmapClient(locationData.latLng);

                    bottomDialog2.dismiss();
                }
            }).setThirdItem(R.string.hollywood_cancel, null);

        } else if (!installAmap && installBaidu) {
            builder.setFirstItem(R.string.bd_map_navigation, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (installBaidu)
                        openBaiduMapClient(locationData.latLng);
                    bottomDialog2.dismiss();
                }
            }).setThirdItem(R.string.hollywood_cancel, null);

        } else {
            builder.setFirstItem(R.string.gd_map_navigation, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (installAmap)
                        openAmapClient(locationData.latLng);
                    bottomDialog2.dismiss();
                }
            }).setSecondItem(R.string.bd_map_navigation, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (installBaidu)
                        openBaiduMapClient(locationData.latLng);
                    bottomDialog2.dismiss();
                }
            }).setThirdItem(R.string.hollywood_cancel, null);
        }

        // The click handlers dismiss bottomDialog2, which is assigned here before any click can
        // happen.
        bottomDialog2 = builder.build();

        bottomDialog2.show();

    }

    private void openAmapClient(LatLng locationData){
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // Builds the AMap client's navi URI from the stored coordinate as-is, with the dev and
            // style parameters set to 0.
            intent.setData(Uri.parse("androidamap://navi?sourceApplication="
                    + "安全手表" + "&lat="
                    + locationData.latitude
                    + "&lon=" + locationData.longitude+"&dev="
                    + "0" + "&style="
                    + "0"));
            intent.setPackage("com.autonavi.minimap");
            // Launching only when an activity resolves avoids an ActivityNotFoundException if the
            // app cannot handle the URI.
            if (intent.resolveActivity(context.getPackageManager()) != null)
                context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openBaiduMapClient(LatLng locationData){
        try {
            // The coordinate is converted with MapUtil.gcj2bd before it is put into the second
            // app's navi URI.
            double[] ds1 = MapUtil.gcj2bd(locationData.latitude, locationData.longitude);
            double[] ds2 = {ds1[0], ds1[1]};//终点
            String urlStr2 = "baidumap://map/navi?location=" + ds2[0] + "," + ds2[1];
            Intent it = new Intent();
            it.setData(Uri.parse(urlStr2));
            it.setPackage("com.baidu.BaiduMap");
            if (it.resolveActivity(context.getPackageManager()) != null)
                context.startActivity(it);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void mapScope() {
        // Opens the fence list for the selected watch; without one nothing happens.
        if (null == currentTerminal)
            return;

        FencingListActivity_.intent(context).terminal(currentTerminal).start();
    }

    public void changeMapViewType() {
        AnalyticsUtil.record("SAFETY_VIEW_C");
        // Toggles between the two stored map types, 0 and 2, saves the choice and applies it to
        // the map and icon.
        int newViewType = mAppDefault.getMapUISettings() == 0 ? 2 : 0;
        mAppDefault.setMapUISettings(newViewType);
        typeImage.setImageResource(newViewType == 2 ? R.drawable.icon_view_u_select : R.drawable.icon_view_u);
        MapUtil.setupMap(aMap, newViewType);
    }

    public void clickTestBut(){
        // Toggles the test log panel's visibility.
        if(logView.getVisibility() == View.VISIBLE){
            ViewUtils.hide(logView);
        }else{
            ViewUtils.show(logView);
        }
    }

    @Override
    public void addLog(String logInfo) {
        // Log lines accumulate in logData; the adapter and a bottom-anchored layout manager are
        // created on the first line, then refreshed with the same list.
        if(logData == null){
            logData = new ArrayList<>();
        }

        logData.add(logInfo);

        if(mLogAdapter == null){

            mLogAdapter = new LogAdapter(context, logData);

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setStackFromEnd(true);

            logView.setLayoutManager(manager);
            logView.setAdapter(mLogAdapter);
        }else{
            mLogAdapter.updateList(logData);
        }

        logScrollBottom();
    }

    @Override
    public void setData(SafeFragmentModel model, SafeFragment safeFragment) {
        // Must be called before any location request, since those use mModel and register
        // disposables with mSafeFragment.
        this.mModel = model;
        this.mSafeFragment = safeFragment;
    }

    /**
     * 测试界面log信息 滑到底部
     */
    private void logScrollBottom(){
        // Scrolls to the newest log line; an empty log is skipped, so the last index is never -1.
        if(logView != null && mLogAdapter != null){
            if(mLogAdapter.getItemCount() <= 0){
                return;
            }
            try {
                if (null == scrollBottomRun) {
                    scrollBottomRun = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                logView.smoothScrollToPosition(mLogAdapter.getItemCount() - 1);
                            }catch (Exception e){
                                Logger.e(e);
                            }
                        }
                    };
                }
                // Removing the pending runnable before posting merges a burst of log lines into
                // one scroll.
                logView.removeCallbacks(scrollBottomRun);
                logView.post(scrollBottomRun);
            }catch (Exception e){
                Logger.e(e);
            }
        }
    }

    public void mapRoute(){

        if(currentTerminal == null){
            return;
        }
        // Watches in the mode CommonUtil.isAudoLocationMode accepts open the track screen; the
        // rest open its settings screen.
        if (CommonUtil.isAudoLocationMode(currentTerminal.workmode)) {
            LocusActivity_.intent(context).terminal(currentTerminal).start();
        } else {

            LocusSettingActivity_.intent(context).terminal(currentTerminal).start();

        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this delegate, which holds the views bound to the public view
        // fields.
        return R.layout.layout_safe_fragment;
    }
}
