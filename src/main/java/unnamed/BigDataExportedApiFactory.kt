package unnamed

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** The heart-rate scope's big-data export client for the scope's user, under the host's app name. */
object BigDataExportedApiFactory : (Scope, DefinitionParameters) -> BigDataExportedApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BigDataExportedApi =
        BigDataExportClient(HeartRateKoinModule.getHeartRateUser(scope).userId, scope.get<HeartRateDelegate>().appName,
            CommonUtilsKt.isHollywoodPlatform())
}
