package unnamed

import kotlin.Unit
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import java.io.Reader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.reflect.KClass

/**
 * Helpers shared by the parts: the health-data server's web APIs, the app's Koin scopes and view
 * models, dp/sp to px through the display metrics, view visibility and text measuring, and date
 * formatting.
 */
object AppUtils {

    // The health-data server's web APIs (ApiService): address, client, requests and the token check.
    @JvmStatic
    fun getBaseUrl(): okhttp3.HttpUrl = HealthHttp.baseUrl()

    @JvmStatic
    fun getHttpClient(): okhttp3.OkHttpClient = HealthHttp.client

    @JvmStatic
    fun createOkHttpClient(): okhttp3.OkHttpClient = HealthHttp.client

    /** [mask] is the default-argument mask of the compiled call; null [headers] send none. */
    @JvmStatic
    fun httpGet(api: ApiService, path: String, params: Map<String, String>?, headers: Map<String, String>?, mask: Int): okhttp3.Response =
        api.httpGet(path, params, headers)

    @JvmStatic
    fun httpPost(api: ApiService, path: String, body: okhttp3.RequestBody, params: Map<String, String>?, headers: Map<String, String>?, mask: Int): okhttp3.Response =
        api.httpPost(path, body, params, headers)

    /** The body text of a successful answer; an unsuccessful one throws [HttpException]. */
    @JvmStatic
    fun readBody(response: okhttp3.Response): String {
        if (!response.isSuccessful) throw HttpException(response)
        return response.body()!!.string()
    }

    @JvmStatic
    fun errorMessage(response: okhttp3.Response): String? = HealthHttp.peekText(response)

    @JvmStatic
    fun readResponseState(response: okhttp3.Response): String? = HealthHttp.peekText(response)

    /** Hands the answer to the app's token handler, which acts on an expired or displaced sign-in. */
    @JvmStatic
    fun checkIllegalToken(response: okhttp3.Response, body: String?) {
        com.normezo.kwatchmanager.http.TokenHandler.INSTANCE.interceptProcessing(response, body ?: "")
    }

    @JvmStatic
    fun handleResponseState(response: okhttp3.Response, body: String?) = checkIllegalToken(response, body)

    /** An account server error as the login's failure. */
    @JvmStatic
    fun toLoginError(errorCode: com.normezo.passport.ErrorCode): RegisterState.Failure = RegisterState.Failure.AccountError(errorCode)

    /** Hands a loading, success or error state to its handler. */
    @JvmStatic
    fun <T> handleResource(resource: AccountResource<T>, onLoading: () -> Unit, onSuccess: (T) -> Unit, onError: (com.normezo.passport.ErrorCode?) -> Unit) {
        when (resource.status) {
            AccountResource.LOADING -> onLoading()
            AccountResource.SUCCESS -> onSuccess(resource.data)
            else -> onError(resource.error)
        }
    }

    /** Keeps a setting as text in the app's preferences (PrefsStore). */
    @JvmStatic
    fun saveKeyValue(key: String, value: String) = PrefsStore.prefs.edit().putString(key, value).apply()

    /** The file name of a user's database in earlier versions, which initDB moves to [getOriginDbName]. */
    @JvmStatic
    fun getDbName(userId: String): String = "db_$userId"

    /** The file name that a user's health database is opened under (AppDatabaseManager). */
    @JvmStatic
    fun getOriginDbName(userId: String): String = CoroutineUtils.getDbName(userId)

    @JvmStatic
    fun throwIfFatal(t: Throwable) = io.reactivex.exceptions.Exceptions.throwIfFatal(t)

    /** The passport's error report under the name the phone service calls (TextHelpers'). */
    @JvmStatic
    fun errorCallback(code: String, message: String, callback: com.normezo.passport.IAccount.Callback<*, *>?) =
        TextHelpers.errorCallback(code, message, callback)

    /** A Koin module from bind(Type::class).to { value } declarations. */
    @JvmStatic
    fun createModule(block: ModuleBinder.() -> Unit): org.koin.core.module.Module =
        org.koin.core.module.Module(false, false).also { ModuleBinder(it).block() }

    /** The component's Koin, or the app's one for anything else (an activity, a fragment). */
    @JvmStatic
    fun getKoin(component: Any?): Koin = if (component is KoinComponent) component.getKoin() else GlobalContext.get()

