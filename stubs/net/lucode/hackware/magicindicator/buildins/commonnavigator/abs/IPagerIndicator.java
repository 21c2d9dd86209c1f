// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The title views, left to right, that the indicator draws under. */
    void onPositionDataProvide(List<View> titleViews);
}
