package com.talvatia.rom;

/** Packages that only a given ROM ships. */
interface AppList {

    String[] FUNTOUCH_OS_APPS = {"com.bbk.appstore"};
}
