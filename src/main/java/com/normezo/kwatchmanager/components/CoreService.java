/*
 * A bound service that clients talk to only through a Messenger: handleMessage adds or removes
 * client reply Messengers in a location set and a pedometer set, records the selected terminal,
 * and takes the terminal list. Cached location, step and weather data are kept per terminal id and
 * sent back to clients as MSG_*_CALL_BACK messages, with the payload under PARAM_1. A
 * terminal-list message restarts two RxJava interval timers, one polling push data and one polling
 * the watch's network state. The fetch helpers go through networkClient, which onCreate sets, so
 * onCreate must run before any request.
 */
package com.normezo.kwatchmanager.components;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import com.amap.api.maps.model.LatLng;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.IHandler;
import com.normezo.kwatchmanager.base.StaticHandler;
import com.normezo.kwatchmanager.entities.HFForecastWeather;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.entities.TerminalDefault;
import com.normezo.kwatchmanager.entities.Weather;
import com.normezo.kwatchmanager.logic.GeocodeService;
import com.normezo.kwatchmanager.logic.PushManager;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.LocationParams;
import com.normezo.kwatchmanager.network.request.QueryStepDayListParams;
import com.normezo.kwatchmanager.network.request.SyncTimeParams;
import com.normezo.kwatchmanager.network.request.TerminalNetWorkStateParams;
import com.normezo.kwatchmanager.network.response.LocationResult;
import com.normezo.kwatchmanager.network.response.QueryStepDayListResult;
import com.normezo.kwatchmanager.network.response.TerminalNetWorkStateResult;
import com.normezo.kwatchmanager.network.socket.BetterSocketEngine;
import com.normezo.kwatchmanager.network.socket.StringSocketEngine;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.CommonUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.SaveCacheUtil;
import com.normezo.kwatchmanager.utils.UserDefault;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BlankCheckUtil;
import unnamed.TextHelpers;
import unnamed.ThreadHelper;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observer;
import com.google.gson.reflect.TypeToken;
import io.reactivex.disposables.Disposable;

public class CoreService extends Service implements IHandler{

    /**
     * Bundle key for every payload in both directions: the selected terminal, the terminal array,
     * and the callback data sent back to clients.
     */
    public static final String PARAM_1 = "param_1";
    /**
     * Both values are in milliseconds, so ONE_HOUR is 3,600,000.
     */
    private static final long ONE_MINUTE = 60 * 1000;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;

    public static final int MSG_WHAT_TERMINAL_LIST = 1000;//传入终端列表
    public static final int MSG_REGISTER_LISTENER = 1001;//注册状态监听
    public static final int MSG_REGISTER_LOCATION_LISTENER = 1002;//注册定位监听
    public static final int MSG_REGISTER_PEDOMETER_LISTENER = 1003;//注册计步监听
    public static final int MSG_UN_REGISTER_LISTENER = 1004;//取消注册状态监听
    public static final int MSG_SET_SELECTED_TERMINAL = 1005;//设置当前选择终端
    public static final int MSG_LOCATION_CALL_BACK = 1006;//定位回调
    public static final int MSG_PEDOMETER_CALL_BACK = 1007;//计步回调
    public static final int MSG_WEATHER_CALL_BACK = 1008;//天气回调

    /**
     * Static, so cached weather outlives this service instance for the life of the process. Keyed
     * by terminal id; getWeather treats an entry as fresh for one hour.
     */
    public static SimpleArrayMap<String,Weather> lastWeather = new SimpleArrayMap<>();

    private Terminal selectedTerminal;
    /**
     * Replaced by each terminal-list message; the network-state poll does nothing while this is
     * null or empty.
     */
    private Terminal[] terminaList;
    /**
     * userid and userkey are read in onCreate and read again on each terminal-list message;
     * getTerminalNetWorkState uses its own local copies instead.
     */
    private String userid;
    private String userkey;
    /**
     * disposable holds the push-data poll and disposable4 the network-state poll, both set in
     * resetPushDataTimer; stopAllTimer disposes all four.
     */
    private Disposable disposable;
    private Disposable disposable2;
    private Disposable disposable3;
    private Disposable disposable4;

