/*
 * Contract for a control that emits the map display mode codes 0, 1 or 2 when chosen.
 */
package com.normezo.kwatchmanager.view.fencing;

import io.reactivex.Observable;

public interface IMapTypeView {
    int MAP_UISETTINGS_2D     = 0;
    int MAP_UISETTINGS_3D     = 1;
    int MAP_UISETTINGS_SATELLITE = 2;


    Observable<Integer> getType();

    void setType(int type);

}
