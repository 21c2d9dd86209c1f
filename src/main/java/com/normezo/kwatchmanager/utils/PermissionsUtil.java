/*
 * Checks Android runtime permissions for an Activity and can ask the user for the ones not yet
 * granted. Each single-permission helper maps one manifest permission to one of two private
 * checkPermission overloads. The overloads differ only in the request code they pass to
 * ActivityCompat.requestPermissions, and the Activity's onRequestPermissionsResult later receives
 * the outcome under that code. Below Android 6.0 permissions are granted at install, so the
 * checkers report true without asking. A false result means the permission is missing whether or
 * not a request was started, so callers must wait for the callback before acting.
 */
package com.normezo.kwatchmanager.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * check apk permission
 */
public class PermissionsUtil {

    /**
     * CAMERA and WRITE are the request codes passed by checkCameraPermission and
     * checkWritePermission, so results can be matched against these constants.
     */
    public static final int ADD_TERMINAL = 0;
    public static final int DELETE_TERMINAL = 1;
    public static final int CHAT = 2;
    public static final int STORAGE = 3;
    public static final int READ_CONTACTS = 4;
    public static final int TERMINAL_INFO = 5;
    public static final int TERMINAL_MANAGE = 6;
    public static final int LOCATION = 7;
    public static final int CAMERA = 8;
    public static final int WRITE = 9;

    /**
     * 判断是否具有某一项权限，没有权限时自动申请安全权限
     *
     * @param permission 需要申请的权限
     * @return true 已经具有的该权限
     */
    @SuppressWarnings("AlibabaUndefineMagicConstant")
    private static boolean checkPermission(Activity activity, String permission, boolean autoRequest) {
        //android 版本小于 6.0 无需动态申请权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        int hasPermission = ContextCompat.checkSelfPermission(activity, permission);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            // The request is skipped when autoRequest is false or when a device policy has revoked
            // the permission, because the dialog cannot grant it then. isPermissionRevokedByPolicy
            // exists only from API 23, which the version check above guarantees.
            if (autoRequest && !activity.getPackageManager().isPermissionRevokedByPolicy(permission, activity.getPackageName())) {
                //请求申请权限，参数0表示返回结果时候的标识符
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
            }
            // False is returned whether or not a dialog was shown. This overload always requests
            // with code 0, the same value as ADD_TERMINAL.
            return false;
        }

        return true;
    }

    /**
     * 判断是否具有某一项权限，没有权限时自动申请安全权限
     *
     * @param permission 需要申请的权限
     * @param requestCode 权限请求码
     * @return true 已经具有的该权限
     */
    private static boolean checkPermission(Activity activity, String permission, boolean autoRequest, int requestCode){
        //android 版本小于 6.0 无需动态申请权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        int hasPermission = ContextCompat.checkSelfPermission(activity, permission);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            if (autoRequest && !activity.getPackageManager().isPermissionRevokedByPolicy(permission, activity.getPackageName())) {
                //请求申请权限，requestCode表示返回结果时候的标识符
                ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            }
            return false;
        }

        return true;
    }

    public static boolean checkLocationPermission(Activity activity, boolean autoRequest) {
        String permission = android.Manifest.permission.ACCESS_COARSE_LOCATION;
        // Coarse location requests with code 20, which none of the constants above hold, so its
        // result arrives under 20 and not under LOCATION (7).
        return checkPermission(activity, permission, autoRequest, 20);
    }

    public static boolean checkRecordAudioPermission(Activity activity, boolean autoRequest){
        String permission = android.Manifest.permission.RECORD_AUDIO;
        // Record-audio and read-contacts checks use the overload that always requests with code 0.
        return checkPermission(activity, permission, autoRequest);
    }

    public static boolean checkCameraPermission(Activity activity, boolean autoRequest){
        String permission = android.Manifest.permission.CAMERA;
        return checkPermission(activity, permission, autoRequest, CAMERA);
    }

    public static boolean checkReadContactsPermission(Activity activity, boolean autoRequest){
        String permission = android.Manifest.permission.READ_CONTACTS;
        return checkPermission(activity, permission, autoRequest);
    }

    ///write 权限
    public static boolean checkWritePermission(Activity activity, boolean autoRequest){
        String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        return checkPermission(activity, permission, autoRequest, WRITE);
    }

    ///申请多个权限
    public static boolean requestPermissions(Activity activity, String[] permissions){
        // Unlike the check methods, this returns true only when a request dialog was started for
        // at least one missing permission. It returns false below Android 6.0, when everything is
        // already granted, or when an exception is thrown and printed.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return false;
            }

            // Only permissions not yet granted are collected, so the dialog asks for exactly the
            // missing ones. For example, from {CAMERA, RECORD_AUDIO} with CAMERA already granted,
            // only RECORD_AUDIO is requested, under code 16.
            List<String> requestList = new ArrayList<>();

            for (String permission : permissions) {
                int hasPermission = ContextCompat.checkSelfPermission(activity, permission);
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    //如果该权限不存在的话就把该权限添加到请求列表
                    requestList.add(permission);
                }
            }

            if(!requestList.isEmpty()){
                String[] requestPermissions = new String[requestList.size()];
                requestList.toArray(requestPermissions);

                //请求申请权限，requestCode表示返回结果时候的标识符
                ActivityCompat.requestPermissions(activity,requestPermissions, 16);
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    ///每次都进行请求 true 已授权，false 未通过权限或授权中，所以先不做用户拒绝的处理:(
    public static boolean checkPermissionAlwaysRequest(Activity activity, String[] permissions){
        // Delegates with request code 0.
        return checkPermissionAlwaysRequest(activity ,permissions, 0);
    }

    ///每次都进行请求 true 已授权，false 未通过权限或授权中，所以先不做用户拒绝的处理:(
    public static boolean checkPermissionAlwaysRequest(Activity activity, String[] permissions, int resultCode){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return true;
        }

        boolean canRequest = false;

        // The loop stops at the first permission that is not granted. Then the whole array,
        // including entries already granted, is passed to requestPermissions under resultCode, and
        // false is returned until the user answers. True means every listed permission is held or
        // the device is below Android 6.0. An empty array also yields true.
        for (String permission : permissions) {
            int hasPermission = ContextCompat.checkSelfPermission(activity, permission);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                canRequest = true;
                break;
            }
        }

        if(canRequest){
            ActivityCompat.requestPermissions(activity,permissions, resultCode);
            return false;
        }

        return true;
    }
}