    private NetworkClient networkClient;
    /**
     * onBind returns this Messenger's binder, so every client message is handled by the
     * StaticHandler built from this service.
     */
    private final Messenger mMessenger = new Messenger(new StaticHandler(this));
    /**
     * HashSets, so registering the same replyTo again makes add return false; handleMessage uses
     * that to send cached replies only on the first registration.
     */
    private Set<Messenger> locationListeners = new HashSet();
    private Set<Messenger> pedometerListeners = new HashSet();
    /**
     * Per-terminal caches keyed by terminal id; syncTimeInfo holds the wall-clock millis of the
     * last time-sync request and throttles syncTime.
     */
    private SimpleArrayMap<String,LocationResult.Data> lastLocation = new SimpleArrayMap<>();
    private SimpleArrayMap<String,QueryStepDayListResult.Data> lastPedometer = new SimpleArrayMap<>();
    private SimpleArrayMap<String,Long> syncTimeInfo = new SimpleArrayMap<>();
    /**
     * Produces the day strings used both for the step query bounds and for matching StepItem.time
     * in getTodayStep.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    /**
     * Returns null when the request fails, the code is non-zero, or the result list is empty;
     * otherwise only the first entry is used.
     */
    private LocationResult.Data getLocation(String terminalid){
        LocationParams param = new LocationParams(userkey,terminalid);
        LocationResult result = networkClient.socketBlockingRequest(LocationResult.class,param);
        if(result == null || result.code != 0 || result.result.size() == 0){
            return null;
        }

        LocationResult.Data cacheLocationData = result.result.get(0);

        // The server sends coordinates scaled by one million, so a raw 39904200 becomes 39.9042
        // degrees.
        double lat = cacheLocationData.googleLat/1e6;
        double lng = cacheLocationData.googleLng/1e6;

        cacheLocationData.latLng = new LatLng(lat,lng);

        // Index 0 is used as the township and index 1 as the address; a null result stores empty
        // strings, so those fields are never left null here.
        String[] aMapRegeocodeSearchArray = GeocodeService.getInstance().aMapRegeocodeSearchArray(cacheLocationData.latLng.latitude,cacheLocationData.latLng.longitude);
        if(aMapRegeocodeSearchArray == null){
            cacheLocationData.township = "";
            cacheLocationData.address = "";
        }else{
            cacheLocationData.township = aMapRegeocodeSearchArray[0];
            cacheLocationData.address = aMapRegeocodeSearchArray[1];
        }

        // The entry is saved to the cache before it is returned.
        SaveCacheUtil.setCacheLocation(cacheLocationData);

        return cacheLocationData;
    }

    /**
     * The query window covers seven calendar days: six days back from now at 00:00:00 through the
     * end of today.
     */
    private QueryStepDayListResult.Data getPedometer(String terminalid){
        String todayDate = dateFormat.format(new Date());
        String endtime = TextHelpers.concat2(todayDate, " 23:59:59");
        // 6 * 24 * ONE_HOUR is 518,400,000 ms. Going back from now and then keeping only the date
        // part gives the start of day D-6.
        String starttime = dateFormat.format(new Date(System.currentTimeMillis() - 6 * 24 * ONE_HOUR)) + " 00:00:00";

        QueryStepDayListParams param= new QueryStepDayListParams(userkey,terminalid,starttime,endtime);

        QueryStepDayListResult queryStepDayListResult = networkClient.socketBlockingRequest(QueryStepDayListResult.class,param);

        if(queryStepDayListResult == null || queryStepDayListResult.code != 0){
            return null;
        }

        // Stamps the terminal id and the window end onto the returned data so the receiver knows
        // which terminal and which period it describes.
        queryStepDayListResult.result.terminalid = terminalid;
        queryStepDayListResult.result.endtime = endtime;

        queryStepDayListResult.result.todayStep = getTodayStep(queryStepDayListResult.result,todayDate);

        return queryStepDayListResult.result;
    }

    /**
     * Reads the user and the current terminal fresh from storage on each call, not from the
     * fields, and does nothing when no current terminal is set. It is called from the interval
     * timer, so it runs on RxJava's computation scheduler.
     */
    private void getTerminalNetWorkState(){
        AppDefault appDefault = new AppDefault();
        String userid = appDefault.getUserid();
        String userkey = appDefault.getUserkey();
        String currentTerminalId = new UserDefault(userid).getCurrentTerminalId();
        if(TextUtils.isEmpty(currentTerminalId)){
            return;
        }
        TerminalDefault terminalDefault = new TerminalDefault(currentTerminalId);

        TerminalNetWorkStateParams param = new TerminalNetWorkStateParams(userid,userkey,currentTerminalId);
        TerminalNetWorkStateResult result = networkClient.socketBlockingRequest(TerminalNetWorkStateResult.class,param);
        if(result == null || result.code != 0 || result.result == null){
            return;
        }

        // networkstate 10 is logged as powered off and 1 as online; any other value is logged as
        // offline.
        Logger.i(TextHelpers.newStringBuilder("手表状态=").append(result.result.networkstate == 10 ? "关机" : (result.result.networkstate == 1 ? "在线" : "离线")).toString());

        // The raw state code is stored in the current terminal's TerminalDefault.
        terminalDefault.setTerminalNetWorkStatus(result.result.networkstate);
    }

