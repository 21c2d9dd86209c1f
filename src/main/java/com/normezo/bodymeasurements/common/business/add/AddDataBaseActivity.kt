/*
 * Base screen for an add-data form. onCreate sets the layout and title, builds the form rows and
 * wires the save button to onSaveClick. Subclasses supply rows through createItems and the save
 * action through onSaveClick. updateSaveButton enables saving only when every row validates. View
 * lookups go through findCachedView, which remembers each id's view.
 */
package com.normezo.bodymeasurements.common.business.add

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IdRes
import com.normezo.bodymeasurements.common.business.add.view.ItemView
import com.normezo.kwatchmanager.component.R
import com.normezo.view.basetitle.BaseTitleActivity
import com.normezo.widget.typeface.TypefaceTextView
import unnamed.HistoryDataManager

/**
 * 基础逻辑，子类需实现表单条目生成以及保存操作
 */
open class AddDataBaseActivity : BaseTitleActivity() {
    /**
     * Created lazily on the first findCachedView call.
     */
    private var viewCache: HashMap<Int, View>? = null
    val items = ArrayList<ItemView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bm_common_activity_add_data_base)
        setupTitle()
        // Runs after setContentView so the container lookup finds the inflated layout.
        refreshItems()
        findCachedView<TypefaceTextView>(R.id.saveBtn).setOnClickListener { onSaveClick() }
    }

    fun refreshItems() {
        items.clear()
        items.addAll(createItems())
        // Emptied first, so calling refreshItems again does not duplicate rows.
        findCachedView<LinearLayout>(R.id.itemContainer).removeAllViews()
        items.forEach {itemView ->
            findCachedView<LinearLayout>(R.id.itemContainer)
                .addView(itemView, itemView.layoutParams)
        }
    }

    fun setupTitle() {
        val titleText = getString(R.string.bm_common_add_data)
        setStyleTitleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, -1, titleText, true)
        HistoryDataManager.setup(this)
    }

    /**
     * 生成表单条目
     */
    open fun createItems(): List<ItemView> = emptyList()

    /**
     * 按钮使能
     */
    fun updateSaveButton() {
        // all() is true for an empty list, so a form with no items enables saving.
        val validate = items.all { it.validate() }
        findCachedView<TypefaceTextView>(R.id.saveBtn).isEnabled = validate
    }

    open fun onSaveClick() {
    }

    /**
     * 查找缓存中是否存在的View
     */
    open fun <T : View> findCachedView(@IdRes id: Int): T {
        val cache = viewCache ?: HashMap<Int, View>().also {
            viewCache = it
        }
        val cacheView = cache[id]
        // The cast to T is unchecked, so the caller must request the view's actual type.
        return (cacheView ?: findViewById<T>(id).also { cache[id] = it }) as T
    }
}
