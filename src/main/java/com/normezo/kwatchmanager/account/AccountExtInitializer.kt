package com.normezo.kwatchmanager.account

import android.content.Context
import unnamed.AppInitializer2

/**
 * Logging setup is skipped, so the initLog call in initAccount has no effect.
 */
class AccountExtInitializer : AppInitializer2() {

    // 此处不初始化日志
    override fun initLog(context: Context) {}
}
