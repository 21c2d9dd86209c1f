/*
 * An AsyncTask that fetches the server's current version for each requested policy type into a
 * shared map. It compares those versions with the cached ones off the UI thread. Back on the UI
 * thread, it shows a consent dialog when the agreement, privacy or experience policy changed, or
 * otherwise calls the listener and uploads any unsaved legal info. versionMap carries the fetched
 * versions from the requests through to the comparison and into the dialog listeners.
 */
package unnamed;

import unnamed.HttpMethod;
import unnamed.EmptyLegalInfoCallback;
import unnamed.AgreementCallback;
import kotlin.jvm.functions.Function0;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.normezo.account.ui.legal.UserAgreementFragment;
import com.normezo.mifit.analytics.Analytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户隐私与协议版本检测异步任务
 */
public class LegalVersionCheckTask extends AsyncTask<Void, Void, List<PolicyType>> {
    /**
     * 检测数据集合，key=协议类型  value=版本号
     */
    public Map<PolicyType, String> versionMap = new HashMap<>();

    /**
     * 待检测内容
     */
    public List<PolicyType> legalTypes;

    /**
     * A weak reference, so the task does not keep the activity alive. onPostExecute does nothing
     * once the activity is gone or finishing.
     */
    public WeakReference<AppCompatActivity> activityRef;
    /**
     * May be null. It is invoked directly only when no dialog is shown; otherwise it is handed to
     * the dialog's listener.
     */
    public Function0 listener;

    /**
     * The handler parameter is not stored. Each request makes its own MapResultHandler instead.
     */
    public LegalVersionCheckTask(AppCompatActivity activity, List<PolicyType> legalTypes, Function0 listener, MapResultHandler handler) {
        activityRef = new WeakReference<>(activity);
        this.legalTypes = legalTypes;
        this.listener = listener;
    }

    @Override
    public List<PolicyType> doInBackground(Void... voids) {
        // 通过网络获取版本信息
        for(PolicyType type: legalTypes) {
            // A separate handler per type, each tied to the shared versionMap and its own type, so
            // each response is recorded against its policy type.
            MapResultHandler responseListener = new MapResultHandler(versionMap,type);
            CountryCode countryCode = RegionUtils.getRegion();
            // Each request carries the common params plus redirectType (the type's value), the
            // user id and the region's language.
            Map<String, Object> params = WebRequestHelper.buildCommonParams(false);
            params.put("redirectType", type.value);
            params.put("userId", LoginManager.getUserIdLong());
            params.put("lang", countryCode.language);

            String fullUrl = HostConfig.buildUrl("apps/pageVersions");
            WebRequestHelper.requestUrl(fullUrl, params, HttpMethod.GET, true, responseListener);
        }

        // 比对协议缓存与服务器上最新协议，决定是否需要弹窗
        ArrayList<PolicyType> needUpdateList = new ArrayList<>();

        PolicyType agreementType = PolicyType.AGREEMENT;
        // Types are checked in a fixed order (agreement, privacy, experience), whatever the order
        // of legalTypes. A type with no entry in versionMap is never marked for update.
        if ( versionMap.containsKey(agreementType)
                && UserLegalInfoManager.needsUpdate(UserLegalInfoManager.getCachedLegalVersion(agreementType), versionMap.get(agreementType), agreementType) ) {
            needUpdateList.add(agreementType);
        }
        PolicyType privacyType = PolicyType.PRIVACY;
        if ( versionMap.containsKey(privacyType)
                && UserLegalInfoManager.needsUpdate(UserLegalInfoManager.getCachedLegalVersion(privacyType), versionMap.get(privacyType), privacyType) ) {
            needUpdateList.add(privacyType);
        }
        PolicyType experienceType = PolicyType.EXPERIENCE;
        if ( versionMap.containsKey(experienceType)
                && UserLegalInfoManager.needsUpdate(UserLegalInfoManager.getCachedLegalVersion(experienceType), versionMap.get(experienceType), experienceType) ) {
            needUpdateList.add(experienceType);
        }

        return needUpdateList;
    }

    @Override
    public void onPostExecute(List<PolicyType> needUpdateList) {
        // needUpdateList comes from doInBackground and is never null, since it always returns a
        // new list.
        super.onPostExecute(needUpdateList);
        AppCompatActivity activity = activityRef.get();
        // 页面生命周期已结束，不需要处理
        if (null == activity || activity.isFinishing()) {
            return;
        }

        boolean isAgreeUpdate = needUpdateList.contains(PolicyType.AGREEMENT);
        boolean isPrivacyUpdate = needUpdateList.contains(PolicyType.PRIVACY);
        boolean isExperienceUpdate = needUpdateList.contains(PolicyType.EXPERIENCE);
        // Agreement or privacy takes priority, and the experience flag travels with that dialog.
        // Example: [PRIVACY, EXPERIENCE] shows the combined dialog and logs "User". [EXPERIENCE]
        // alone shows the experience dialog and logs "SoftwareLicense". An empty list shows no
        // dialog.
        if ( isAgreeUpdate || isPrivacyUpdate) {
            // Show a dialog
            AgreementListener agreementListener = new AgreementListener(
                    isAgreeUpdate,
                    versionMap,
                    isPrivacyUpdate,
                    isExperienceUpdate,
                    activity,
                    listener);
            UserAgreementFragment fragment = new UserAgreementFragment();
            fragment.setListener(agreementListener);
            // Both dialogs use the same fragment tag.
            fragment.show(activity.getSupportFragmentManager(), "UserLegalInfoComponents");
            Analytics.event(TimeUtils.getAppContext(),  "Login_PrivacyDialogNum", "User");
        } else if ( isExperienceUpdate ) {
            // Show a dialog
            AgreementCallback experienceListener = new AgreementCallback(versionMap, listener, activity);
            UserAgreementFragment fragment = new UserAgreementFragment();
            fragment.setListener(experienceListener);
            fragment.show(activity.getSupportFragmentManager(), "UserLegalInfoComponents");
            Analytics.event(TimeUtils.getAppContext(),  "Login_PrivacyDialogNum", "SoftwareLicense");
        } else {
            // No dialog needed: notify the listener directly
            if ( listener != null ) {
                listener.invoke();
            }
            // Runs only in the no-dialog branch, after the listener.
            UserLegalInfoManager.uploadUnsavedLegalInfo(EmptyLegalInfoCallback.INSTANCE);
        }
    }
}
