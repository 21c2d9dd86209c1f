/*
 * Defines the data side of the fence screen. Add, update and delete return BasicResult streams,
 * and reverse geocoding returns an address string. A coordinate feed emits only while location is
 * running between requestLocation and stopLocation, and the activity stops it after each fix.
 */
package com.normezo.kwatchmanager.ui.fence;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.Model;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.FencingListResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public interface FencingModel extends Model {
    Observable<BasicResult> deleteFencing(FencingListResult.Data data);
    /**
     * 获取逆地址编码结果
     */
    ObservableSource<String> geoSearch(double latitude, double longitude);

    /**
     * 新增围栏
     */
    ObservableSource<BasicResult> add(FencingListResult.Data fencing, Terminal terminal);
    /**
     * 更新围栏
     */
    ObservableSource<BasicResult> update(FencingListResult.Data fencing, Terminal terminal);

    /**
     * 获取当前位置坐标
     */
    Observable<double[]> onLocationChanged();

    /**
     * 请求位置
     */
    void requestLocation();

    /**
     * 停止定位
     */
    void stopLocation();

}
