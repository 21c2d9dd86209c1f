package unnamed;

/** The sleep module's store, bound in its Koin module (SleepExternalModulesKt). */
public interface SleepStore {
}
