package com.normezo.kwatchmanager.view.fencing;

import unnamed.Observable2;

public interface IFencingTypeView {
    /**
     * Values emitted by getType and accepted by setType.
     */
    int TYPE_CIECLE = 1;
    int TYPE_RECT  = 2;


    Observable2<Integer> getType();

    void setType(int type);

}
