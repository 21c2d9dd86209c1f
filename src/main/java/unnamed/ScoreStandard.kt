package unnamed

/**
 * The one-minute standards of the primary-school physical test that the exercise screens grade
 * by and show as tables: per school grade (columns), the count for great, good and pass (rows).
 * Sit-ups are tested from the third grade on; skipping has a table for boys and one for girls.
 */
object ScoreStandard {
    enum class Level { GREAT, GOOD, PASS, FAIL, CONTINUE }

    private val SIT_UP = arrayOf(intArrayOf(46, 47, 48, 49), intArrayOf(40, 41, 42, 43), intArrayOf(18, 19, 20, 21))
    private val SKIP_BOYS = arrayOf(intArrayOf(99, 109, 119, 129, 139, 149), intArrayOf(87, 97, 107, 117, 127, 137),
        intArrayOf(17, 27, 37, 47, 57, 67))
    private val SKIP_GIRLS = arrayOf(intArrayOf(103, 113, 123, 133, 143, 153), intArrayOf(91, 101, 111, 121, 131, 141),
        intArrayOf(17, 27, 37, 47, 57, 67))

    /** The table row by row, as SportScoreView fills it. */
    @JvmField val SIT_UP_SCORES = table(SIT_UP)
    @JvmField val SKIP_FIRST_FORM_SCORES = table(SKIP_BOYS)
    @JvmField val SKIP_SECOND_FORM_SCORES = table(SKIP_GIRLS)

    private fun table(rows: Array<IntArray>) = rows.flatMap { row -> row.map { ">=$it" } }.toTypedArray()

    object Calculator {
        /** One-minute skipping, for the child's gender (1 is a boy) and school grade. */
        @JvmStatic
        fun calculate(child: ChildInfo, count: Int): Level =
            level(if (child.gender == 1) SKIP_BOYS else SKIP_GIRLS, schoolGrade(child.age) - 1, count)

        @JvmStatic
        fun calculateSitUp(child: ChildInfo, count: Int): Level =
            level(SIT_UP, schoolGrade(child.age).coerceIn(3, 6) - 3, count)

        /** A child of seven is in the first grade. */
        private fun schoolGrade(age: Int) = (age - 6).coerceIn(1, 6)

        private fun level(rows: Array<IntArray>, column: Int, count: Int) = when {
            count >= rows[0][column] -> Level.GREAT
            count >= rows[1][column] -> Level.GOOD
            count >= rows[2][column] -> Level.PASS
            else -> Level.FAIL
        }
    }
}
