/*
 * Defines the fence screen's view side. Setters push the terminal, the fence, coordinates,
 * addresses and POI results into the view. The Observables emit user actions (save, delete,
 * locate, geosearch) that FencingActivity subscribes to, and resetDeleteBut receives each delete
 * outcome.
 */
package com.normezo.kwatchmanager.ui.fence;

import com.normezo.kwatchmanager.base.ViewDelegate;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.response.FencingListResult;

import io.reactivex.Observable;

public interface FencingViewDelegate extends ViewDelegate {
    void setData(FencingListResult.Data fencing);
    void setTerminal(Terminal terminal);

    /**
     * 获取逆地址编码
     */
    Observable<double[]> onGeoSearch();

    void setLocationResult(double longitude, double latitude);

    Observable<Object> onRequestLocation();

    Observable<FencingListResult.Data> onSave();
    /**
     * 删除围栏
     */
    Observable<FencingListResult.Data> delete();

    void setPoiLocation(String extra);

    void resetDeleteBut(boolean flag);

    void setGeoSearchResult(String result);

}
