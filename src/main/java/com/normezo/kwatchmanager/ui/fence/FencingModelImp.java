/*
 * Builds each fence request from the user key stored at construction and sends it through the
 * application's NetworkClient as a socket request. Every result stream is wrapped by
 * TextHelpers.applyThreadTransform. Reverse geocoding wraps a blocking GeocodeService lookup in an
 * Observable that emits exactly one string. The location methods forward to one LocationService
 * created in the constructor, so start, stop and the update stream all act on the same instance.
 */
package com.normezo.kwatchmanager.ui.fence;

import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.base.SimpleModel;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.GeocodeService;
import com.normezo.kwatchmanager.logic.LocationService;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.DeleteFencingParams;
import com.normezo.kwatchmanager.network.request.SaveFencingParams;
import com.normezo.kwatchmanager.network.request.UpdateFencingParams;
import com.normezo.kwatchmanager.network.response.FencingListResult;
import com.normezo.kwatchmanager.utils.AppDefault;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import unnamed.TextHelpers;

public class FencingModelImp extends SimpleModel implements FencingModel{

    private final LocationService locationService;
    /**
     * Read once, so a key change after construction is not seen by this instance.
     */
    private final String userkey;

    public FencingModelImp() {
        MyApplication myApplication = MyApplication.getInstance();
        userkey = new AppDefault().getUserkey();
        this.locationService = new LocationService(myApplication, true);
    }

    @Override
    public ObservableSource<BasicResult> add(FencingListResult.Data fencing, Terminal terminal) {
        NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();
        // Only the description, name, type and fencingcode are taken from the fence; the literals
        // 3 and 1 are sent as given.
        SaveFencingParams params = new SaveFencingParams(
                userkey,
                terminal.terminalid,
                fencing.fencingdesc,
                fencing.fencingname,
                fencing.fencingtype,
                3,
                1, fencing.fencingcode);

        return TextHelpers.applyThreadTransform(
                networkClient.socketRequest(BasicResult.class, params)
        );
    }

    @Override
    public Observable<BasicResult> deleteFencing(FencingListResult.Data fencing) {
        // Deletion is keyed by relationId, not fencingid, together with the user key.
        return TextHelpers.applyThreadTransform(
                MyApplication.getInstance().getNetworkClient().socketRequest(BasicResult.class, new DeleteFencingParams(userkey, fencing.relationId))
        );
    }

    /**
     * 逆地址编码
     */
    @Override
    public ObservableSource<String> geoSearch(final double latitude, final double longitude) {
        return TextHelpers.applyThreadTransform(
                Observable.<String>create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        // Runs on the subscribing thread when the Observable is subscribed,
                        // blocking it until the lookup returns.
                        String address = GeocodeService.getInstance().aMapRegeocodeSearch(latitude, longitude);

                        // A null address becomes an empty string, so a subscriber always gets one
                        // item then completion; the disposed check skips emitting to a cancelled
                        // subscriber.
                        if (address != null) {
                            ObservableEmitter<String> emitter = (ObservableEmitter) e;
                            if (!emitter.isDisposed()) {
                                emitter.onNext(address);
                                emitter.onComplete();
                            }
                        } else {
                            ObservableEmitter<String> emitter = (ObservableEmitter) e;
                            if (!emitter.isDisposed()) {
                                emitter.onNext("");
                                emitter.onComplete();
                            }
                        }
                    }
                })
        );
    }

    @Override
    public Observable<double[]> onLocationChanged() {
        return locationService.onLocationChanged();
    }

    @Override
    public void requestLocation() {
        // Starts the shared service; fixes arrive on the onLocationChanged stream until
        // stopLocation.
        locationService.start();
    }

    @Override
    public void stopLocation() {
        locationService.stop();
    }

    @Override
    public ObservableSource<BasicResult> update(FencingListResult.Data fencing, Terminal terminal) {
        NetworkClient networkClient = MyApplication.getInstance().getNetworkClient();
        // Update carries fencingid so the server can find the fence; unlike add it sends no
        // fencingcode.
        UpdateFencingParams params = new UpdateFencingParams(
                userkey,
                terminal.terminalid,
                fencing.fencingdesc,
                fencing.fencingname,
                fencing.fencingtype,
                3,
                fencing.fencingid,
                1);

        return TextHelpers.applyThreadTransform(
                networkClient.socketRequest(BasicResult.class, params)
        );
    }
}
