/*
 * Gives the base dialog its URL from UserLegalInfoManager, using the legal type and area code that
 * the arguments bundle must hold under paramLegalType and paramAreaCode.
 */
package com.normezo.account.ui.legal

import unnamed.LegalInfoType
import unnamed.UserLegalInfoManager

/**
 * 开机引导界面的各个用户协议界面
 */
class UserAgreementStartUpFragment : BaseAgreementConfirmFragment() {

    override val agreementUrl: String
        get() {

            val legalType = arguments!!["paramLegalType"] as LegalInfoType

            val areaCode = arguments!!["paramAreaCode"] as String

            return UserLegalInfoManager.getLegalUrl(legalType, areaCode)
        }
}
