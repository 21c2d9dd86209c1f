/*
 * Reads MIUI build details by reflection and formats a display name from the ui version property,
 * the incremental build and a build-type label. It also reads the app's version name and code.
 * Failed lookups return empty values instead of throwing, except an IllegalArgumentException from
 * the property read.
 */
package unnamed

import kotlin.Pair
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

object MiuiVersionHelper {

    private val isAlphaBuild = lazy {
        getMiuiBuildFlag("IS_ALPHA_BUILD")
    }

    /**
     * Each flag requires the one above it, so stable is true only when the alpha, development and
     * stable fields are all true.
     */
    private val isDevelopmentBuild = lazy {
        isAlphaBuild.value && getMiuiBuildFlag("IS_DEVELOPMENT_VERSION")
    }

    private val isStableBuild = lazy {
        isDevelopmentBuild.value && getMiuiBuildFlag("IS_STABLE_VERSION")
    }

    /**
     * 获取MIUI编译相关的标识
     */
    private fun getMiuiBuildFlag(name: String?): Boolean {
        var flag = false
        try {
            // On any failure, including a device without this class, the flag stays false.
            val cl = Class.forName("miui.os.Build")
            val field = cl.getField(name)
            flag = field.getBoolean(cl)
        } catch (e: Exception) {
            // nothing to do here
        }
        return flag
    }

    /**
     * 获取设备属性信息
     */
    @SuppressLint("PrivateApi")
    private fun getSystemProperty(context: Context, key: String): String {
        var value = ""
        try {
            val cl = context.classLoader.loadClass("android.os.SystemProperties")
            val invoker = cl.getMethod("get", String::class.java)
            // This is a static method, so the receiver passed to invoke is ignored.
            value = invoker.invoke(cl, key) as String
        } catch (e: IllegalArgumentException) {
            throw e
        } catch (e: Exception) {
            value = ""
        }
        return value
    }

    /**
     * 获取APP版本信息
     */
    fun getAppVersion(context: Context): Pair<String, Int> {
        return try {
            val pm = context.packageManager
            val info = pm.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS)
            info.versionName to info.versionCode
        } catch (e: Exception) {
            return "" to 0
        }
    }

    /**
     * 获取MIUI版本名称,包含[Build.VERSION.INCREMENTAL]及稳定版/开发版/体验版标识
     */
    fun getMiuiVersionName(context: Context): String {
        var miuiVersionName = ""
        // A missing or empty property means the device is treated as non-MIUI, and an empty name
        // is returned.
        if (TextUtils.isEmpty(getSystemProperty(context, "ro.miui.ui.version.name"))) {
            return miuiVersionName
        }
        miuiVersionName = "MIUI "
        var miuiVersion = getSystemProperty(context, "ro.miui.ui.version.name")
        logInfo("DeviceTools") { miuiVersion[0].toString() }
        // A leading V is dropped only when more text follows, so "V12" becomes "12" while a lone
        // "V" stays.
        if ("V".equals(miuiVersion[0].toString(), true) && miuiVersion.length > 1) {
            miuiVersion = miuiVersion.substring(1)
        }
        miuiVersionName += miuiVersion + " " + Build.VERSION.INCREMENTAL
        // The most specific type is checked first; with no flag set, the name ends in "| " with
        // nothing after it.
        val buildType = when {
            isStableBuild.value -> "稳定版"
            isDevelopmentBuild.value -> "开发版"
            isAlphaBuild.value -> "体验版"
            else -> ""
        }
        miuiVersionName = "$miuiVersionName | $buildType"
        return miuiVersionName
    }
}
