/*
 * Static network helpers for the watch-manager app. They build sorted, URL-encoded query strings,
 * download voice files to local storage through their own OkHttpClient, and request groups, the
 * latest location and the watch's network state through the shared NetworkClient's blocking socket
 * call. They also fetch the weekly sport report over HTTP. getGroupList, getLocation and
 * getWeekSportData block the calling thread, while the Observable methods do their work inside
 * subscribe, passed through TextHelpers.applyThreadTransform. Successful results are cached in
 * SaveTerminal, SaveCacheUtil or TerminalDefault.
 */
package com.normezo.kwatchmanager.utils;

import com.amap.api.maps.model.LatLng;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.bean.WeekSportInfoBean;
import com.normezo.kwatchmanager.bean.WeekSportParentInfoBean;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.entities.TerminalDefault;
import com.normezo.kwatchmanager.logic.GeocodeService;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.NetworkException;
import com.normezo.kwatchmanager.network.request.LocationParams;
import com.normezo.kwatchmanager.network.request.QueryGroupInfoParams;
import com.normezo.kwatchmanager.network.request.TerminalNetWorkStateParams;
import com.normezo.kwatchmanager.network.response.LocationResult;
import com.normezo.kwatchmanager.network.response.QueryGroupInfoResult;
import com.normezo.kwatchmanager.network.response.TerminalNetWorkStateResult;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BlankCheckUtil;
import okhttp3.Call;
import unnamed.HttpClientHolder;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.OkHttpClient;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import unnamed.TextHelpers;

public class AppNetwork {

	/**
	 * Read once when the class is initialised, so MyApplication must already hold its
	 * NetworkClient before AppNetwork is first touched.
	 */
	private static NetworkClient mNetworkClient = MyApplication.getInstance().getNetworkClient();
	/**
	 * Shared instance used only by getLocation; the other methods build a fresh AppDefault on each
	 * call.
	 */
	private static AppDefault mAppDefault = new AppDefault();

	/**
	 * Keys are sorted, so the same map always yields the same query string; e.g. {b:"x y", a:"1"}
	 * gives url?a=1&b=x+y, because URLEncoder turns a space into "+".
	 */
	public static String appendGetConfig(String url, Map<String, String> params){
		if(BlankCheckUtil.isEmptyMap(params)){
			return url;
		}
		List<String> keys = new ArrayList<>(params.keySet());
		Collections.sort(keys);
		StringBuffer sbf = new StringBuffer();
		for (int i = 0; i < keys.size(); i++) {
			// If encoding a value throws (a null value, for instance), that pair is silently
			// skipped and the loop goes on.
			try {
				String key = keys.get(i);
				String value = URLEncoder.encode(params.get(key), "UTF-8");
				if (i == keys.size() - 1) {
					sbf.append(key + "=" + value);
				} else {
					sbf.append(key + "=" + value + "&");
				}
			} catch (Exception e) {
			}
		}
		// When no pair could be encoded the URL is returned unchanged, with no "?" added.
		if(sbf.length() > 0){
			return TextHelpers.concatBuilder(url, "?").append(sbf.toString()).toString();
		}else {
			return url;
		}
	}

