package unnamed

/** The log text of a statistics load's result. */
class ResultLogMessage(private val result: BigDataResult<*>) : () -> String {
    override fun invoke(): String = "load statistics result: $result"
}
