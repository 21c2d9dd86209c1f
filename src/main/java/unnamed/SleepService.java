package unnamed;

/** The sleep module's service, bound in its Koin module (SleepExternalModulesKt). */
public interface SleepService {
}
