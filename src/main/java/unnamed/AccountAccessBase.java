/*
 * Base implementation of the account lifecycle delegate whose methods are mostly no-op or
 * fixed-result defaults for subclasses to override, with logout, bind-phone and Chinese-only
 * checks left abstract. The concrete work it does is opening the account page through a router
 * looked up in Koin's root scope, returning the "account" preferences, and preparing the per-user
 * database in initDB. initDB renames an existing database file to the name it settles on, then
 * stores a new AppDatabaseManager in that class's static fields. That rename has to happen before
 * the manager is built, because the manager only receives the name.
 */
package unnamed;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.koin.core.context.GlobalContext;

public abstract class AccountAccessBase implements AccountLifecycleDelegate {

  /**
   * Copies the data URI and all extras from srcIntent into dstIntent; each copy is skipped when
   * either intent is null or the source has nothing to copy.
   */
  private final void assembleData(Intent srcIntent, Intent dstIntent) {
    Uri uri = srcIntent != null ? srcIntent.getData() : null;
    if (uri != null && dstIntent != null) {
      dstIntent.setData(uri);
    }

    Bundle extras = srcIntent != null ? srcIntent.getExtras() : null;
    if (extras != null && dstIntent != null) {
      dstIntent.putExtras(extras);
    }
  }

  @Override
  public void afterLoginSuccess(int loginType, UserIdRequest personInfo) throws InterruptedException {
  }

  @Override
  public abstract void afterLogoutActions();

  @Override
  public void cleanApplicationData() {
  }

  @Override
  public void clearDataExternal() {
  }

  @Override
  public void forceLogoutAndClearAllData() {
  }

