/*
 * Contract for one ROM detector. It names its ROM and tests a device by manufacturer, by build
 * properties, and by installed packages read through a Context or given as a set.
 */
package com.talvatia.rom;

import android.content.Context;

import java.util.Set;

public interface IChecker {

    ROM getRom();

    /**
     * 检测 Manufacturer 是否属于指定厂商
     */
    boolean checkManufacturer(String manufacturer);

    /**
     * 检测 BuildProp
     */
    ROMInfo checkBuildProp(RomProperties properties) throws Exception;

    /**
     * 检测特殊的应用是否存在
     */
    boolean checkApplication(Context context);

    /**
     * 检测特殊的应用是否存在
     */
    boolean checkApplication(Set<String> packages);
}
