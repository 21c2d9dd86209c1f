/*
 * Default external initializer whose log setup is replaced by a no-op.
 */
package com.normezo.kwatchmanager.account

import android.content.Context
import unnamed.DefaultExternalInitializer

class AccountExtInitializer : DefaultExternalInitializer() {

    // 此处不初始化日志
    override fun initLog(context: Context) {}
}
