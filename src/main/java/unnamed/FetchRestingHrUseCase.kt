package unnamed

/** The resting heart rates of a time range, from the user's heart-rate repository. */
class FetchRestingHrUseCase(val repository: DataBaseSource)
