package unnamed

/**
 * The user-experience agreement state that the account module keeps as JSON: whether the user
 * agreed, and the agreement's versions by country.
 */
class AgreementResult(val agree: Boolean = false, val company: List<AgreementInfo>? = null) {
    fun isAgree() = agree
}

class AgreementInfo(val country: String?, val version: Int, val createTime: Long, val upgradeTime: Long)
