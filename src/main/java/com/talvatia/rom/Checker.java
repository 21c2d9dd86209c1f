package com.talvatia.rom;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Set;

/** A ROM checker that knows its maker and the packages its ROM ships. */
public abstract class Checker implements IChecker {

    protected abstract String getManufacturer();

    protected abstract String[] getAppList();

    @Override
    public boolean checkManufacturer(String manufacturer) {
        return getManufacturer().equalsIgnoreCase(manufacturer);
    }

    @Override
    public boolean checkApplication(Context context) {
        PackageManager manager = context.getPackageManager();
        for (String app : getAppList()) {
            try {
                manager.getPackageInfo(app, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }

    @Override
    public boolean checkApplication(Set<String> packages) {
        for (String app : getAppList()) {
            if (packages.contains(app)) {
                return true;
            }
        }
        return false;
    }
}
