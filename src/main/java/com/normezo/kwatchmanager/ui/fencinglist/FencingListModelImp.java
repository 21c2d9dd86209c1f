/*
 * Loads a terminal's fences and deletes a fence by sending socket requests with the stored user
 * key through the app's network client. getFencings keeps the list only when the response code is
 * 0, and runs process on it first, which turns each fencingdesc string into centre coordinates
 * plus either a radius or a width and height; any other code gives an empty list. Both calls are
 * wrapped by TextHelpers.applyThreadTransform.
 */
package com.normezo.kwatchmanager.ui.fencinglist;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.SimpleModel;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.logic.GeocodeService;
import com.normezo.kwatchmanager.network.request.DeleteFencingParams;
import com.normezo.kwatchmanager.network.request.FencingListParams;
import com.normezo.kwatchmanager.network.response.FencingListResult;
import com.normezo.kwatchmanager.utils.AppDefault;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import unnamed.TextHelpers;

public class FencingListModelImp extends SimpleModel implements FencingListModel {
    /**
     * Read once at construction, so this instance keeps the user key it started with.
     */
    private final String userkey;

    private final GeocodeService geocodeService;

    public FencingListModelImp() {
        userkey = new AppDefault().getUserkey();
        geocodeService = GeocodeService.getInstance();
    }

    @Override
    public Observable<List<FencingListResult.Data>> getFencings(String terminalid) {
        return TextHelpers.applyThreadTransform(MyApplication.getInstance().getNetworkClient()
                .socketRequest(FencingListResult.class, new FencingListParams(userkey, terminalid))
                .map(new Function<FencingListResult, List<FencingListResult.Data>>() {
                    @Override
                    public List<FencingListResult.Data> apply(final FencingListResult fencingListResult) throws Exception {
                        if (fencingListResult.code == 0) {
                            process(fencingListResult.result);
                            return fencingListResult.result;
                        } else {
                            return new ArrayList<FencingListResult.Data>();
                        }
                    }
                }));
    }

    private void process(List<FencingListResult.Data> data) {
        for (FencingListResult.Data datum : data) {
            if (datum.fencingtype == 1) {
                // Type 1 fencingdesc is lat,lng,radius with coordinates in millionths of a degree:
                // 31230000,121470000,200 gives a centre of 31.23, 121.47 and a radius of 200. The
                // string is split again for each field.
                datum.centerLat = Double.valueOf(datum.fencingdesc.split(",")[0]) / 1E6;
                datum.centerLng = Double.valueOf(datum.fencingdesc.split(",")[1]) / 1E6;
                datum.radius = Double.valueOf(datum.fencingdesc.split(",")[2]).intValue();
            } else {
                // Any other type is a ;-separated list of lat,lng points; only the first three are
                // read, so the list must hold at least three.
                String[] latlngs = datum.fencingdesc.split(";");
                List<LatLng> lls = new ArrayList<LatLng>();
                for (int i = 0; i < latlngs.length; i++) {
                    lls.add(format(latlngs[i]));
                }
                // The centre longitude is the midpoint of points 1 and 2, and the centre latitude
                // is the midpoint of points 0 and 1.
                datum.centerLng = lls.get(2).longitude + (lls.get(1).longitude - lls.get(2).longitude) / 2;
                datum.centerLat = lls.get(1).latitude + (lls.get(0).latitude - lls.get(1).latitude) / 2;

                //按10米四舍五入
                datum.width = (int) (AMapUtils.calculateLineDistance(lls.get(1), lls.get(2)) / 10f + 0.5) * 10;
                // Height is measured from point 1 to point 0, and width, on the line above, from
                // point 1 to point 2.
                datum.height = (int) (AMapUtils.calculateLineDistance(lls.get(1), lls.get(0)) / 10f + 0.5) * 10;

                // Both sides are capped at 1000 after rounding: a side of 1234.0 m becomes 1230
                // and then 1000, while a side of 84.7 m becomes 80.
                datum.width = datum.width > 1000 ? 1000 : datum.width;
                datum.height = datum.height > 1000 ? 1000 : datum.height;
            }
        }
    }


    /**
     * Parses one lat,lng pair given in millionths of a degree into degrees.
     */
    private static LatLng format(String latlng) {
        String[] temp = latlng.split(",");
        return new LatLng(Double.parseDouble(temp[0]) / 1E6, Double.parseDouble(temp[1]) / 1E6);
    }


    @Override
    public Observable<BasicResult> deleteFencing(FencingListResult.Data tmp) {
        return TextHelpers.applyThreadTransform(MyApplication.getInstance().getNetworkClient()
                .socketRequest(BasicResult.class, new DeleteFencingParams(userkey, tmp.relationId)));
    }
}
