/*
 * Recognises a vivo ROM from build properties. OriginOS is tried first, from
 * ro.vivo.os.build.display.id. Funtouch OS follows, when ro.vivo.os.version holds only digits and
 * dots. The base version is the number before the first dot, or 0 when it cannot be parsed, and
 * null comes back when neither property matches.
 */
package com.talvatia.rom;

import android.text.TextUtils;

/**
 * vivo - Funtouch OS 手机检查器
 */
public class FuntouchOsChecker extends Checker {

    @Override
    protected String[] getAppList() {
        return AppList.FUNTOUCH_OS_APPS;
    }

    @Override
    public ROM getRom() {
        return ROM.FuntouchOS;
    }

    @Override
    public ROMInfo checkBuildProp(RomProperties properties) throws Exception {
        String out, val;
        ROMInfo romInfo = null;
        // Origin OS
        out = properties.getProperty("ro.vivo.os.build.display.id");
        if (!TextUtils.isEmpty(out) && out.toLowerCase().contains("originos")) {
            try {
                romInfo = new ROMInfo(ROM.OriginOS);
                // For example, "OriginOS 3.0" gives version "3.0" and base 3. A value with no
                // space throws here, is caught below, and the Funtouch check still runs.
                val = out.split(" ")[1]; // 取空格后的版本号
                romInfo.setVersion(val);
                try {
                    romInfo.setBaseVersion(Integer.parseInt(val.split("\\.")[0]));
                } catch (Exception e) {
                    romInfo.setBaseVersion(0);
                }
                return romInfo;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Funtouch OS
        out = properties.getProperty("ro.vivo.os.version");
        // A lone "." passes this pattern but splits into no parts, so its base version falls to 0.
        if (!TextUtils.isEmpty(out) && out.matches("[\\d.]+")) {
            try {
                romInfo = new ROMInfo(getRom());
                romInfo.setVersion(out);
                try {
                    romInfo.setBaseVersion(Integer.parseInt(out.split("\\.")[0]));
                } catch (Exception e) {
                    romInfo.setBaseVersion(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return romInfo;
    }

    @Override
    protected String getManufacturer() {
        return ManufacturerList.VIVO;
    }
}