    /**
     * Scans daylist in a linear pass and returns the step count of the first entry whose time
     * equals todayDate. It returns 0 when the list is null or no entry matches; for example, with
     * only entries for D-2 and D-1, today's count is 0.
     */
    private int getTodayStep(QueryStepDayListResult.Data pedometer,String todayDate){
        if(pedometer.daylist == null){
            return 0;
        }

        int len = pedometer.daylist.size();

        for(int i=0;i<len;i++){
            QueryStepDayListResult.StepItem stepItem = pedometer.daylist.get(i);
            if(stepItem.time.equals(todayDate)){
                return stepItem.stepcount;
            }
        }

        return 0;
    }

    private void getWeather(String terminalid, double latitude, double longitude){
        // city[0] and city[1] are joined into cityAndDistrict, which becomes the cache key for the
        // freshness test below.
        String[] city = GeocodeService.getInstance().getCity(latitude, longitude,true);
        if(city == null){
            return;
        }

        final Weather weather = lastWeather.get(terminalid);

        // A new request is skipped only when the cache is under an hour old and the place is
        // unchanged. An entry refreshed 30 minutes ago for the same city and district returns
        // early; a change of district fetches again.
        if(weather != null){
            if(System.currentTimeMillis() - weather.refreshTimeMillis < 1 * ONE_HOUR){
                if(weather.cityAndDistrict.equals(city[0] + city[1])){
                    return;
                }
            }
        }

        // A new socket engine is built for each weather request.
        BetterSocketEngine clientEngine = new BetterSocketEngine(new StringSocketEngine("203.0.113.10",11645));

        String requestWeatherStr = TextHelpers.newStringBuilder("{\"cmd\":\"getheweatherbycity\",\"city\":\"").append(city[0]).append("\",\"citytwo\":\"").append(city[1]).append("\"}").toString();

        Logger.n(requestWeatherStr);

        // A null response or a failed parse leaves the cached weather unchanged.
        String str = (String) clientEngine.request(requestWeatherStr);

        if(str == null){
            return;
        }

        final Weather w = parseResult(str);

        if(w == null){
            return;
        }

        // These stamps must be set before caching, because the next call's freshness check reads
        // refreshTimeMillis and cityAndDistrict.
        w.terminalid = terminalid;
        w.cityAndDistrict = city[0] + city[1];
        w.refreshTimeMillis = System.currentTimeMillis();

        lastWeather.put(terminalid,w);

        // There is no separate weather listener set: every location listener is told, and the loop
        // runs through ThreadHelper's post.
        ThreadHelper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                for(Messenger messenger : locationListeners){
                    weatherReply(messenger,w);
                }
            }
        });
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // networkClient must be set here before any message triggers a request, because every
        // fetch helper dereferences it.
        networkClient = MyApplication.getInstance().getNetworkClient();
        AppDefault appDefault = new AppDefault();
        userid = appDefault.getUserid();
        userkey = appDefault.getUserkey();

    }

    /**
     * Any exception while sending, such as a dead client, is printed and swallowed, so the loops
     * over listeners carry on to the next Messenger.
     */
    private void locationReply(Messenger messenger, LocationResult.Data data){
        try {
            Bundle b = new Bundle();
            b.putParcelable(PARAM_1, data);
            Message msg = Message.obtain(null, MSG_LOCATION_CALL_BACK);
            msg.setData(b);
            messenger.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * refreshTimeMillis is stamped when the post runs; resetLocationAndPedometerTimer uses it for
     * its one-minute freshness test.
     */
    private void onLocationChange(final LocationResult.Data data,final String terminalid){
        ThreadHelper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                data.refreshTimeMillis = System.currentTimeMillis();

                lastLocation.put(terminalid,data);

                for(Messenger messenger : locationListeners){
                    locationReply(messenger,data);
                }
            }
        });
    }

    /**
     * Same flow as onLocationChange, but it feeds the pedometer cache and the pedometer listener
     * set.
     */
    private void onPedometerChange(final QueryStepDayListResult.Data data,final String terminalid){
        ThreadHelper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                data.refreshTimeMillis = System.currentTimeMillis();

                lastPedometer.put(terminalid,data);

                for(Messenger messenger : pedometerListeners){
                    pedometerReply(messenger,data);
                }
            }
        });
    }

    private void pedometerReply(Messenger messenger,QueryStepDayListResult.Data data){
        try {
            Bundle b = new Bundle();
            b.putParcelable(PARAM_1, data);
            Message msg = Message.obtain(null, MSG_PEDOMETER_CALL_BACK);
            msg.setData(b);
            messenger.send(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void weatherReply(Messenger messenger,Weather weather){
    }

    /**
     * Expects a root object whose first key holds an array, with the first element carrying
     * daily_forecast, basic.city and suggestion.sport.txt. If any part is missing, an exception is
     * thrown, printed, and null is returned.
     */
    private Weather parseResult(String str){
        try {
            String city;
            JSONObject root;
            JSONArray array;
            Logger.n("result=" + str);
            root = new JSONObject(str);
            // Only the first key from the iterator is read, so the root is expected to hold a
            // single key.
            String key = (String) root.keys().next();
            array = root.getJSONArray(key);
            root = array.getJSONObject(0);
            // The check looks at the raw response text, not only at the element just selected.
            if(!str.contains("daily_forecast")){
                return null;
            }

            array = root.getJSONArray("daily_forecast");

            city = root.getJSONObject("basic").getString("city");

            Weather weather = new Weather();

            weather.cityName = city;

            // The TypeToken keeps the generic List<HFForecastWeather> type so Gson can build typed
            // forecast items.
            Type type = new TypeToken<List<HFForecastWeather>>() {}.getType();
            Logger.n(array.toString());
            weather.daily_forecast = (List) networkClient.getGson().fromJson(array.toString(), type);
            weather.sportInfo = root.getJSONObject("suggestion").getJSONObject("sport").getString("txt");

            return weather;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each call disposes the running subscriptions before starting new ones, so repeated
     * terminal-list messages replace the timers instead of stacking them.
     */
    private void resetPushDataTimer(Terminal[] terminaList){
        this.terminaList = terminaList;
        AppDefault appDefault = new AppDefault();
        userid = appDefault.getUserid();
        userkey = appDefault.getUserkey();

        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }

        // The first tick comes after a delay from randomBetween(2000,4000) ms, then one tick every
        // 180,000 ms (3 minutes).
        disposable = Observable.interval(BlankCheckUtil.randomBetween(2000,4000),3 * ONE_MINUTE,TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                PushManager.getPushData();
            }
        });

        if(disposable4 != null && !disposable4.isDisposed()){
            disposable4.dispose();
        }

        // Ticks every 30,000 ms. terminaList is read through CoreService.this on each tick, so a
        // later list replacement is picked up.
        disposable4 = Observable.interval(BlankCheckUtil.randomBetween(4000,6000),30 * 1000,TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if(CoreService.this.terminaList != null && CoreService.this.terminaList.length > 0){
                    getTerminalNetWorkState();
                }
            }
        });
    }

    /**
     * Sends the selected terminal's cached location regardless of its age, unlike
     * resetLocationAndPedometerTimer, which needs it to be under a minute old.
     */
    private void tryLocationReply(Messenger messenger){
        if(selectedTerminal != null){
            final LocationResult.Data data = lastLocation.get(selectedTerminal.terminalid);
            if(data != null){
                locationReply(messenger,data);
            }
        }
    }

    private void tryWeatherReply(Messenger messenger){
        if(selectedTerminal != null){
            final Weather weather = lastWeather.get(selectedTerminal.terminalid);
            if(weather != null){
                weatherReply(messenger,weather);
            }
        }
    }

    /**
     * Replies only for terminals whose pedometer flag is 1.
     */
    private void tryPedometerReply(Messenger messenger){
        if(selectedTerminal != null){
            if(selectedTerminal.pedometer == 1){
                QueryStepDayListResult.Data data = lastPedometer.get(selectedTerminal.terminalid);
                if(data != null){
                    pedometerReply(messenger,data);
                }
            }
        }
    }

    /**
     * After a terminal is selected, this pushes cached location under a minute old and cached
     * weather of any age to location listeners. For a terminal with pedometer 1 it also pushes
     * step data under a minute old. A location refreshed 90 seconds ago is not sent, and stale or
     * missing step data sets needReloc, which disposes disposable2.
     */
    private void resetLocationAndPedometerTimer(){
        if(selectedTerminal == null){
            Logger.n("selectedTerminal == null");
            return;
        }

        boolean needReloc = false;

        final LocationResult.Data locResult = lastLocation.get(selectedTerminal.terminalid);
        if(locResult != null && System.currentTimeMillis() - locResult.refreshTimeMillis < ONE_MINUTE) {
            for(Messenger messenger : locationListeners){
                locationReply(messenger,locResult);
            }
        }

        final Weather weather = lastWeather.get(selectedTerminal.terminalid);
        if(weather != null) {
            for(Messenger messenger : locationListeners){
                weatherReply(messenger,weather);
            }
        }

        if(selectedTerminal.pedometer == 1){
            final QueryStepDayListResult.Data stepResult = lastPedometer.get(selectedTerminal.terminalid);
            if(stepResult != null && System.currentTimeMillis() - stepResult.refreshTimeMillis < ONE_MINUTE) {
                for(Messenger messenger : pedometerListeners){
                    pedometerReply(messenger,stepResult);
                }
            }else{
                needReloc = true;
            }
        }

        if(needReloc){
            if(disposable2 != null && !disposable2.isDisposed()) {
                disposable2.dispose();
            }
        }else{
            return;
        }

    }

    /**
     * Called from onDestroy so no interval keeps running after the service is gone.
     */
    private void stopAllTimer(){
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }

        if(disposable2 != null && !disposable2.isDisposed()){
            disposable2.dispose();
        }

        if(disposable3 != null && !disposable3.isDisposed()){
            disposable3.dispose();
        }

        if(disposable4 != null && !disposable4.isDisposed()){
            disposable4.dispose();
        }
    }

    /**
     * Runs only for a selected terminal whose workmode passes isAudoLocationMode, and at most once
     * per terminal every 10 seconds. Calls at 0 s and 8 s send once; a call at 12 s sends again.
     * The time is recorded before the request, so a failed request still starts the 10-second
     * wait.
     */
    private void syncTime(){
        if(selectedTerminal != null && CommonUtil.isAudoLocationMode(selectedTerminal.workmode)){
            Long preSyncTimeMillis = syncTimeInfo.get(selectedTerminal.terminalid);
            long currentTimeMillis = System.currentTimeMillis();
            if(preSyncTimeMillis == null || currentTimeMillis - preSyncTimeMillis > 10000){
                syncTimeInfo.put(selectedTerminal.terminalid,currentTimeMillis);
                // The result and any error are ignored; this is fire-and-forget.
                TextHelpers.applyThreadTransform(networkClient.socketRequest(BasicResult.class,new SyncTimeParams(userkey,userid,selectedTerminal.terminalid))).subscribe(new Observer<BasicResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BasicResult basicResult) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // A full registration puts replyTo in both sets and sends the cached data only for the
            // sets where it was newly added.
            case MSG_REGISTER_LISTENER:
                syncTime();
                if(locationListeners.add(msg.replyTo)){
                    tryLocationReply(msg.replyTo);
                    tryWeatherReply(msg.replyTo);
                }
                if(pedometerListeners.add(msg.replyTo)){
                    tryPedometerReply(msg.replyTo);
                }
                break;
            case MSG_WHAT_TERMINAL_LIST:
                resetPushDataTimer((Terminal[]) msg.getData().getParcelableArray(PARAM_1));
                break;
            case CoreService.MSG_REGISTER_LOCATION_LISTENER:
                if(locationListeners.add(msg.replyTo)){
                    tryLocationReply(msg.replyTo);
                    tryWeatherReply(msg.replyTo);
                }

                break;
            case CoreService.MSG_REGISTER_PEDOMETER_LISTENER:
                if(pedometerListeners.add(msg.replyTo)){
                    tryPedometerReply(msg.replyTo);
                }
                break;
            // Removes the sender from both sets; a replyTo that was never registered changes
            // nothing.
            case MSG_UN_REGISTER_LISTENER:
                locationListeners.remove(msg.replyTo);
                pedometerListeners.remove(msg.replyTo);
                break;
            case MSG_SET_SELECTED_TERMINAL:
                // The sender is registered here without the try*Reply calls, because
                // resetLocationAndPedometerTimer then broadcasts fresh cache to all listeners.
                locationListeners.add(msg.replyTo);
                pedometerListeners.add(msg.replyTo);
                // selectedTerminal must be set before syncTime and the reset, since both read it.
                this.selectedTerminal = msg.getData().getParcelable(PARAM_1);
                syncTime();
                resetLocationAndPedometerTimer();
                break;
        }
    }



    /**
     * Stops all timers and drops all listeners. The instance caches go with the service, while the
     * static lastWeather is kept.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAllTimer();
        locationListeners.clear();
        pedometerListeners.clear();
    }
}
