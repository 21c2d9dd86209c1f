/*
 * Loads the legal documents (agreement, experience plan, privacy policy) from JSON arrays in the
 * assets at agreement/<type.value>.json and opens them. The static block wraps each raw file and
 * each parsed list in a Kotlin lazy, so no asset is read until first use and the results are
 * cached. setAgreed records a flag per type, but only once the assets are ready. openLegalPage
 * uses the readiness check and these flags to choose between opening the bundled entry for a
 * language through the navigator and opening a redirect link from UserLegalInfoManager.
 */
package unnamed;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import org.koin.core.scope.Scope;
import kotlin.text.Charsets;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.normezo.kwatchmanager.component.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class LegalAgreements {
    /**
     * A Boolean lazy backed by AssetsReadyCheck. It is computed on the first isAssetsReady call
     * and cached after that, and it cannot fail because the check catches every Throwable.
     */
    public static final Lazy assetsReady;
    /**
     * Agreed flags per type. A type missing from the map counts as not agreed in openLegalPage.
     */
    public static final Map<PolicyType, Boolean> agreedFlags;
    /**
     * The raw JSON arrays of the agreement and privacy files; AssetsReadyCheck reads them.
     */
    public static final Lazy agreementFileReader$delegate;
    public static final Lazy privacyFileSupplier$delegate;
    public static final Lazy agreementFileSupplier$delegate;
    /**
     * The parsed (language, entry) lists per type, which openLegalPage looks up.
     */
    public static final Lazy agreementItemsLoader$delegate;
    public static final Lazy privacyItemsLoader$delegate;
    public static final Lazy experienceItemsLoader$delegate;
    public static final Lazy navigatorFactory$delegate;
    /** The bundled user agreements, experience plans and privacy policies as (language, entry) pairs. */
    public static final Lazy<List<Pair<String, LegalEntry>>> userAgreements;
    public static final Lazy<List<Pair<String, LegalEntry>>> userPlans;
    public static final Lazy<List<Pair<String, LegalEntry>>> userPrivacies;

    public static final boolean isAssetsReady() {
        return (boolean) assetsReady.getValue();
    }

    public static final Context requireContext() {
        return TimeUtils.getAppContext();
    }

    /**
     * Reads the asset as UTF-8 and parses it as a JSONArray. Any failure, such as a missing asset
     * or invalid JSON, is rethrown unchanged, checked exceptions included.
     */
    public static final JSONArray readLegalJson(PolicyType type) {
        try {
            AssetManager assets = requireContext().getAssets();
            Intrinsics.checkNotNullParameter(type, "$this$path");
            InputStream stream = assets.open(TextHelpers.newStringBuilder("agreement/").append(type.value).append(".json").toString());
            Intrinsics.checkNotNullExpressionValue(stream, "requireContext().assets.open(type.path)");
            Charset charset = Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(stream, charset);
            String content = AppUtils.readText(reader);
            return new JSONArray(content);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static final void setAgreed(PolicyType type, boolean agreed) {
        Intrinsics.checkNotNullParameter(type, "type");
        // The readiness result is cached, so if it is false every call here does nothing and no
        // flag is ever stored.
        if (!isAssetsReady()) {
            return;
        }
        agreedFlags.put(type, agreed);
    }

    /**
     * Turns each JSON object into (language, LegalEntry(title, target)) in file order. optString
     * gives "" for a missing key, so no field is null. Duplicate languages are all kept here, and
     * the later one wins when openLegalPage turns the list into a map.
     */
    public static final List loadItems(PolicyType type) {
        try {
            JSONArray array = readLegalJson(type);
            ArrayList list = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
            // Sizes the output list to the number of parsed objects.
            int capacity2 = CollectionsKt.collectionSizeOrDefault(list, 10);
            ArrayList entries = new ArrayList(capacity2);
            for (JSONObject json : (ArrayList<JSONObject>) list) {
                String country = json.optString("title");
                String target = json.optString("target");
                String language = json.optString("language");
                Intrinsics.checkNotNullExpressionValue(country, "title");
                Intrinsics.checkNotNullExpressionValue(target, "target");
                LegalEntry entry = new LegalEntry(country, target);
                entries.add(new Pair(language, entry));
            }
            return CollectionsKt.toList(entries);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Takes the title from the type's string resource. If the assets are ready and the type is
     * flagged agreed, it opens the bundled target for the language, or calls showError when no
     * entry matches. Otherwise it opens the URL from buildRedirectUrlOrDefault using the language
     * exactly as passed in.
     */
    public static final void openLegalPage(Context context, PolicyType type, String language) {
        LegalNavigator navigator = (LegalNavigator) navigatorFactory$delegate.getValue();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");

        String title;
        switch (type) {
            case AGREEMENT:
                title = context.getString(R.string.account_ui_user_agreement);
                break;
            case EXPERIENCE:
                title = context.getString(R.string.account_ui_user_plan);
                break;
            case PRIVACY:
                title = context.getString(R.string.account_ui_user_privacy);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Intrinsics.checkNotNullExpressionValue(title, "when (type) {\n    LegalI\u2026ccount_ui_user_privacy)\n}");

        Intrinsics.checkNotNullParameter(type, "type");
        // put autoboxes through Boolean.valueOf, so a stored true is Boolean.TRUE and this
        // identity test holds; a missing flag gives null and fails it.
        boolean isAgreed = isAssetsReady() && agreedFlags.get(type) == Boolean.TRUE;
        if (isAgreed && isAssetsReady()) {
            // A null or "" language is replaced by RegionUtils.getRegion().code, but only on this
            // path.
            if (TextUtils.isEmpty(language)) {
                language = RegionUtils.getRegion().code;
            }
            Intrinsics.checkNotNullParameter(type, "type");
            String target = null;
            if (language != null) {
                switch (type) {
                    case AGREEMENT:
                        // toMap builds a new map on each call, and a later pair with the same
                        // language replaces an earlier one.
                        LegalEntry agreement = (LegalEntry) MapsKt.toMap((List) agreementItemsLoader$delegate.getValue()).get(language);
                        target = agreement != null ? agreement.target : null;
                        break;
                    case PRIVACY:
                        LegalEntry privacy = (LegalEntry) MapsKt.toMap((List) privacyItemsLoader$delegate.getValue()).get(language);
                        target = privacy != null ? privacy.target : null;
                        break;
                    case EXPERIENCE:
                        LegalEntry experience = (LegalEntry) MapsKt.toMap((List) experienceItemsLoader$delegate.getValue()).get(language);
                        target = experience != null ? experience.target : null;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            // A null target, whether from a null language or a missing entry, leads to showError
            // instead of opening a page.
            if (target != null) {
                Intrinsics.checkNotNullParameter(type, "type");
                Intrinsics.checkNotNullParameter(target, "url");
                Intrinsics.checkNotNullParameter(title, "title");
                navigator.openPage.invoke(type, target, title);
            } else {
                Intrinsics.checkNotNullParameter(type, "type");
                navigator.showError.invoke(type);
            }
        } else {
            String url = UserLegalInfoManager.buildRedirectUrlOrDefault(type, language);
            Intrinsics.checkNotNullExpressionValue(url, "url");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(title, "title");
            navigator.openLink.invoke(type, url, title);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The unchecked cast lets a checked Throwable be thrown without a throws clause. The
        // method never returns, and its return type only lets callers write throw
        // rethrowUnchecked(th).
        throw (T) th;
    }

    static {
        // Only the lazy wrappers are created here; no asset is read until one of them is asked for
        // its value.
        Lazy assetsReady$delegate = LazyKt.lazy((Function0) AssetsReadyCheck.INSTANCE);
        assetsReady = assetsReady$delegate;
        agreedFlags = new LinkedHashMap();
        agreementFileReader$delegate = LazyKt.lazy((Function0) AgreementFileReader.INSTANCE);
        privacyFileSupplier$delegate = LazyKt.lazy((Function0) PrivacyFileSupplier.INSTANCE);
        agreementFileSupplier$delegate = LazyKt.lazy((Function0) AgreementFileSupplier.INSTANCE);
        agreementItemsLoader$delegate = LazyKt.lazy((Function0) AgreementItemsLoader.INSTANCE);
        privacyItemsLoader$delegate = LazyKt.lazy((Function0) PrivacyItemsLoader.INSTANCE);
        experienceItemsLoader$delegate = LazyKt.lazy((Function0) ExperienceItemsLoader.INSTANCE);
        navigatorFactory$delegate = LazyKt.lazy((Function0) NavigatorFactory.INSTANCE);
        // These are the same lazy objects as the item loaders, so reading through either name
        // shares one cached list.
        userAgreements = agreementItemsLoader$delegate;
        userPlans = experienceItemsLoader$delegate;
        userPrivacies = privacyItemsLoader$delegate;
    }
}
