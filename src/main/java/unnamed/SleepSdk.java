package unnamed;

/**
 * The sleep module's host when it runs inside another app; the app binds one in Koin only in that
 * case, and the nap page then leaves a missing user id unset.
 */
public interface SleepSdk {
}
