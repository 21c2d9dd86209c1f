package unnamed

/**
 * Stores the user's answer to the user-experience plan (the value the ceip header and the agreement
 * checks read), then uploads the legal info not yet saved on the server; callback gets the upload's
 * result.
 */
fun updateUserExperience(isAgree: Boolean, callback: BooleanCallback) {
    LoginStore.getPrefs().edit().putBoolean("agree_user_agreement", isAgree).apply()
    UserLegalInfoManager.uploadUnsavedLegalInfo(callback)
}