	/**
	 * 下载语音文件(不经过 NetworkClient)
	 * @param url 下载地址
	 */
	public static Observable<String> downVoice(final String url){
		return TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(ObservableEmitter<String> e) throws Exception {
				// A blank URL fails at once with a bare RuntimeException.
				if(BlankCheckUtil.isEmptyText(url)){
					ObservableEmitter<String> emitter = (ObservableEmitter) e;
					if(!emitter.isDisposed()){
						emitter.onError(new RuntimeException());
					}
					return;
				}
				// A value not starting with "http" is treated as an existing local path and
				// emitted as-is, without any download.
				if(!url.startsWith("http")){
					ObservableEmitter<String> emitter = (ObservableEmitter) e;
					if(!emitter.isDisposed()){
						emitter.onNext(url);
					}
					return;
				}
				// Double-checked lazy creation of the shared holder; its client is then created on
				// first use, outside the lock.
				if(HttpClientHolder.instance == null){
					synchronized (HttpClientHolder.class){
						if(HttpClientHolder.instance == null){
							HttpClientHolder.instance = new HttpClientHolder();
						}
					}
				}
				HttpClientHolder okHttpModule = HttpClientHolder.instance;
				if(okHttpModule.client == null){
					okHttpModule.client = new OkHttpClient.Builder().build();
				}
				OkHttpClient mapDataSource = okHttpModule.client;
				try{
					// The cache file name comes from the URL through getDownFileName, so repeated
					// calls for one URL map to one file.
					File file = new File(AppConstants.voiceFilePath, getDownFileName(url));
					final Request.Builder builder = new Request.Builder();
					builder.url(url);
					if(!file.getParentFile().exists()){
						file.getParentFile().mkdirs();
					}
					// A non-empty existing file counts as a cache hit and no request is made; an
					// empty leftover file is downloaded again.
					if(file.exists() && file.length() > 0){
						ObservableEmitter<String> emitter = (ObservableEmitter) e;
						if(!emitter.isDisposed()){
							emitter.onNext(file.getAbsolutePath());
						}
						return;
					}
					file.createNewFile();
					// Synchronous execute, so the download runs on whatever thread performs this
					// subscribe.
					Response response = ((Call)mapDataSource.newCall(builder.build())).execute();
					// On a non-success status the placeholder file is deleted, so it cannot linger
					// as an empty cache entry.
					if(!response.isSuccessful()){
						response.close();
						file.delete();
						ObservableEmitter<String> emitter = (ObservableEmitter) e;
						if(!emitter.isDisposed()){
							emitter.onError(new RuntimeException());
						}
						return;
					}
					byte[] buf = new byte[1024];
					InputStream inputStream = null;
					BufferedInputStream bufferedInputStream = null;
					RandomAccessFile randomAccessFile = null;
					try{
						inputStream = response.body().source().inputStream();
						bufferedInputStream = new BufferedInputStream(inputStream);
						// "rwd" mode writes file content synchronously to the storage device on
						// every write.
						randomAccessFile = new RandomAccessFile(file, "rwd");
						int len;
						while ((len = bufferedInputStream.read(buf)) != -1){
							randomAccessFile.write(buf,0,len);
						}
						randomAccessFile.close();
					}catch (Exception exception){
						// A partly written file is deleted so a later call re-downloads instead of
						// serving a truncated cache hit.
						Logger.e(exception);
						file.delete();
						ObservableEmitter<String> emitter = (ObservableEmitter) e;
						if(!emitter.isDisposed()){
							emitter.onError(exception);
						}
						return;
					}finally {
						if(inputStream != null){
							try{
								inputStream.close();
							}catch (IOException ignore){

							}
						}
						if(bufferedInputStream != null){
							try{
								bufferedInputStream.close();
							}catch (IOException ignore){

							}
						}
						if(randomAccessFile != null){
							try{
								randomAccessFile.close();
							}catch (IOException ignore){

							}
						}
					}
					// A zero-length result, such as from an empty body, is reported as an error
					// rather than emitted.
					if(file.exists() && file.length() > 0){
						ObservableEmitter<String> emitter = (ObservableEmitter) e;
						if(!emitter.isDisposed()){
							emitter.onNext(file.getAbsolutePath());
						}
						return;
					}else {
						ObservableEmitter<String> emitter = (ObservableEmitter) e;
						if(!emitter.isDisposed()){
							emitter.onError(new RuntimeException());
						}
						return;
					}
				}catch (Exception exception){

					Logger.e(exception);
					ObservableEmitter<String> emitter = (ObservableEmitter) e;
					if(!emitter.isDisposed()){
						emitter.onError(exception);
					}
					return;
				}
			}
		}));
	}

	public static String getDownFileName(String childid) {
		if (childid == null) {
			return "";
		}
		if(childid.startsWith("https://")){
			childid = childid.replace("https://", "");
		}
		if(childid.startsWith("http://")){
			childid = childid.replace("http://", "");
		}
		return BlankCheckUtil.toFileName(childid);
	}

	/**
	 * 网络获取群组
     */
	public static List<QueryGroupInfoResult.Data> getGroupList(String childrenid){
		// Blocking. A blank id returns an empty list without a request or any cache change.
		if(BlankCheckUtil.isEmptyText(childrenid)){
			return new ArrayList<>();
		}
		AppDefault defaultApp= new AppDefault();
		QueryGroupInfoParams params=new QueryGroupInfoParams(defaultApp.getUserid(),defaultApp.getUserkey(),childrenid);
		QueryGroupInfoResult result=mNetworkClient.socketBlockingRequest(QueryGroupInfoResult.class,params);
		// On success each userimageurl is rewritten through YunOss.getPrivateUrl before the list
		// is cached and returned. On a failed request, a non-zero code or an empty list, the
		// cached group is removed and an empty list returned, so callers cannot tell an error from
		// having no groups.
		if(result != null && result.code == 0 && result.result != null && !BlankCheckUtil.isEmptyList(result.result)){
			for (QueryGroupInfoResult.Data data : result.result) {
				data.userimageurl = YunOss.getInstance().getPrivateUrl(data.userimageurl);
			}
			SaveTerminal.getInstance().saveGroup(childrenid, result.result);
			return result.result;
		}else {
			SaveTerminal.getInstance().removeGroup(childrenid);
			return new ArrayList<>();
		}
	}

	/**
	 * 网络获取群组-obs
     */
	public static Observable<List<QueryGroupInfoResult.Data>> getGroupListObs(final String childrenid){
		// Wraps getGroupList; an empty list goes to TextHelpers.signalFailure instead of onNext,
		// so subscribers never receive an empty list.
		return TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<List<QueryGroupInfoResult.Data>>() {
			@Override
			public void subscribe(ObservableEmitter<List<QueryGroupInfoResult.Data>> e) throws Exception {
				List<QueryGroupInfoResult.Data> list = getGroupList(childrenid);
				if(!BlankCheckUtil.isEmptyList(list)){
					ObservableEmitter<List<QueryGroupInfoResult.Data>> emitter = (ObservableEmitter) e;
					if(!emitter.isDisposed()){
						emitter.onNext(list);
					}
				}else {
					ObservableEmitter<List<QueryGroupInfoResult.Data>> emitter = (ObservableEmitter) e;
					if(!emitter.isDisposed()){
						TextHelpers.signalFailure(emitter);
					}
				}
			}
		}));
	}

	/**
	 * 网络获取地址
     */
	public static LocationResult.Data getLocation(String childrenId){
		// No blank check on childrenId here; only the user key is sent with it.
		LocationParams params = new LocationParams(mAppDefault.getUserkey(), childrenId);
		LocationResult result = mNetworkClient.socketBlockingRequest(LocationResult.class, params);

		// Only the first entry of the result list is used.
		if(result != null && result.code == 0 && result.result != null && result.result.size() != 0){
			LocationResult.Data data = result.result.get(0);
			// Coordinates arrive as integers scaled by 1,000,000; e.g. googleLat 39904200 becomes
			// 39.9042.
			data.latLng = new LatLng(data.googleLat / 1000000.0, data.googleLng / 1000000.0);
			// Reverse geocoding runs synchronously; index 0 holds the township and index 1 the
			// address, and a null array leaves both empty.
			String[] address = GeocodeService.getInstance().aMapRegeocodeSearchArray(data.latLng.latitude, data.latLng.longitude);
			if(address == null){
				data.township = "";
				data.address = "";
			}else {
				data.township = address[0];
				data.address = address[1];
			}
			// The location is cached only on success; a failure returns null and leaves the cache
			// as it was.
			SaveCacheUtil.setCacheLocation(data);
			return data;
		}else {
			return null;
		}
	}

	/**
	 * 获取手表联网状态
     */
	public static Observable<Integer> getTerminalNetworkState(final String terminalId){
		// A blank id returns an error Observable straight away, without a request or the thread
		// transform.
		if(BlankCheckUtil.isEmptyText(terminalId)){
			return Observable.error(new NetworkException());
		}else {
			return TextHelpers.applyThreadTransform(Observable.create(new ObservableOnSubscribe<Integer>() {
				@Override
				public void subscribe(ObservableEmitter<Integer> e) throws Exception {
					AppDefault appDefault = new AppDefault();
					String userid = appDefault.getUserid();
					String userkey = appDefault.getUserkey();
					TerminalDefault terminalDefault = new TerminalDefault(terminalId);
					TerminalNetWorkStateParams params = new TerminalNetWorkStateParams(userid, userkey, terminalId);
					TerminalNetWorkStateResult result = mNetworkClient.socketBlockingRequest(TerminalNetWorkStateResult.class, params);
					// The state is stored in TerminalDefault only on success; on failure the
					// previously stored value stays and subscribers get a failure signal.
					if (result != null && result.code == 0 && result.result != null) {
						terminalDefault.setTerminalNetWorkStatus(result.result.networkstate);
						ObservableEmitter<Integer> emitter = (ObservableEmitter) e;
						if(!emitter.isDisposed()){
							emitter.onNext(result.result.networkstate);
						}
					} else {
						ObservableEmitter<Integer> emitter = (ObservableEmitter) e;
						if(!emitter.isDisposed()){
							TextHelpers.signalFailure(emitter);
						}
					}
				}
			}));
		}
	}

	/**
	 * 获取健康周报
	 */
	public static WeekSportInfoBean getWeekSportData(Terminal terminal, long nowLastTime, String token) {
		// A null terminal or a negative time returns null before any request.
		if (terminal == null || nowLastTime < 0) {
			return null;
		}
		WeekSportInfoBean weekSportInfoBean = null;
		try {
			String url = AppConstants.NORMEZO_HOST_REL + "friend/common/datas/" + terminal.childrenid + "/healthData";
			HashMap<String, String> postMap = new HashMap<>();
			postMap.put("originalAppName", "com.normezo.kwatchmanager");
			postMap.put("exportKey", "SPORT_WEEK_REPORT");
			// nowLastTime is in milliseconds and is sent in whole seconds; e.g. 12345 becomes
			// "12".
			postMap.put("exportTime", String.valueOf(nowLastTime / 1000));
			postMap.put("sub", "WEEK");
			// After sorting, the query order is exportKey, exportTime, originalAppName, sub.
			url = appendGetConfig(url, postMap);
			HashMap<String, String> tokenHeaderMap = new HashMap<>();
			tokenHeaderMap.put("Apptoken", token);
			// The current time in milliseconds serves as the request id.
			tokenHeaderMap.put("X-Request-Id", String.valueOf(System.currentTimeMillis()));
			WeekSportParentInfoBean weekSportParentInfoBean = mNetworkClient.http(url, WeekSportParentInfoBean.class, tokenHeaderMap);
			if (weekSportParentInfoBean != null && !BlankCheckUtil.isEmptyText(weekSportParentInfoBean.details)) {
				// details carries a JSON string nested in the response, so it is parsed separately
				// with the client's Gson; the report metadata is then copied over from the outer
				// object.
				weekSportInfoBean = mNetworkClient.getGson().fromJson(weekSportParentInfoBean.details, WeekSportInfoBean.class);
				if (weekSportInfoBean != null) {
					weekSportInfoBean.userId = weekSportParentInfoBean.userId;
					weekSportInfoBean.exportKey = weekSportParentInfoBean.exportKey;
					weekSportInfoBean.exportTime = weekSportParentInfoBean.exportTime;
					weekSportInfoBean.lastUpdatedTime = weekSportParentInfoBean.lastUpdatedTime;
				}
			}
		} catch (Exception e) {
			Logger.e(e);
			return null;
		}
		return weekSportInfoBean;
	}
}
