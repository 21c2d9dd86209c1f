package unnamed;

/** The sleep module's helper, bound in its Koin module (SleepExternalModulesKt). */
public interface SleepHelper {
}