    @JvmStatic
    @OptIn(org.koin.core.annotation.KoinInternal::class)
    fun getRootScope(koin: Koin): Scope = koin.scopeRegistry.rootScope

    @JvmStatic
    fun getScope(koin: Koin): Scope = getRootScope(koin)

    /** The activity-level ("Pai") scope, made on first use. */
    @JvmStatic
    fun getPaiDefinition(koin: Koin): Scope = koin.getOrCreateScope("Pai", StringValue("Pai"))

    /**
     * The scope of the PPG (atrial fibrillation) module, declared by that module under "ppg"; where
     * the app loads no such module, Koin refuses to make it.
     */
    @JvmStatic
    fun getPpgScope(): Scope = GlobalContext.get().getOrCreateScope("ppg", StringValue("ppg"))

    @JvmStatic
    fun <T : ViewModel> getViewModel(
        owner: LifecycleOwner,
        clazz: KClass<T>,
        qualifier: Qualifier?,
        from: (() -> ViewModelStoreOwner)?,
        parameters: (() -> DefinitionParameters)?
    ): T {
        val store: Any = from?.invoke() ?: owner
        return GlobalContext.get().getViewModel(qualifier, null, { ViewModelOwner.fromAny(store) }, clazz, parameters)
    }

    @JvmStatic
    fun <T : ViewModel> getViewModel(owner: LifecycleOwner, clazz: KClass<T>, qualifier: Qualifier?, parameters: (() -> DefinitionParameters)?): T =
        getViewModel(owner, clazz, qualifier, null, parameters)

    @JvmStatic
    fun <T : ViewModel> createViewModel(owner: LifecycleOwner, clazz: KClass<T>, qualifier: Qualifier?, parameters: (() -> DefinitionParameters)?): T =
        getViewModel(owner, clazz, qualifier, null, parameters)

    @JvmStatic
    fun <T : ViewModel> resolveViewModel(owner: LifecycleOwner, clazz: KClass<T>, qualifier: Qualifier?, parameters: (() -> DefinitionParameters)?): T =
        getViewModel(owner, clazz, qualifier, null, parameters)

    /** The Koin view model of the activity or fragment that holds the property, got on first read. */
    inline fun <reified T : ViewModel> resolveViewModel() = OwnerViewModel(T::class)

    class OwnerViewModel<T : ViewModel>(private val clazz: KClass<T>) {
        private var value: T? = null

        operator fun getValue(thisRef: LifecycleOwner, property: kotlin.reflect.KProperty<*>): T =
            value ?: resolveViewModel(thisRef, clazz, null, null).also { value = it }
    }

    @JvmStatic
    fun <T : ViewModel> obtainViewModel(owner: LifecycleOwner, clazz: KClass<T>): T = getViewModel(owner, clazz, null, null, null)

    private fun dp(context: Context, value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)

    private fun sp(context: Context, value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.resources.displayMetrics)