  @Override
  public void goAccountMifit(Context context) {
    // The URL comes from HostConfig, and the router is fetched from Koin's root scope by its
    // Kotlin class with no qualifier or parameters, so Koin must already be started.
    String url = HostConfig.getUrl("t/account_mifit");
    ((UrlRouter) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(UrlRouter.class), null, null)).open(url);
  }

  @Override
  public abstract void goBindPhoneOrSetInfoPage(Context context, Intent paramIntent, String nextAction);

  @Override
  public void goStartUpActivityLoginMi() {
    // Mi login start-up uses the same route as start-up after logout.
    goStartUpActivityFromLogout();
  }

  @Override
  public void initData() {
  }

  @Override
  public SharedPreferences initAccountKeeper() {
    // Preferences file "account" in private mode, read through the context held by
    // DependencyHolder.
    SharedPreferences sp = DependencyHolder.INSTANCE.getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    return sp;
  }

  /**
   * Chooses the database name and moves an existing file to it before the manager is built.
   * Without normezoId, the file is renamed under thirdName; with one, it is moved to normezoId's
   * origin name.
   */
  @Override
  public void initDB(Context context, String thirdName, String normezoId) {
    String databaseName = thirdName;
    if (TextUtils.isEmpty(normezoId)) {
      File oldFile = context.getDatabasePath(AppUtils.getDbName(thirdName));
      File newFile = context.getDatabasePath(AppUtils.getOriginDbName(thirdName));
      if (oldFile.exists()) {
        LogKt.logVerbose("DbHelper", TextHelpers.newStringBuilder(" old file exists : ").append(oldFile.getAbsolutePath()).toString());
        boolean success = oldFile.renameTo(newFile);
        if (success) {
          databaseName = DbNameResolver.resolve(thirdName);
          LogKt.logVerbose("DbHelper", TextHelpers.newStringBuilder(" renameTo ").append(newFile.getAbsolutePath()).append(" is ok").toString());
        }
      } else {
        LogKt.logVerbose("DbHelper", " not exists");
        databaseName = DbNameResolver.resolve(thirdName);
      }
    } else {
      // Vendor case: the file already under thirdName's origin name is preferred, then the file
      // under thirdName's plain name; either one is moved to normezoId's origin name.
      File oldFile = context.getDatabasePath(AppUtils.getDbName(thirdName));
      File curFile = context.getDatabasePath(AppUtils.getOriginDbName(thirdName));
      File hmFile = context.getDatabasePath(AppUtils.getOriginDbName(normezoId));
      if (curFile.exists()) {
        LogKt.logVerbose("DbHelper", TextHelpers.newStringBuilder("vendor case new file exists : ").append(curFile.getAbsolutePath()).toString());
        boolean renamed = curFile.renameTo(hmFile);
        if (renamed) {
          databaseName = DbNameResolver.resolve(normezoId);
          LogKt.logVerbose("DbHelper", TextHelpers.newStringBuilder("vendor case renameTo ").append(hmFile.getAbsolutePath()).append(" is ok").toString());
        } else {
          // If the rename fails, the file stays under thirdName's name, so the name is resolved
          // from thirdName to keep opening it.
          databaseName = DbNameResolver.resolve(thirdName);
        }
      } else if (oldFile.exists()) {
        boolean renamed = oldFile.renameTo(hmFile);
        if (renamed) {
          databaseName = DbNameResolver.resolve(normezoId);
          LogKt.logVerbose("DbHelper", TextHelpers.newStringBuilder(" renameTo ").append(hmFile.getAbsolutePath()).append(" is ok").toString());
        }
      } else {
        // No earlier file exists, so a fresh database is named after normezoId.
        databaseName = DbNameResolver.resolve(normezoId);
      }
    }

    // The application context is stored statically together with the manager, which avoids holding
    // an Activity passed in as context.
    Context appContext = AppDatabaseManager.appContext = context.getApplicationContext();
    AppDatabaseManager.instance = new AppDatabaseManager(appContext, databaseName);
    // Outside supported regions, the mainland flag from LoginManager is saved as the text "true"
    // or "false".
    if (!RegionUtils.isSupportedRegion(RegionUtils.getCurrentRegion())) {
      AppUtils.saveKeyValue("IS_IN_MAINLAND", String.valueOf(LoginManager.isInMainland()));
    }

    LogKt.logVerbose("DbHelper", "initDB ");
  }

  @Override
  public abstract boolean isChineseOnly();

  @Override
  public void keepDataRemoveData(String userId) {
  }

  public List<Object> externalSyncDataActionsWhenLogout() {
    // By default no extra sync actions run on logout.
    return EmptyList.INSTANCE;
  }

  @Override
  public boolean getDeviceListFromServer() {
    return true;
  }

  public String getDefaultDeviceState(String pluginId, String mac) {
    return "";
  }

  public boolean refreshMiTokenExternalConditions() {
      return false;
  }

  @Override
  public void saveTokenToWatch(String refreshToken, String accessToken, long expireTime) {
  }

  @Override
  public void onHttpDnsInit(Set<String> hosts) {
    // Reads "test_url" from the shared prefs (empty when unset) and hands it to HostConfig before
    // the analytics host is added; hosts must be mutable, since add is called on it.
    String url = PrefsStore.prefs.getString("test_url", "");
    HostConfig.setTestUrl(url);
    hosts.add("https://api-analytics.vendor.example/");
  }

  @Override
  public void setActiveHistoryLogin() {
  }

  @Override
  public void skipToSetInfoPage(Context context, Intent from, String eventKey) {
    // Skips the info page and goes straight to the main tab, ignoring from and eventKey.
    goMainTabPage(context);
  }

  @Override
  public void unInitWhenLogout() {
  }

  @Override
  public boolean syncUserSettings(Context context) {
    return true;
  }

  @Override
  public boolean syncNeededUserData() {
    return true;
  }

  @Override
  public void updateCompanionHosts(boolean isProduct) {
  }

  @Override
  public DeviceAuthKey getInvalidAuthKeyDeviceSource() {
    return DeviceSourceConstants.UNKNOWN;
  }

  public Device getCurrentDevice() {
    return null;
  }

  @Override
  public void updateDeviceAuthKey(int deviceId, String authKey) {
  }

  @Override
  public void updateSpeechMiotToken() {
  }

  public void interceptUpdateProfile(PersonInfoManager info, Map<String, Object> params) {
  }

  public String getMiotDid(String normezoUid) {
    // The DID is the user id with the fixed prefix "vendor.", so "123" gives "vendor.123".
    return TextHelpers.concat("vendor.", normezoUid);
  }

}
