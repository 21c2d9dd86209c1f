package unnamed

/** Upload callback for the legal info when nothing waits on the upload's result. */
object EmptyLegalInfoCallback : BooleanCallback {
    override fun onResult(isPresent: Boolean) {
    }
}