    @JvmStatic
    fun dimenToPixels(context: Context, dp: Float): Float = dp(context, dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float = dp(context, dp)

    @JvmStatic
    fun dipToPx(context: Context, dp: Float): Float = dp(context, dp)

    /** The host app's hooks that the web page screen calls. */
    @JvmStatic
    fun getLazyInstance(): WebHostBridge = WebHostBridge.INSTANCE

    /**
     * Colours the status bar of a screen (transparent when the screen draws under it) and sets its
     * icons dark on a light bar.
     */
    @JvmStatic
    fun setStatusBarStyle(activity: android.app.Activity, transparent: Boolean, darkIcons: Boolean, color: Int) {
        val window = activity.window
        window.statusBarColor = if (transparent) android.graphics.Color.TRANSPARENT else color
        androidx.core.view.WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkIcons
    }

    /** The id of a resource by name and type: the app's, else the framework's; 0 where neither has it. */
    @JvmStatic
    fun resourceId(context: Context, name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName).takeIf { it != 0 }
            ?: context.resources.getIdentifier(name, type, "android")

    @JvmStatic
    fun dpToPixels(context: Context, dp: Float): Float = dp(context, dp)

    @JvmStatic
    fun toPixels(context: Context, dp: Float): Float = dp(context, dp)

    @JvmStatic
    fun dipToPixels(dp: Int, context: Context): Float = dp(context, dp.toFloat())

    @JvmStatic
    fun dipToPixelsFromView(view: View, dp: Float): Float = dp(view.context, dp)

    @JvmStatic
    fun viewDipToPx(view: View, dp: Float): Float = dp(view.context, dp)

    @JvmStatic
    fun spToPx(context: Context, sp: Float): Float = sp(context, sp)

    @JvmStatic
    fun toTextSizePx(context: Context, sp: Float): Float = sp(context, sp)

    @JvmStatic
    fun fontSizeToPx(context: Context, sp: Float): Float = sp(context, sp)

    @JvmStatic
    fun scaledSpToPx(context: Context, sp: Float): Float = sp(context, sp)

    /** A number as the user's locale writes it. */
    @JvmStatic
    fun formatNumber(value: Int): String = java.text.NumberFormat.getInstance().format(value)

    /** VISIBLE or GONE. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** INVISIBLE (keeping its room in the layout) or VISIBLE. */
    @JvmStatic
    fun setHidden(view: View?, hidden: Boolean) {
        view?.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    @JvmStatic
    fun fontHeight(paint: Paint): Float = paint.fontMetrics.let { it.descent - it.ascent }

    @JvmStatic
    fun textWidth(text: String?, paint: Paint): Int = if (text == null) 0 else paint.measureText(text).toInt()

    @JvmStatic
    fun roundFloat(value: Float): Int = Math.round(value)

    @JvmStatic
    fun floatEquals(a: Float, b: Float): Boolean = a.compareTo(b) == 0

    @JvmStatic
    fun formatIntText(value: Int): String = String.format(Locale.getDefault(), "%d", value)

    @JvmStatic
    fun identityHexString(any: Any): String = Integer.toHexString(System.identityHashCode(any))

    @JvmStatic
    fun simpleClassName(any: Any): String = any.javaClass.simpleName

    @JvmStatic
    fun isTaiwanLocale(): Boolean = "TW".equals(Locale.getDefault().country, ignoreCase = true)

    @JvmStatic
    fun plusDays(date: Date, days: Int): Date =
        Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_MONTH, days) }.time

    @JvmStatic
    fun readText(reader: Reader): String = reader.readText()

    @JvmStatic
    fun formatDate(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    @JvmStatic
    fun formatDateWithPattern(pattern: String, date: Date): String = formatDate(pattern, date)

    @JvmStatic
    fun formatDateTime(pattern: String, date: Date): String = formatDate(pattern, date)

    /** The date that the text gives in the pattern, or null when it does not parse. */
    @JvmStatic
    fun parseDate(pattern: String, text: String?): Date? =
        if (text == null) null else try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(text)
        } catch (e: ParseException) {
            null
        }

    /** A day in the short date form of the device's locale. */
    @JvmStatic
    fun formatLocalizedDate(context: Context?, time: Long): String =
        android.text.format.DateFormat.getDateFormat(context).format(Date(time))

    /** Reports a count event tied to the signed-in user. */
    @JvmStatic
    fun recordIdentifiedEvent(builder: com.normezo.mifit.analytics.builder.CountEventBuilder) {
        com.normezo.mifit.analytics.Analytics.recordEvent(builder.setIdentified(true))
    }

    /** Marks a definition as a view model's, as Koin's viewModel { } does. */
    @JvmStatic
    fun flagAsViewModel(definition: Definition<*>) {
        definition.isViewModel = true
    }

