/*
 * Contract for a shape toggle that emits 1 for circle and 2 for rectangle.
 */
package com.normezo.kwatchmanager.view.fencing;

import io.reactivex.Observable;

public interface IFencingTypeView {
    int TYPE_CIECLE = 1;
    int TYPE_RECT  = 2;


    Observable<Integer> getType();

    void setType(int type);

}
