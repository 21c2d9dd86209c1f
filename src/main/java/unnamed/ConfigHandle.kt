package unnamed

/**
 * How the user is logged in to the account module (the secondary session provider's answer,
 * AccountApi.getCurrentLoginInfo): one login method each, with the account it used (phone,
 * e-mail) or the nickname of the third-party account. NoLoginInfo stands for none.
 */
sealed class ConfigHandle(val account: String?, val nickname: String?)

class PhoneLoginInfo(account: String?) : ConfigHandle(account, null)

class EmailLoginInfo(account: String?) : ConfigHandle(account, null)

class WechatLoginInfo(nickname: String?) : ConfigHandle(null, nickname)

class MiLoginInfo(nickname: String?) : ConfigHandle(null, nickname)

class GoogleLoginInfo(nickname: String?) : ConfigHandle(null, nickname)

class FacebookLoginInfo(nickname: String?) : ConfigHandle(null, nickname)

class LineLoginInfo(nickname: String?) : ConfigHandle(null, nickname)

object NoLoginInfo : ConfigHandle(null, null)
