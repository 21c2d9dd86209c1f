/*
 * Shows a full-width, focusable popup holding a radio group of map view options, inflated from
 * dialog_uisettings with one option checked up front. newInstance gives the popup a fully
 * transparent background, and setListener forwards check changes to the caller. Every drop-down
 * showing replays a scale-in animation of the group.
 */
package com.normezo.kwatchmanager.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.normezo.kwatchmanager.R;

/**
 * 地图 视图设置Pop
 */

public class MapUiSettingsPop extends PopupWindow {

    private final RadioGroup radioGroup;

    public MapUiSettingsPop(View contentView, int checkId) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);
        radioGroup = contentView.findViewById(R.id.radiogroup);
        // checkId is the id of the radio button to check; newInstance passes mapType here
        // unchanged.
        radioGroup.check(checkId);
    }


    public static MapUiSettingsPop newInstance(Context context, int mapType) {
        View view = View.inflate(context, R.layout.dialog_uisettings, null);
        MapUiSettingsPop popUiSettings = new MapUiSettingsPop(view, mapType);
        popUiSettings.setBackgroundDrawable(new ColorDrawable(0x00000000));
        return popUiSettings;
    }

    /**
     * The listener is set after the constructor's check, so that initial check does not reach it.
     */
    public void setListener(RadioGroup.OnCheckedChangeListener listener) {
        radioGroup.setOnCheckedChangeListener(listener);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        //缩放动画;
        radioGroup.setPivotX(anchor.getLeft() + anchor.getWidth());
        // Pivot x sits at the anchor's right edge, in its parent's coordinates, and pivot y at the
        // top, so scaling from zero grows the group out of that corner. Scale is reset to zero on
        // every showing, so the 400 ms animation replays each time after a 50 ms delay.
        radioGroup.setPivotY(0);
        radioGroup.setScaleX(0);
        radioGroup.setScaleY(0);
        radioGroup.animate().setStartDelay(50).setDuration(400).scaleX(1).scaleY(1).start();

        super.showAsDropDown(anchor, xoff, yoff);
    }


}
