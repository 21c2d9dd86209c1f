package unnamed

/** The answer of LoginChecker.check: the account counts as logged in, or not. */
sealed class CheckResult {
    object Success : CheckResult()

    object Failure : CheckResult()
}
