/*
 * Shows a one-tap login screen for an account handed over in an Intent extra, with its nickname
 * and avatar. Callers open it through start, which puts a QuickLoginInfo parcel under the
 * "accountInfo" key, and onCreate reads that parcel on first use. Login passes the token to
 * LoginActivity, register opens RegisterActivity, and other-login just closes; each of these
 * finishes this screen.
 */
package com.normezo.account.sso.client.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.normezo.account.ui.login.LoginActivity
import com.normezo.account.ui.register.RegisterActivity
import com.normezo.kwatchmanager.component.R
import com.normezo.lib.view.image.CircleImageView
import unnamed.setupStatusBar

class QuickLoginActivity : AppCompatActivity(R.layout.activity_quick_login) {

    // Parcelable written out: the build runs no Parcelize compiler plugin.
    data class QuickLoginInfo(
        val avatar: String?,
        val nickname: String?,
        val loginToken: String?
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * The write order must match the read order in createFromParcel (avatar, nickname,
         * loginToken), or the fields come back swapped.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(avatar)
            dest.writeString(nickname)
            dest.writeString(loginToken)
        }

        companion object CREATOR : Parcelable.Creator<QuickLoginInfo> {
            override fun createFromParcel(source: Parcel) =
                QuickLoginInfo(source.readString(), source.readString(), source.readString())

            override fun newArray(size: Int) = arrayOfNulls<QuickLoginInfo>(size)
        }
    }

    companion object {

        fun start(context: Context, accountInfo: QuickLoginInfo) {
            val intent = Intent(context, QuickLoginActivity::class.java)
                .putExtra("accountInfo", accountInfo)
            context.startActivity(intent)
        }
    }

    private val accountInfoLazy = lazy {
        // The cast throws if the extra is missing or of another type, so the activity must be
        // opened through start.
        intent.getParcelableExtra<Parcelable>("accountInfo") as QuickLoginInfo
    }

    private val accountInfo: QuickLoginInfo by accountInfoLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupStatusBar(true, true, -1)

        findViewById<TextView>(R.id.tv_nickname).text = accountInfo.nickname

        val avatarResId = R.drawable.avatar_default
        // The default avatar resource is shown while the image loads and again if the load fails.
        Glide.with(this).load(accountInfo.avatar).apply(RequestOptions.errorOf(avatarResId).placeholder(avatarResId))
            .into(findViewById<CircleImageView>(R.id.iv_avatar))

        findViewById<AppCompatTextView>(R.id.tv_login)
            .setOnClickListener {
                // A null token keeps this screen open and shows a toast instead of starting login.
                val token = accountInfo.loginToken ?: let {
                    Toast.makeText(this, R.string.account_ui_quick_login_miss_login_token, Toast.LENGTH_SHORT)
                        .show()
                    return@setOnClickListener
                }

                LoginActivity.launcher.start(this, token)
                // Finishing here keeps this screen out of the back stack once login has started.
                finish()
            }

        findViewById<TextView>(R.id.tv_register).setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
            finish()
        }

        findViewById<TextView>(R.id.tv_other_login).setOnClickListener {
            finish()
        }
    }

}