    /** Seconds as hours, minutes and seconds: 3725 gives 01:02:05. */
    @JvmStatic
    fun formatDuration(seconds: Long): String =
        String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)

    @JvmStatic
    fun toStartOfDay(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    @JvmStatic
    fun toEndOfDay(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
    }

    /** The charset that a response's Content-Type names, or the default (ISO-8859-1 for HTTP). */
    @JvmStatic
    fun charsetOrDefault(headers: Map<String, String>?, default: String): String {
        val contentType = headers?.entries?.firstOrNull { it.key.equals("Content-Type", ignoreCase = true) }?.value
            ?: return default
        for (param in contentType.split(';').drop(1)) {
            val pair = param.trim().split('=')
            if (pair.size == 2 && pair[0].equals("charset", ignoreCase = true)) return pair[1]
        }
        return default
    }

    @JvmStatic
    fun parseCharset(headers: Map<String, String>?): String = charsetOrDefault(headers, "ISO-8859-1")

    @JvmStatic
    fun charsetOf(headers: Map<String, String>?): String = parseCharset(headers)

    @JvmStatic
    fun getCharset(headers: Map<String, String>?): String = parseCharset(headers)

    /** Starts the app's Koin with the given configuration (Koin's startKoin). */
    @JvmStatic
    fun startKoinApp(appDeclaration: (KoinApplication) -> Unit): KoinApplication = startKoin(appDeclaration = appDeclaration)

    @JvmStatic
    fun declareAndroidContext(koinApplication: KoinApplication, context: Context): KoinApplication =
        koinApplication.androidContext(context)

    /**
     * A module of the project's module builder, filled by the declaration (Koin's `module { }`).
     * The callers pass the mask of defaulted arguments last: bit 1 leaves createdAtStart false,
     * bit 2 leaves override false.
     */
    @JvmStatic
    fun createModule(createdAtStart: Boolean, override: Boolean, moduleDeclaration: (DefinitionRegistry) -> Unit, defaults: Int): DefinitionRegistry {
        val module = DefinitionRegistry((defaults and 1) == 0 && createdAtStart, (defaults and 2) == 0 && override)
        moduleDeclaration(module)
        return module
    }

    @JvmStatic
    fun `createModule$default`(createdAtStart: Boolean, override: Boolean, moduleDeclaration: (DefinitionRegistry) -> Unit, defaults: Int): DefinitionRegistry =
        createModule(createdAtStart, override, moduleDeclaration, defaults)

    @JvmStatic
    fun `module$default`(createdAtStart: Boolean, override: Boolean, moduleDeclaration: (DefinitionRegistry) -> Unit, defaults: Int): DefinitionRegistry =
        createModule(createdAtStart, override, moduleDeclaration, defaults)

    /**
     * A LiveData of what the producer computes, computed each time it becomes active (Room's
     * createLiveData; the tables name what the producer reads).
     */
    @JvmStatic
    fun <T> `createLiveData$default`(tables: Array<String>, producer: () -> T): androidx.lifecycle.LiveData<T> =
        androidx.lifecycle.liveData { emit(producer()) }

    /** A time of day given in minutes from the day's midnight (negative before it) as "HH:mm". */
    @JvmStatic
    fun formatTimeOffset(minutes: Int): String = Math.floorMod(minutes, 1440).let { "%02d:%02d".format(it / 60, it % 60) }

    /**
     * Logs in to the account server with a sign-in the business server handed out ("security"
     * for the given user id) under the named third party, and waits for the answer, so it must not
     * run on the main thread. The Token carries the app token, or the error code on failure.
     */
    @JvmStatic
    fun loginBySecurity(context: Context, thirdName: String, userId: String?, security: String?): com.normezo.passport.entity.Token {
        val token = com.normezo.passport.entity.Token()
        if (security.isNullOrEmpty()) {
            token.errorCode = "C030005"
            return token
        }
        val done = java.util.concurrent.CountDownLatch(1)
        com.normezo.passport.v2.impl.AccountApiV2.loginV2(context, thirdName, "security", thirdName, security,
            null, null, false, true, object : com.normezo.passport.IAccount.Callback<com.normezo.passport.entity.LoginToken, com.normezo.passport.ErrorCode> {
                override fun onSuccess(result: com.normezo.passport.entity.LoginToken) {
                    token.provider = thirdName
                    token.accessToken = result.tokenInfo?.appToken
                    token.uid = result.tokenInfo?.userId ?: userId
                    token.result = "ok"
                    done.countDown()
                }

                override fun onError(error: com.normezo.passport.ErrorCode) {
                    token.errorCode = error.errorCode
                    token.error = error
                    done.countDown()
                }
            })
        done.await()
        return token
    }

    /**
     * One bar of a week (17), month (18) or year (19) heart-rate chart: its min/max range with no
     * widening, and the time text a tapped bar shows (the day, or the month for a year chart).
     */
    @JvmStatic
    fun createBarChartEntry(index: Int, range: kotlin.Pair<Float, Float>, timeType: Int, time: Long): BarChartItem {
        val text = if (timeType == 19) TimeRangeUtils.formatYearMonth(time) else TimeRangeUtils.formatYearMonthDay(time)
        return BarChartItem(index, range, kotlin.Pair(0f, 0f), text)
    }
}
