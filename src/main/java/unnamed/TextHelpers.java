/*
 * Static helpers, mostly one line each: string and StringBuilder building, Kotlin null checks,
 * Calendar and date arithmetic, small int and float formulas, logging, SQL execution, Koin scope
 * lookups, and delivery to LiveData, RxJava emitters and account callbacks. None keeps state of
 * its own. Each changes only what it is given, so a StringBuilder passed in comes back with text
 * added after whatever it already held, or each calls out to a logger, database or listener. The
 * second group forwards to the first under other names, so changing a first-group method changes
 * its aliases too.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import org.greenrobot.greendao.database.Database;
import io.reactivex.ObservableEmitter;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.Qualifier;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccess;

import com.amap.api.services.core.AMapException;
import com.normezo.kwatchmanager.bean.BmiState;
import com.normezo.kwatchmanager.bean.CustomEmojiBean;
import com.normezo.kwatchmanager.bean.HeightState;
import com.normezo.kwatchmanager.bean.SportState;
import com.normezo.kwatchmanager.network.NetworkException;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.ThreadTransformer;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.api.ApiResult;
import com.huawei.hms.support.log.HMSLog;
import com.justalk.cloud.zmf.Zmf;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class TextHelpers {
    public static String concat2(String a, String b) { return a + b; }
    /**
     * Logs the JSON failure with str and str2, then returns an AMapException carrying str3 without
     * throwing it, so the caller must throw it. paseAuthFailurJson forwards here.
     */
    public static AMapException newAMapException(JSONException jSONException, String str, String str2, String str3) { CommonUtilsKt.logError(jSONException, str, str2); return new AMapException(str3); }
    public static String concat3(String a, String b, String c) { return a + b + c; }
    /**
     * Logs the builder's full text, including whatever it held before a, under tag. The builder
     * keeps the appended text for later use.
     */
    public static void appendAndLog(StringBuilder sb, String a, EventLogger log, String tag) { sb.append(a); log.log(tag, sb.toString()); }
    /**
     * Appends n and logs the builder's full text through Logger.i; logBuilderInt does exactly the
     * same.
     */
    public static void appendAndLog(StringBuilder sb, int n) { sb.append(n); Logger.i(sb.toString()); }
    public static String concat4(String a, String b, String c, String d) { return a + b + c + d; }
    public static void appendThree(StringBuilder sb, String a, String b, String c) { sb.append(a); sb.append(b); sb.append(c); }
    public static String concat5(String a, String b, String c, String d, String e) { return a + b + c + d + e; }
    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) { sb.append(a); sb.append(b); sb.append(c); sb.append(d); }
    public static String concatThrowable(String a, Throwable t) { return a + t; }
    /**
     * Runs the builder's whole text as one SQL statement, so the builder must already hold its
     * start and a and b must complete it. Errors from execSQL are not caught here.
     */
    public static void appendAndExecSql(StringBuilder sb, String a, String b, Database db) { sb.append(a); sb.append(b); db.execSQL(sb.toString()); }
    public static String concatBoolean(String a, boolean b) { return a + b; }
    public static void appendBooleanAndStrings(StringBuilder sb, boolean b, String a, String c) { sb.append(b); sb.append(a); sb.append(c); }
    /**
     * Returns the builder's whole text: a builder holding "w=" with n=3 and c=';' gives "w=3;".
     * appendIntAndChar forwards here.
     */
    public static String appendIntChar(StringBuilder sb, int n, char c) { sb.append(n); sb.append(c); return sb.toString(); }
    public static void logJsonException(JSONException jSONException, int level) { jSONException.printStackTrace(); Zmf.zmfLog(level, jSONException.getLocalizedMessage()); }
    public static String appendIntString(StringBuilder sb, int n, String a) { sb.append(n); sb.append(a); return sb.toString(); }
    /**
     * Gives the same text as appendBooleanAndStrings, since String.valueOf(b) also yields "true"
     * or "false", but takes the boolean first in the parameter list.
     */
    public static void appendBooleanStrings(boolean b, StringBuilder sb, String a, String c) { sb.append(String.valueOf(b)); sb.append(a); sb.append(c); }
    /**
     * Example: i=10, i2=4, i3=3, i4=2 gives (10 - 4) + 3 + 2 = 11. Int overflow wraps silently.
     * sumDuration forwards here.
     */
    public static int computeOffset(int i, int i2, int i3, int i4) { return (i - i2) + i3 + i4; }
    /**
     * Wraps the two flags and the int in a new DefinitionOptions and registers definition with it;
     * sendTrackedRequest forwards here.
     */
    public static void registerDefinition(boolean z, boolean z2, int i, DefinitionRegistry registry, Definition definition) { registry.addDefinition(definition, new DefinitionOptions(z, z2, i)); }
    public static String appendLongString(StringBuilder sb, long j, String str) { sb.append(j); sb.append(str); return sb.toString(); }
    public static boolean fileExists(String str) { return new File(str).exists(); }
    public static String appendStringChars(StringBuilder sb, String a, char c, char d) { sb.append(a); sb.append(c); sb.append(d); return sb.toString(); }
    /**
     * Composes with a new ThreadTransformer on every call; applyThreads and applySchedulers
     * forward here.
     */
    public static Observable applyThreadTransform(Observable observable) { return observable.compose(new ThreadTransformer<>()); }
    public static String appendTwo(StringBuilder sb, String a, String b) { sb.append(a); sb.append(b); return sb.toString(); }
    public static String appendThreeStrings(StringBuilder sb, String a, String b, String c) { sb.append(a); sb.append(b); sb.append(c); return sb.toString(); }
    public static String appendQualifierString(StringBuilder sb, Qualifier qualifier, String a) { sb.append(qualifier); sb.append(a); return sb.toString(); }
    public static String appendBooleanChar(StringBuilder sb, boolean b, char c) { sb.append(b); sb.append(c); return sb.toString(); }
    public static String appendBooleanString(StringBuilder sb, boolean b, String a) { sb.append(b); sb.append(a); return sb.toString(); }
    /**
     * getMessage may return null, which is appended as "null". appendThrowable below uses toString
     * instead, which also puts the class name first.
     */
    public static String appendMessage(Throwable t, StringBuilder sb) { sb.append(t.getMessage()); return sb.toString(); }
    public static String appendThrowable(Throwable t, StringBuilder sb) { sb.append(t.toString()); return sb.toString(); }
    /**
     * Arrays.copyOf keeps the first n arguments and pads with null when n exceeds their count. For
     * example, args {"a","b","c"} with n=2 and fmt "%s-%s" gives "a-b". Too few arguments for fmt
     * throw. formatAndLog forwards here.
     */
    public static String formatChecked(Object[] args, int n, String fmt, String msg) { String s = String.format(fmt, Arrays.copyOf(args, n)); Intrinsics.checkNotNullExpressionValue(s, msg); return s; }
    /**
     * Integer division truncates toward zero: i=2, i2=3, i3=20, i4=4 gives (20 - 6) / 4 = 3, not
     * 3.5. An i4 of zero throws ArithmeticException.
     */
    public static int computeRatio(int i, int i2, int i3, int i4) { return (i3 - i * i2) / i4; }
    public static StringBuffer newStringBuffer(String s) { return new StringBuffer().append(s); }
    public static StringBuilder newStringBuilder(String s) { return new StringBuilder().append(s); }
    public static StringBuilder buildString(String a, int n, String b) { return new StringBuilder().append(a).append(n).append(b); }
    public static StringBuilder buildStringFive(String a, int n, String b, int m, String c) { return new StringBuilder().append(a).append(n).append(b).append(m).append(c); }
    public static StringBuilder newStringBuilderWith(String a, String b) { return new StringBuilder(a).append(b); }
    public static StringBuilder concatBuilder(String a, String b) { return new StringBuilder().append(a).append(b); }
    /**
     * Scales the difference a - b by c and adds d: a=5, b=1, c=0.5, d=2 gives 4 * 0.5 + 2 = 4.
     */
    public static float lerp(float a, float b, float c, float d) { return (a - b) * c + d; }
    public static StringBuilder buildString3(String a, String b, String c) { return new StringBuilder().append(a).append(b).append(c); }
    /**
     * The unit is a TypedValue COMPLEX_UNIT constant. With COMPLEX_UNIT_DIP on a screen of density
     * 2.0, value 10 gives 20.0 pixels. applyDimension forwards here.
     */
    public static float dipToPx(Context ctx, int unit, float value) { return TypedValue.applyDimension(unit, value, ctx.getResources().getDisplayMetrics()); }
    public static StringBuilder buildMixed(String a, String b, String c, int n, String d) { return new StringBuilder().append(a).append(b).append(c).append(n).append(d); }
    /**
     * Offset 1 returns the last element and offset size the first. Offset 0, or one above size,
     * gives an out-of-range index and get throws.
     */
    public static Object listFromEnd(List l, int offset) { return l.get(l.size() - offset); }
    public static StringBuilder buildStringFiveB(String a, String b, String c, String d, String e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    /**
     * Null-checks the scope and params, each named by its paired string, then resolves clazz's
     * Kotlin class with the qualifier and supplier fn. params itself is never passed to the scope.
     */
    public static Object requestWithType(Scope s, String scopeName, DefinitionParameters params, String paramsName, Class clazz, Qualifier qualifier, ParameterSupplier fn) { Intrinsics.checkNotNullParameter(s, scopeName); Intrinsics.checkNotNullParameter(params, paramsName); return s.get(Reflection.getOrCreateKotlinClass(clazz), qualifier, fn); }
    public static StringBuilder buildWithDefinition(String a, Definition def, String b) { return new StringBuilder().append(a).append(def).append(b); }
    /**
     * currentTimeMillis is wall-clock time, so the appended difference can be off or even negative
     * if the system clock changes between start and now.
     */
    public static String appendElapsed(long start, StringBuilder sb) { sb.append(System.currentTimeMillis() - start); return sb.toString(); }
    /**
     * Starts from a default-zone calendar set to time and adds amount to field with carry. For
     * example, adding 1 to DAY_OF_MONTH on a month's last day lands in the next month.
     */
    public static long addCalendarField(String cal, long time, int field, int amount) { Calendar c = Calendar.getInstance(); Intrinsics.checkNotNullExpressionValue(c, cal); c.setTimeInMillis(time); c.add(field, amount); return c.getTimeInMillis(); }
    /**
     * SimpleDateFormat keeps internal state while formatting, so one sdf must not be used from two
     * threads at once. formatTime forwards here.
     */
    public static String formatDate(long time, SimpleDateFormat sdf, String expression) { String s = sdf.format(new Date(time)); Intrinsics.checkNotNullExpressionValue(s, expression); return s; }
    /**
     * Runs the finished statement, then returns a new builder holding c for the next one. The
     * passed builder still holds the executed SQL.
     */
    public static StringBuilder appendExecSqlReturn(StringBuilder sb, String a, String b, Database db, String c) { sb.append(a); sb.append(b); db.execSQL(sb.toString()); return new StringBuilder().append(c); }
    /**
     * The string is looked up before value and ctx are checked, so a null value or ctx throws only
     * after the lookup has run.
     */
    public static String getStringChecked(Resources r, int id, String msgId, String value, String valueName, Context ctx, String ctxName, String resultName) { String s = r.getString(id); Intrinsics.checkNotNullExpressionValue(s, msgId); Intrinsics.checkNotNullParameter(value, valueName); Intrinsics.checkNotNullParameter(ctx, ctxName); Intrinsics.checkNotNullParameter(s, resultName); return s; }
    /**
     * Unlike addCalendarField, this returns the Calendar itself and sets the field directly. In
     * the default lenient mode, an out-of-range value such as HOUR_OF_DAY 25 rolls into the next
     * day when the time is read.
     */
    public static Calendar calendarSetField(String cal, long time, int f1, int f2) { Calendar c = Calendar.getInstance(); Intrinsics.checkNotNullExpressionValue(c, cal); c.setTimeInMillis(time); c.set(f1, f2); return c; }
    public static String getStringCheckedShort(Resources r, int id, String msgId, String value, String valueName, String resultName) { String s = r.getString(id); Intrinsics.checkNotNullExpressionValue(s, msgId); Intrinsics.checkNotNullParameter(value, valueName); Intrinsics.checkNotNullParameter(s, resultName); return s; }
    /**
     * Returns a mutable HashMap with one entry, unlike Collections.singletonMap.
     */
    public static HashMap singletonMap(String k, String v) { HashMap m = new HashMap(); m.put(k, v); return m; }
    public static String appendExceptionLabel(RecyclerView view, StringBuilder sb) { sb.append(RecyclerViewAccess.exceptionLabel(view)); return sb.toString(); }
    /**
     * If k1 equals k2, the map holds one entry with v2, since the second put replaces the first.
     * The method named of forwards here.
     */
    public static HashMap mapOfTwo(String k1, String v1, String k2, String v2) { HashMap m = new HashMap(); m.put(k1, v1); m.put(k2, v2); return m; }
    /**
     * Adds a new BmiState built from the four floats in order; addHeightState below does the same
     * for HeightState.
     */
    public static void addBmiState(float a, float b, float c, float d, List out) { out.add(new BmiState(a, b, c, d)); }
    public static String appendClassName(Class cls, StringBuilder sb) { sb.append(cls.getName()); return sb.toString(); }
    public static void addHeightState(float a, float b, float c, float d, List out) { out.add(new HeightState(a, b, c, d)); }
    public static String appendSimpleName(Class cls, StringBuilder sb, String sep) { sb.append(cls.getSimpleName()); sb.append(sep); return sb.toString(); }
    public static void addSportState(int a, int b, int c, List out) { out.add(new SportState(a, b, c)); }
    /**
     * Uses the raw float bits, so 0.0f and -0.0f hash differently while every NaN maps to one
     * value. For example, f=0.0f, m=3, n=31 gives (0 + 3) * 31 = 93. hashWithFloat forwards here.
     */
    public static int hashFloat(float f, int m, int n) { return (Float.floatToIntBits(f) + m) * n; }
    public static void addCustomEmoji(int a, int b, ArrayList out) { out.add(new CustomEmojiBean(a, b)); }
    /**
     * Overload resolution picks this one for an Exception and the Throwable one below for other
     * throwables. Both append getMessage.
     */
    public static String appendExceptionMessage(Exception e, StringBuilder sb) { sb.append(e.getMessage()); return sb.toString(); }
    public static String appendExceptionMessage(Throwable e, StringBuilder sb) { sb.append(e.getMessage()); return sb.toString(); }
    /**
     * LiveData.setValue must run on the main thread and throws elsewhere. setLoading forwards
     * here.
     */
    public static void postResult(int code, ErrorCode ec, Object data, int flag, MutableLiveData live) { live.setValue(new AccountResource<>(code, ec, data, flag)); }
    public static String appendExceptionString(Exception e, StringBuilder sb) { sb.append(e.toString()); return sb.toString(); }
    /**
     * Appends the simple name of ctx's runtime class and then sep, and logs the whole builder as a
     * warning under tag.
     */
    public static void logWithContext(Context ctx, StringBuilder sb, String sep, String tag) { sb.append(ctx.getClass().getSimpleName()); sb.append(sep); Log.w(tag, sb.toString()); }
    public static String concatChar(String a, char c, String b) { return a + c + b; }
    /**
     * Changes the caller's Calendar in place; if f1 equals f2, v2 wins. setFieldsAndGetTime
     * forwards here.
     */
    public static long calendarTimeMillis(Calendar c, int f1, int v1, int f2, int v2) { c.set(f1, v1); c.set(f2, v2); return c.getTimeInMillis(); }
    public static String concatFloat(String a, float f) { return a + f; }
    public static String concatInt(String a, int n) { return a + n; }
    /**
     * Ends the stream with a NetworkException, after which the emitter delivers nothing more.
     * signalFailure forwards here.
     */
    public static void failWithNetworkError(ObservableEmitter sink) { sink.onError(new NetworkException()); }
    public static String concatIntString(String a, int n, String b) { return a + n + b; }
    /**
     * Appends the exception message, or "null" if it has none, and logs the full builder through
     * HMSLog.e.
     */
    public static void logException(Exception e, StringBuilder sb, String tag) { sb.append(e.getMessage()); HMSLog.e(tag, sb.toString()); }
    public static String concatIntStringInt(String a, int n, String b, int m) { return a + n + b + m; }
    public static void logInfo(String a, int n, String tag) { HMSLog.i(tag, a + n); }
    public static String concatLong(String a, long l) { return a + l; }
    public static void errorCallback(String code, String reason, IAccount.Callback cb) { ApiResult.onErrorCallback(cb, new ErrorCode(code, reason)); }
    public static String concatUri(String a, Uri uri) { return a + uri; }
    /**
     * Checks in order and stops at the first null, which throws naming its paired string; later
     * arguments are not checked.
     */
    public static void checkNotNullArguments(String s1, String n1, String s2, String n2, String s3, String n3) { Intrinsics.checkNotNullParameter(s1, n1); Intrinsics.checkNotNullParameter(s2, n2); Intrinsics.checkNotNullParameter(s3, n3); }
    public static String concatFragment(String a, Fragment frag, String b) { return a + frag + b; }
    /**
     * The three parts are joined with no separator, so any spaces between SQL tokens must be
     * inside them.
     */
    public static void execSqlConcat(String a, String b, String c, Database db) { db.execSQL(a + b + c); }
    /**
     * Example: a=3, b=7, c=1 gives |3 - 7| + 1 = 5. a - b is computed in int first and can wrap.
     */
    public static int absDiffPlus(int a, int b, int c) { return Math.abs(a - b) + c; }
    public static void logBuilderInt(StringBuilder sb, int n) { sb.append(n); Logger.i(sb.toString()); }
    public static String concatObject(String a, Object o) { return a + o; }
    public static void appendIntTwo(StringBuilder sb, int n, String a, String b) { sb.append(n); sb.append(a); sb.append(b); }
    /**
     * Reads the default locale at call time, so the result follows any change to it.
     * getDefaultCountry forwards here.
     */
    public static String countryCode(String locale, String msg) { Locale l = Locale.getDefault(); Intrinsics.checkNotNullExpressionValue(l, locale); String c = l.getCountry(); Intrinsics.checkNotNullExpressionValue(c, msg); return c; }
    public static void appendStringCharString(StringBuilder sb, String a, char c, String b) { sb.append(a); sb.append(c); sb.append(b); }
    public static StringBuilder newBuilder(String s) { return new StringBuilder().append(s); }
    /**
     * Appends each part's string form in order; null parts appear as "null".
     */
    public static String concat(Object... parts) { StringBuilder sb = new StringBuilder(); for (Object o : parts) sb.append(o); return sb.toString(); }
    public static StringBuilder builderOf(Object... parts) { StringBuilder sb = new StringBuilder(); for (Object o : parts) sb.append(o); return sb; }
    /**
     * Same as appendAndBuild. finishWith and the String overload of appendAndToString forward
     * here.
     */
    public static String appendToString(StringBuilder sb, Object o, String end) { sb.append(o); sb.append(end); return sb.toString(); }
    public static String appendToString(Object o, StringBuilder sb) { sb.append(o); return sb.toString(); }
    public static String appendAndBuild(StringBuilder sb, Object o, String end) { sb.append(o); sb.append(end); return sb.toString(); }
    /**
     * Despite the name, this checks only for null, in the order a, b, c, so empty values pass.
     * checkParametersNotNull forwards here.
     */
    public static void checkNotEmpty(Object a, String an, Object b, String bn, Object c, String cn) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(a, an); kotlin.jvm.internal.Intrinsics.checkNotNullParameter(b, bn); kotlin.jvm.internal.Intrinsics.checkNotNullParameter(c, cn); }

    // The same helpers under the other names their callers use.
    public static void sendTrackedRequest(boolean z, boolean z2, int i, DefinitionRegistry registry, Definition definition) { registerDefinition(z, z2, i, registry, definition); }
    public static Observable applyThreads(Observable observable) { return applyThreadTransform(observable); }
    public static Observable applySchedulers(Observable observable) { return applyThreadTransform(observable); }
    /**
     * Does the same lookup as requestWithType but takes params as any Object. resolveWithChecks,
     * resolveDependency and checkedGet forward here.
     */
    public static Object resolveChecked(Scope s, String scopeName, Object params, String paramsName, Class clazz, Qualifier qualifier, ParameterSupplier fn) { Intrinsics.checkNotNullParameter(s, scopeName); Intrinsics.checkNotNullParameter(params, paramsName); return s.get(Reflection.getOrCreateKotlinClass(clazz), qualifier, fn); }
    public static Object resolveWithChecks(Scope s, String scopeName, Object params, String paramsName, Class clazz, Qualifier qualifier, ParameterSupplier fn) { return resolveChecked(s, scopeName, params, paramsName, clazz, qualifier, fn); }
    public static Object resolveDependency(Scope s, String scopeName, Object params, String paramsName, Class clazz, Qualifier qualifier, ParameterSupplier fn) { return resolveChecked(s, scopeName, params, paramsName, clazz, qualifier, fn); }
    public static Object checkedGet(Scope s, String scopeName, Object params, String paramsName, Class clazz, Qualifier qualifier, ParameterSupplier fn) { return resolveChecked(s, scopeName, params, paramsName, clazz, qualifier, fn); }
    public static int hashWithFloat(float f, int m, int n) { return hashFloat(f, m, n); }
    /**
     * Reads the charset from the Content-Type header through Volley. When no charset is given,
     * Volley's default is returned.
     */
    public static String charsetOf(java.util.Map<String, String> headers) { return com.android.volley.toolbox.HttpHeaderParser.parseCharset(headers); }
    public static StringBuilder startBuilder(String s) { return newStringBuilder(s); }
    public static void signalFailure(ObservableEmitter sink) { failWithNetworkError(sink); }
    public static String formatTime(long time, SimpleDateFormat sdf, String expression) { return formatDate(time, sdf, expression); }
    public static String formatAndLog(Object[] args, int n, String fmt, String msg) { return formatChecked(args, n, fmt, msg); }
    public static String finishWith(StringBuilder sb, Object o, String end) { return appendToString(sb, o, end); }
    public static float applyDimension(Context ctx, int unit, float value) { return dipToPx(ctx, unit, value); }
    public static String appendIntAndChar(StringBuilder sb, int n, char c) { return appendIntChar(sb, n, c); }
    public static String appendAndToString(StringBuilder sb, Object o, char end) { sb.append(o); sb.append(end); return sb.toString(); }
    public static String appendAndToString(StringBuilder sb, Object o, String end) { return appendToString(sb, o, end); }
    public static String appendAndFinish(StringBuilder sb, Object o, char end) { return appendAndToString(sb, o, end); }
    public static int sumDuration(int i, int i2, int i3, int i4) { return computeOffset(i, i2, i3, i4); }
    public static void setLoading(int code, ErrorCode ec, Object data, int flag, MutableLiveData live) { postResult(code, ec, data, flag, live); }
    public static long setFieldsAndGetTime(Calendar c, int f1, int v1, int f2, int v2) { return calendarTimeMillis(c, f1, v1, f2, v2); }
    public static AMapException paseAuthFailurJson(JSONException e, String str, String str2, String str3) { return newAMapException(e, str, str2, str3); }
    public static HashMap of(String k1, String v1, String k2, String v2) { return mapOfTwo(k1, v1, k2, v2); }
    public static StringBuilder joinToBuilder(String a, String b) { return concatBuilder(a, b); }
    public static String getDefaultCountry(String locale, String msg) { return countryCode(locale, msg); }
    public static String concatWithInts(String a, int n, String b, int m) { return concatIntStringInt(a, n, b, m); }
    public static void checkParametersNotNull(Object a, String an, Object b, String bn, Object c, String cn) { checkNotEmpty(a, an, b, bn, c, cn); }
    public static StringBuilder builderOfThree(String a, String b, String c) { return buildString3(a, b, c); }
    public static StringBuilder builderOfFive(String a, String b, String c, String d, String e) { return buildStringFiveB(a, b, c, d, e); }
    public static String appendTwoAndBuild(StringBuilder sb, String a, String b) { return appendTwo(sb, a, b); }
    public static String appendLongAndBuild(StringBuilder sb, long j, String str) { return appendLongString(sb, j, str); }
    public static String appendIntAndBuild(StringBuilder sb, int n, String a) { return appendIntString(sb, n, a); }
    public static void appendIntAndStrings(StringBuilder sb, int n, String a, String b) { appendIntTwo(sb, n, a, b); }

    /**
     * The regularity line of a night against the week before: variation is the week's average less
     * tonight's value in minutes. 0 says "as usual"; a positive one says earlier (or less), a
     * negative one later (or more), in minutes under an hour and in whole hours from an hour on.
     */
    public static void logDefault(android.content.Context context, android.widget.TextView view, int variation,
                                  int usually, int lessMin, int lessHour, int moreMin, int moreHour) {
        // The sign picks the direction, so only the magnitude decides between minutes and hours
        // below.
        int minutes = Math.abs(variation);
        // Exactly 60 minutes already counts as hours: variation 60 picks lessHour, while -45 picks
        // moreMin.
        int res = variation == 0 ? usually : variation > 0 ? (minutes < 60 ? lessMin : lessHour) : (minutes < 60 ? moreMin : moreHour);
        // Hours use integer division, so variation -90 formats 1 into moreHour and drops the 30
        // minutes.
        view.setText(context.getString(res, minutes < 60 ? minutes : minutes / 60));
    }
}
