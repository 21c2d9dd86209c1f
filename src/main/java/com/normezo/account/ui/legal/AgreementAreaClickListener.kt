/*
 * Opens the URL of the tapped legal entry through openUrl; a position outside the list or an entry
 * with a null url does nothing.
 */
package com.normezo.account.ui.legal

import android.view.View
import android.widget.AdapterView
import unnamed.LegalEntry
import unnamed.UrlOpenerKt.openUrl

/**
 * 各个国家和地区的链接列表的点击监听
 */
class AgreementAreaClickListener(private val items: List<LegalEntry>) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        items.getOrNull(position)?.url?.let { openUrl(it) }
    }
}
