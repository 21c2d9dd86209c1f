package unnamed

/** The tip beside a record of the exercise history: great, good, or keep going. */
class ExerciseGrade {
    enum class Grade { GREAT, GOOD, CONTINUE }

    companion object {
        fun gradeSitUpOneMin(child: ChildInfo, count: Int) = of(ScoreStandard.Calculator.calculateSitUp(child, count))

        fun gradeSkipOneMin(child: ChildInfo, count: Int) = of(ScoreStandard.Calculator.calculate(child, count))

        private fun of(level: ScoreStandard.Level) = when (level) {
            ScoreStandard.Level.GREAT -> Grade.GREAT
            ScoreStandard.Level.GOOD -> Grade.GOOD
            else -> Grade.CONTINUE
        }
    }
}
