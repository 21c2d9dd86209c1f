/*
 * Builds the debug log text for a ChildUserInfo lazily: the activity passes this Function0 to
 * LogKt.debug, and the message string, including the info's toString output, is assembled only
 * when invoke is called.
 */
package com.normezo.health.bodymeasurements.physicalgrowth.view;

import com.normezo.health.bodymeasurements.physicalgrowth.model.ChildUserInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.TextHelpers;

public final class PhysicalGrowthActivity$ChildInfoLogger extends Lambda<String> implements Function0<String> {
    public final ChildUserInfo info;

    public PhysicalGrowthActivity$ChildInfoLogger(ChildUserInfo info) {
        super(0);
        this.info = info;
    }

    @Override
    public final String invoke() {
        return TextHelpers.newStringBuilder("Physical growth info after available format data is > ").append(this.info).toString();
    }
}
