package unnamed

import com.normezo.heartrate.repository.db.HollyWoodDBDataSource
import com.normezo.heartrate.repository.db.IDataBaseDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** The heart-rate scope's store of measured heart rates (Room) for the scope's user. */
object DataBaseDataSourceFactory : (Scope, DefinitionParameters) -> IDataBaseDataSource {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IDataBaseDataSource =
        HollyWoodDBDataSource(HeartRateKoinModule.getHeartRateUser(scope).userId)
}
