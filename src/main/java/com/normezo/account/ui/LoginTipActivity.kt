/*
 * Shows the account_ui_activity_login_tip prompt. The cancel button closes the prompt, and the
 * other button opens LoginActivity.
 */
package com.normezo.account.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.normezo.account.ui.login.LoginActivity
import com.normezo.kwatchmanager.component.R

class LoginTipActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_ui_activity_login_tip)

        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            finish()
        }

        // finish is not called here, so this prompt stays under the login screen and shows again
        // when the user backs out.
        findViewById<TextView>(R.id.btn_login_or_register).setOnClickListener {
            startActivity(Intent(this@LoginTipActivity, LoginActivity::class.java))
        }
    }
}
