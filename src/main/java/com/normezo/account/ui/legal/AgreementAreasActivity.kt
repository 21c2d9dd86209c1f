/*
 * Shows a titled list of one kind of legal document, one row per area, and opens the link of a
 * tapped row. The kind comes from the "type" extra that start writes. onCreate uses it to pick
 * both the title and the entry list from LegalAgreements. open maps a PolicyType to its
 * LegalInfoType and then calls start.
 */
package com.normezo.account.ui.legal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.content.ContextCompat
import com.normezo.kwatchmanager.component.R
import com.normezo.view.basetitle.BaseTitleActivity
import unnamed.LegalAgreements
import unnamed.LegalEntry
import unnamed.LegalInfoType
import unnamed.PolicyType

/**
 * 各个国家和地区的链接列表
 */
class AgreementAreasActivity : BaseTitleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.account_ui_activity_agreement_areas)

        // Read once here because the getter deserializes the extra on every access.
        val agreementType = this.agreementType

        val titleText: String = when (agreementType) {
            LegalInfoType.USER_AGREEMENT -> getString(R.string.account_ui_user_agreement)
            LegalInfoType.USER_PLAN -> getString(R.string.account_ui_user_plan)
            LegalInfoType.USER_PRIVACY -> getString(R.string.account_ui_user_privacy)
        }

        setStyleTitleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, ContextCompat.getColor(this, R.color.account_ui_pale_grey), titleText, true)

        val agreementEntries: List<LegalEntry> = when (agreementType) {
            LegalInfoType.USER_AGREEMENT -> LegalAgreements.userAgreements.value.map { it.second }.toList()
            LegalInfoType.USER_PLAN -> LegalAgreements.userPlans.value.map { it.second }.toList()
            LegalInfoType.USER_PRIVACY -> LegalAgreements.userPrivacies.value.map { it.second }.toList()
        }

        val areaLv = findViewById<ListView>(R.id.lv_agreement_areas)

        // Rows show entry names in item_area, and the click listener gets this same list, so a
        // tapped position indexes the entry whose name was shown.
        val adapter = ArrayAdapter<String>(this, R.layout.account_ui_item_agreement_area, R.id.item_area, agreementEntries.map { it.name })

        areaLv.adapter = adapter

        areaLv.onItemClickListener = AgreementAreaClickListener(agreementEntries)
    }


    val agreementType: LegalInfoType
        get() {
            // The "type" extra must hold a LegalInfoType, as start sets it; otherwise the cast
            // fails and onCreate throws.
            return intent.getSerializableExtra("type") as LegalInfoType
        }

    companion object {

        fun start(context: Context, agreementType: LegalInfoType) {
            val intent = Intent(context, AgreementAreasActivity::class.java)
            // NEW_TASK lets start be called with a non-Activity context such as an application
            // context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("type", agreementType)
            context.startActivity(intent)
        }

        /** Opens the list of the legal document of that kind, as the legal pages name it. */
        fun open(context: Context, type: PolicyType) = start(context, when (type) {
            PolicyType.AGREEMENT -> LegalInfoType.USER_AGREEMENT
            PolicyType.EXPERIENCE -> LegalInfoType.USER_PLAN
            PolicyType.PRIVACY -> LegalInfoType.USER_PRIVACY
        })
    }
}
