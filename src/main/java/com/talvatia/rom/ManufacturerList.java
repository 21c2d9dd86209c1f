/*
 * Lowercase manufacturer names for checkers to return from getManufacturer, as FuntouchOsChecker
 * does with VIVO.
 */
package com.talvatia.rom;

interface ManufacturerList {

    String ZTE = "zte";
    String SONY = "sony";
    String LG = "lg";
    String LENOVO = "lenovo";
    String YULONG = "yulong";
    String AMIGO = "amigo";
    String SAMSUNG = "samsung";
    String HUAWEI = "huawei";
    String MEIZU = "meizu";
    String LETV = "letv";
    String XIAOMI = "xiaomi";
    String OPPO = "oppo";
    String VIVO = "vivo";
}
