package com.normezo.sleep.sleephome.promotion

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.PromotionItem

/**
 * The sleep home's promotion strip: a horizontal list of promotion items, fed by promotionItems.
 * The host adds recyclerView to its container and observes dataList.
 */
class SleepPromotionManager(
    activity: FragmentActivity,
    imageLoader: (ImageView, String?) -> Unit,
    promotionItems: LiveData<List<PromotionItem>>,
    itemClickHandler: (View, Int, PromotionItem) -> Unit
) {
    private val adapter = SleepPromotionAdapter(
        { imageView, url -> imageLoader(imageView, url) },
        { v: View, position: Int, item: PromotionItem -> itemClickHandler(v, position, item) }
    )

    val recyclerView: RecyclerView = RecyclerView(activity).also {
        it.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        it.adapter = adapter
    }

    val dataList: LiveData<List<PromotionItem>> = promotionItems

    init {
        promotionItems.observe(activity) { adapter.setItems(it ?: emptyList()) }
    }
}
