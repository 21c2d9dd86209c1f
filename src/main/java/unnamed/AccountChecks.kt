package unnamed

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.normezo.kwatchmanager.component.R
import com.normezo.passport.entity.Message

/*
 * The account screens' input checks and view lookups as Kotlin calls them; the rules are
 * CommonUtilsKt's.
 */

fun String.isValidPhone(): Boolean = CommonUtilsKt.isValidPhone(this)

fun isValidPassword(value: String): Boolean = CommonUtilsKt.isValidPassword(value)

fun isValidEmail(value: String?): Boolean = CommonUtilsKt.isValidEmail(value)

fun isNetworkConnected(context: Context?): Boolean = TimeUtils.isNetworkAvailable(context)

/** The prompt for a text-message code asked for too often. */
fun Message?.toSmsLimitPrompt(): Int = R.string.account_ui_account_too_much_operation

fun <T : View> findViewInFragment(fragment: Fragment, viewId: Int): T = CommonUtilsKt.findViewInFragment(fragment, viewId)

@JvmName("findViewInThisFragment")
fun <T : View> Fragment.findViewInFragment(viewId: Int): T = CommonUtilsKt.findViewInFragment(this, viewId)

/** The same checks under the names the phone register form calls. */
object AccountUtils {
    @JvmStatic
    fun findView(fragment: Fragment, viewId: Int): View = CommonUtilsKt.findViewInFragment(fragment, viewId)

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = TimeUtils.isNetworkAvailable(context)

    @JvmStatic
    fun isValidPhoneNumber(value: String): Boolean = CommonUtilsKt.isValidPhone(value)

    @JvmStatic
    fun isValidPassword(value: String): Boolean = CommonUtilsKt.isValidPassword(value)

    /** The server's text of an error message, if it sent one. */
    @JvmStatic
    fun messageOf(message: Message?): String? = message?.errorMsg
}
