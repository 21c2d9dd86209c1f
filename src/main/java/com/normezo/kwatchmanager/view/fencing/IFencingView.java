/*
 * Contract for a centred circle-or-rectangle fence overlay: size and bounds queries, marker and
 * hint display, pixel scale, and resizing by size or by finger delta.
 */
package com.normezo.kwatchmanager.view.fencing;

import android.graphics.Rect;

public interface IFencingView {

    float calculateSize();

    int getFencingDiameter();

    Rect getFencingRect();

    void hideTextViews();

    boolean isCircle();

    void setFencingBackGround(int resource);

    void setMarker(int resource);

    void setMeterPx(float scale);

    void showTextviews();

    void update(int w, int h);

    void zoomX(float deltaX);

    void zoomY(float deltaY);

    void update(int newWith);


}
