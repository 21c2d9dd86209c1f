package com.normezo.pai.navigate

import android.content.Context
import kotlinx.coroutines.flow.Flow

/** Opens a page outside the PAI screens: the address comes as a flow, then is opened. */
interface ExternalUrlNavigator {
    fun urlFlow(): Flow<String>

    fun openUrl(context: Context, url: String)
}
