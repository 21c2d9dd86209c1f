/*
 * Declares a dependency module as a Kotlin function object. invoke takes a ScopeDefinition and
 * registers twenty-one definitions in it, each with Kind.Single, the receiver's qualifier, a key
 * type and a singleton factory. For each one, declareAll builds the Definition, hands it to
 * declare, then checks module.definitions and either throws DefinitionOverrideException or adds
 * the definition and moves on to the next. The checked exception crosses invoke through
 * sneakyThrow, and the static initializer creates the shared INSTANCE.
 */
package unnamed;

import unnamed.ScopeDefinition;
import org.koin.core.error.DefinitionOverrideException;
import org.koin.core.definition.Kind;
import org.koin.core.qualifier.Qualifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.heartrate.model.UserOfHeartRate;
import com.normezo.heartrate.repository.db.IDataBaseDataSource;

public final class ServiceModule extends Lambda implements Function1 {
   /**
    * Created once by the static initializer. The class holds no other state, so the same object
    * can be applied to any number of receivers.
    */
   public static final ServiceModule INSTANCE;

   public ServiceModule() {
      // The 1 passed to Lambda is the arity, matching the single receiver that Function1.invoke
      // takes.
      super(1);
   }

   // Registers every scoped definition of this module; a definition that is already present fails the registration.
   @Override
   public Object invoke(Object receiver) {
      // Only DefinitionOverrideException is caught. A receiver that is null or not a
      // ScopeDefinition fails inside declareAll with an unchecked exception that passes through
      // untouched.
      try {
         return declareAll(receiver);
      } catch (DefinitionOverrideException clash) {
         // Koin's exception is checked; it leaves here unwrapped, as Kotlin would throw it.
         throw ServiceModule.<RuntimeException>sneakyThrow(clash);
      }
   }

   /**
    * Throws its argument and never returns. The caller still writes throw before the call so the
    * compiler knows invoke cannot continue past it.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so no throws clause is required. The
      // cast is erased, so it never fails at runtime, and the original exception object is thrown
      // as it is.
      throw (T) thrown;
   }

   /**
    * Each definition is registered inside the else branch of the previous duplicate test. The
    * order is therefore fixed, the first clash ends the whole method, and Unit.INSTANCE is
    * returned only after all twenty-one have been added.
    */
   private Object declareAll(Object receiver) throws DefinitionOverrideException {
      ScopeDefinition module = (ScopeDefinition)receiver;
      // A null receiver gets through the cast and is rejected here, before any definition is
      // built. A receiver of another type has already failed on the cast with ClassCastException.
      Intrinsics.checkParameterIsNotNull(module, "$receiver");
      // This one Kind value is given to every definition through setScope, so all twenty-one share
      // it.
      Kind scoped = Kind.Single;
      SleepChartFactory userFactory = SleepChartFactory.INSTANCE;
      // Every definition is built with the receiver's qualifier, and the same qualifier is named
      // in the error message if that definition clashes.
      Qualifier userQualifier = module.qualifier;
      Definition userDefinition = new Definition(null, userQualifier, Reflection.getOrCreateKotlinClass(UserOfHeartRate.class));
      userDefinition.setFactory(userFactory);
      userDefinition.setScope(scoped);
      // Both option flags are false for every definition. The blocks that pass literal false,
      // false build options with the same values.
      boolean createdAtStart = false;
      boolean override = false;
      // declare gets the definition before the duplicate test. If declare throws, this definition
      // is never added to module.definitions and no later one is built.
      module.declare(userDefinition, new DefinitionOptions(createdAtStart, override));
      // A clash is whatever contains reports for this new Definition against what
      // module.definitions already holds. On a clash the exception leaves the method, so nothing
      // after this point is registered.
      if (module.definitions.contains(userDefinition)) {
         // TextHelpers assembles the message from the fixed text pieces, this definition and
         // module.qualifier. Every later block builds its error from the same pieces with its own
         // definition.
         throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", userDefinition, " for scope "), module.qualifier, " as it already exists"));
      } else {
         // Added only once the test passes and never removed afterwards. If definition 5 clashed,
         // definitions 1 to 4 would stay in module.definitions with no rollback.
         module.definitions.add(userDefinition);
         // Second definition. A clash here leaves only the UserOfHeartRate definition registered
         // and builds none of the nineteen that follow.
         BigDataExportedApiFactory exportedApiFactory = BigDataExportedApiFactory.INSTANCE;
         Qualifier exportedApiQualifier = module.qualifier;
         Definition exportedApiDefinition = new Definition(null, exportedApiQualifier, Reflection.getOrCreateKotlinClass(BigDataExportedApi.class));
         exportedApiDefinition.setFactory(exportedApiFactory);
         exportedApiDefinition.setScope(scoped);
         module.declare(exportedApiDefinition, new DefinitionOptions(createdAtStart, override));
         if (module.definitions.contains(exportedApiDefinition)) {
            throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", exportedApiDefinition, " for scope "), module.qualifier, " as it already exists"));
         } else {
            module.definitions.add(exportedApiDefinition);
            // Third. The factory is a static singleton, so every receiver this module is applied
            // to gets the same factory object for HeartRateBigDataUseCase.
            HeartRateBigDataUseCaseFactory bigDataUseCaseFactory = HeartRateBigDataUseCaseFactory.INSTANCE;
            Qualifier bigDataUseCaseQualifier = module.qualifier;
            Definition bigDataUseCaseDefinition = new Definition(null, bigDataUseCaseQualifier, Reflection.getOrCreateKotlinClass(HeartRateBigDataUseCase.class));
            bigDataUseCaseDefinition.setFactory(bigDataUseCaseFactory);
            bigDataUseCaseDefinition.setScope(scoped);
            module.declare(bigDataUseCaseDefinition, new DefinitionOptions(createdAtStart, override));
            if (module.definitions.contains(bigDataUseCaseDefinition)) {
               throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", bigDataUseCaseDefinition, " for scope "), module.qualifier, " as it already exists"));
            } else {
               module.definitions.add(bigDataUseCaseDefinition);
               // Fourth. It is built only after the three before it have passed their checks and
               // been added.
               HeartRateDataSourceFactory dataSourceFactory = HeartRateDataSourceFactory.INSTANCE;
               Qualifier dataSourceQualifier = module.qualifier;
               Definition dataSourceDefinition = new Definition(null, dataSourceQualifier, Reflection.getOrCreateKotlinClass(HeartRateDataSource.class));
               dataSourceDefinition.setFactory(dataSourceFactory);
               dataSourceDefinition.setScope(scoped);
               module.declare(dataSourceDefinition, new DefinitionOptions(createdAtStart, override));
               if (module.definitions.contains(dataSourceDefinition)) {
                  throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", dataSourceDefinition, " for scope "), module.qualifier, " as it already exists"));
               } else {
                  module.definitions.add(dataSourceDefinition);
                  // Fifth. The key type is RemoteHeartRateSource and its factory is
                  // PhysicalDataFactory.INSTANCE; a clash here leaves four definitions registered.
                  PhysicalDataFactory heartRateRepositoryFactory = PhysicalDataFactory.INSTANCE;
                  Qualifier heartRateRepositoryQualifier = module.qualifier;
                  Definition heartRateRepositoryDefinition = new Definition(null, heartRateRepositoryQualifier, Reflection.getOrCreateKotlinClass(RemoteHeartRateSource.class));
                  heartRateRepositoryDefinition.setFactory(heartRateRepositoryFactory);
                  heartRateRepositoryDefinition.setScope(scoped);
                  // Passing false, false directly gives the same flag values as createdAtStart and
                  // override. The ScopedComponent, FetchRestingHrUseCase, Tagged and
                  // DeleteSyncedMeasureHrUseCase definitions do the same.
                  module.declare(heartRateRepositoryDefinition, new DefinitionOptions(false, false));
                  if (module.definitions.contains(heartRateRepositoryDefinition)) {
                     throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", heartRateRepositoryDefinition, " for scope "), module.qualifier, " as it already exists"));
                  } else {
                     module.definitions.add(heartRateRepositoryDefinition);
                     // Sixth. The key is the interface IDataBaseDataSource rather than a concrete
                     // class, while the object produced is whatever DataBaseDataSourceFactory
                     // returns.
                     DataBaseDataSourceFactory dataBaseDataSourceFactory = DataBaseDataSourceFactory.INSTANCE;
                     Qualifier dataBaseDataSourceQualifier = module.qualifier;
                     Definition dataBaseDataSourceDefinition = new Definition(null, dataBaseDataSourceQualifier, Reflection.getOrCreateKotlinClass(IDataBaseDataSource.class));
                     dataBaseDataSourceDefinition.setFactory(dataBaseDataSourceFactory);
                     dataBaseDataSourceDefinition.setScope(scoped);
                     module.declare(dataBaseDataSourceDefinition, new DefinitionOptions(createdAtStart, override));
                     if (module.definitions.contains(dataBaseDataSourceDefinition)) {
                        throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", dataBaseDataSourceDefinition, " for scope "), module.qualifier, " as it already exists"));
                     } else {
                        module.definitions.add(dataBaseDataSourceDefinition);
                        // Seventh. ReceiverMapper.INSTANCE serves as the factory for the
                        // SampleRepository key, with the same Kind.Single and qualifier as the
                        // rest.
                        ReceiverMapper sampleRepositoryFactory = ReceiverMapper.INSTANCE;
                        Qualifier sampleRepositoryQualifier = module.qualifier;
                        Definition sampleRepositoryDefinition = new Definition(null, sampleRepositoryQualifier, Reflection.getOrCreateKotlinClass(SampleRepository.class));
                        sampleRepositoryDefinition.setFactory(sampleRepositoryFactory);
                        sampleRepositoryDefinition.setScope(scoped);
                        module.declare(sampleRepositoryDefinition, new DefinitionOptions(createdAtStart, override));
                        if (module.definitions.contains(sampleRepositoryDefinition)) {
                           throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", sampleRepositoryDefinition, " for scope "), module.qualifier, " as it already exists"));
                        } else {
                           module.definitions.add(sampleRepositoryDefinition);
                           // Eighth. A clash here throws with seven definitions already added and
                           // the thirteen after it never created.
                           PredicateFactory holder4Factory = PredicateFactory.INSTANCE;
                           Qualifier holder4Qualifier = module.qualifier;
                           Definition holder4Definition = new Definition(null, holder4Qualifier, Reflection.getOrCreateKotlinClass(QueryEarliestSyncedHeartRateUseCase.class));
                           holder4Definition.setFactory(holder4Factory);
                           holder4Definition.setScope(scoped);
                           module.declare(holder4Definition, new DefinitionOptions(createdAtStart, override));
                           if (module.definitions.contains(holder4Definition)) {
                              throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", holder4Definition, " for scope "), module.qualifier, " as it already exists"));
                           } else {
                              module.definitions.add(holder4Definition);
                              // Ninth. The key type DataBaseSource differs from the
                              // IDataBaseDataSource interface registered sixth, so each gets its
                              // own Definition and its own check.
                              DependencyModuleFactory dataBaseSourceFactory = DependencyModuleFactory.INSTANCE;
                              Qualifier dataBaseSourceQualifier = module.qualifier;
                              Definition dataBaseSourceDefinition = new Definition(null, dataBaseSourceQualifier, Reflection.getOrCreateKotlinClass(DataBaseSource.class));
                              dataBaseSourceDefinition.setFactory(dataBaseSourceFactory);
                              dataBaseSourceDefinition.setScope(scoped);
                              module.declare(dataBaseSourceDefinition, new DefinitionOptions(createdAtStart, override));
                              if (module.definitions.contains(dataBaseSourceDefinition)) {
                                 throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", dataBaseSourceDefinition, " for scope "), module.qualifier, " as it already exists"));
                              } else {
                                 module.definitions.add(dataBaseSourceDefinition);
                                 // This factory singleton comes from a lowercase instance field,
                                 // as at the later SleepLogFactory entry. The
                                 // binding works the same as for INSTANCE fields.
                                 WholeDayUseCaseFactory wholeDayUseCaseFactory = WholeDayUseCaseFactory.instance;
                                 // Tenth. When this point is reached, nine definitions are already
                                 // in module.definitions.
                                 Qualifier wholeDayUseCaseQualifier = module.qualifier;
                                 Definition wholeDayUseCaseDefinition = new Definition(null, wholeDayUseCaseQualifier, Reflection.getOrCreateKotlinClass(WholeDayHeartRateUseCase.class));
                                 wholeDayUseCaseDefinition.setFactory(wholeDayUseCaseFactory);
                                 wholeDayUseCaseDefinition.setScope(scoped);
                                 module.declare(wholeDayUseCaseDefinition, new DefinitionOptions(createdAtStart, override));
                                 if (module.definitions.contains(wholeDayUseCaseDefinition)) {
                                    throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", wholeDayUseCaseDefinition, " for scope "), module.qualifier, " as it already exists"));
                                 } else {
                                    module.definitions.add(wholeDayUseCaseDefinition);
                                    // Eleventh. GetLocalMeasureHRDataUseCase takes its factory
                                    // from PresenterFactory.INSTANCE and is checked against the
                                    // ten added before it.
                                    PresenterFactory localMeasureUseCaseFactory = PresenterFactory.INSTANCE;
                                    Qualifier localMeasureUseCaseQualifier = module.qualifier;
                                    Definition localMeasureUseCaseDefinition = new Definition(null, localMeasureUseCaseQualifier, Reflection.getOrCreateKotlinClass(GetLocalMeasureHRDataUseCase.class));
                                    localMeasureUseCaseDefinition.setFactory(localMeasureUseCaseFactory);
                                    localMeasureUseCaseDefinition.setScope(scoped);
                                    module.declare(localMeasureUseCaseDefinition, new DefinitionOptions(createdAtStart, override));
                                    if (module.definitions.contains(localMeasureUseCaseDefinition)) {
                                       throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", localMeasureUseCaseDefinition, " for scope "), module.qualifier, " as it already exists"));
                                    } else {
                                       module.definitions.add(localMeasureUseCaseDefinition);
                                       // Twelfth. A clash here stops registration with eleven
                                       // definitions added and nine left unbuilt.
                                       RestHeartRateUseCaseFactory holder3Factory = RestHeartRateUseCaseFactory.INSTANCE;
                                       Qualifier holder3Qualifier = module.qualifier;
                                       Definition holder3Definition = new Definition(null, holder3Qualifier, Reflection.getOrCreateKotlinClass(RestHeartRateUseCase.class));
                                       holder3Definition.setFactory(holder3Factory);
                                       holder3Definition.setScope(scoped);
                                       module.declare(holder3Definition, new DefinitionOptions(createdAtStart, override));
                                       if (module.definitions.contains(holder3Definition)) {
                                          throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", holder3Definition, " for scope "), module.qualifier, " as it already exists"));
                                       } else {
                                          module.definitions.add(holder3Definition);
                                          // Thirteenth. FetchRemoteMeasureHrUseCase is registered
                                          // only after GetLocalMeasureHRDataUseCase and
                                          // RestHeartRateUseCase have both passed their checks.
                                          RemoteHeartRateUseCaseFactory remoteUseCaseFactory = RemoteHeartRateUseCaseFactory.INSTANCE;
                                          Qualifier remoteUseCaseQualifier = module.qualifier;
                                          Definition remoteUseCaseDefinition = new Definition(null, remoteUseCaseQualifier, Reflection.getOrCreateKotlinClass(FetchRemoteMeasureHrUseCase.class));
                                          remoteUseCaseDefinition.setFactory(remoteUseCaseFactory);
                                          remoteUseCaseDefinition.setScope(scoped);
                                          module.declare(remoteUseCaseDefinition, new DefinitionOptions(createdAtStart, override));
                                          if (module.definitions.contains(remoteUseCaseDefinition)) {
                                             throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", remoteUseCaseDefinition, " for scope "), module.qualifier, " as it already exists"));
                                          } else {
                                             module.definitions.add(remoteUseCaseDefinition);
                                             // Fourteenth. The same static field also supplies the
                                             // factory of the Tagged definition further on, so one
                                             // factory object serves two key types.
                                             DefaultEventHandler componentFactory = DefaultEventHandler.instance;
                                             Qualifier componentQualifier = module.qualifier;
                                             Definition componentDefinition = new Definition(null, componentQualifier, Reflection.getOrCreateKotlinClass(ScopedComponent.class));
                                             componentDefinition.setFactory(componentFactory);
                                             componentDefinition.setScope(scoped);
                                             module.declare(componentDefinition, new DefinitionOptions(false, false));
                                             if (module.definitions.contains(componentDefinition)) {
                                                throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", componentDefinition, " for scope "), module.qualifier, " as it already exists"));
                                             } else {
                                                module.definitions.add(componentDefinition);
                                                // Fifteenth. It is reached with fourteen definitions
                                                // registered and six still to come.
                                                InitMeasureHrUseCaseFactory initMeasureUseCaseFactory = InitMeasureHrUseCaseFactory.INSTANCE;
                                                Qualifier initMeasureUseCaseQualifier = module.qualifier;
                                                Definition initMeasureUseCaseDefinition = new Definition(null, initMeasureUseCaseQualifier, Reflection.getOrCreateKotlinClass(InitMeasureHrUseCase.class));
                                                initMeasureUseCaseDefinition.setFactory(initMeasureUseCaseFactory);
                                                initMeasureUseCaseDefinition.setScope(scoped);
                                                module.declare(initMeasureUseCaseDefinition, new DefinitionOptions(createdAtStart, override));
                                                if (module.definitions.contains(initMeasureUseCaseDefinition)) {
                                                   throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", initMeasureUseCaseDefinition, " for scope "), module.qualifier, " as it already exists"));
                                                } else {
                                                   module.definitions.add(initMeasureUseCaseDefinition);
                                                   // Sixteenth. InsertMeasureHrToDbUseCase is the key
                                                   // and WrapperFactory.INSTANCE the factory, under the
                                                   // same qualifier as every other definition.
                                                   WrapperFactory koinHolderFactory = WrapperFactory.INSTANCE;
                                                   Qualifier koinHolderQualifier = module.qualifier;
                                                   Definition koinHolderDefinition = new Definition(null, koinHolderQualifier, Reflection.getOrCreateKotlinClass(InsertMeasureHrToDbUseCase.class));
                                                   koinHolderDefinition.setFactory(koinHolderFactory);
                                                   koinHolderDefinition.setScope(scoped);
                                                   module.declare(koinHolderDefinition, new DefinitionOptions(createdAtStart, override));
                                                   if (module.definitions.contains(koinHolderDefinition)) {
                                                      throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", koinHolderDefinition, " for scope "), module.qualifier, " as it already exists"));
                                                   } else {
                                                      module.definitions.add(koinHolderDefinition);
                                                      // Seventeenth. A clash here leaves sixteen
                                                      // definitions registered and the last four unbuilt.
                                                      FetchRestingHrUseCaseFactory scopedRepositoryFactory = FetchRestingHrUseCaseFactory.INSTANCE;
                                                      Qualifier scopedRepositoryQualifier = module.qualifier;
                                                      Definition scopedRepositoryDefinition = new Definition(null, scopedRepositoryQualifier, Reflection.getOrCreateKotlinClass(FetchRestingHrUseCase.class));
                                                      scopedRepositoryDefinition.setFactory(scopedRepositoryFactory);
                                                      scopedRepositoryDefinition.setScope(scoped);
                                                      module.declare(scopedRepositoryDefinition, new DefinitionOptions(false, false));
                                                      if (module.definitions.contains(scopedRepositoryDefinition)) {
                                                         throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", scopedRepositoryDefinition, " for scope "), module.qualifier, " as it already exists"));
                                                      } else {
                                                         module.definitions.add(scopedRepositoryDefinition);
                                                         // Eighteenth. It uses the same factory object as the
                                                         // ScopedComponent definition, but a new Definition
                                                         // keyed by Tagged, which is checked and added on its
                                                         // own.
                                                         DefaultEventHandler taggedFactory = DefaultEventHandler.instance;
                                                         Qualifier taggedQualifier = module.qualifier;
                                                         Definition taggedDefinition = new Definition(null, taggedQualifier, Reflection.getOrCreateKotlinClass(Tagged.class));
                                                         taggedDefinition.setFactory(taggedFactory);
                                                         taggedDefinition.setScope(scoped);
                                                         module.declare(taggedDefinition, new DefinitionOptions(false, false));
                                                         if (module.definitions.contains(taggedDefinition)) {
                                                            throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", taggedDefinition, " for scope "), module.qualifier, " as it already exists"));
                                                         } else {
                                                            module.definitions.add(taggedDefinition);
                                                            // Nineteenth. RepositoryHolder and the
                                                            // RepositoryHolder2 definition after it are separate
                                                            // key types with separate factories.
                                                            RepositoryHolderFactory holderFactory = RepositoryHolderFactory.INSTANCE;
                                                            Qualifier holderQualifier = module.qualifier;
                                                            Definition holderDefinition = new Definition(null, holderQualifier, Reflection.getOrCreateKotlinClass(RepositoryHolder.class));
                                                            holderDefinition.setFactory(holderFactory);
                                                            holderDefinition.setScope(scoped);
                                                            module.declare(holderDefinition, new DefinitionOptions(createdAtStart, override));
                                                            if (module.definitions.contains(holderDefinition)) {
                                                               throw new DefinitionOverrideException(
                                                                  TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", holderDefinition, " for scope "), module.qualifier, " as it already exists")
                                                               );
                                                            } else {
                                                               module.definitions.add(holderDefinition);
                                                               // Twentieth. It is reached with nineteen definitions
                                                               // registered and one left.
                                                               SleepLogFactory holder2Factory = SleepLogFactory.instance;
                                                               Qualifier holder2Qualifier = module.qualifier;
                                                               Definition holder2Definition = new Definition(null, holder2Qualifier, Reflection.getOrCreateKotlinClass(RepositoryHolder2.class));
                                                               holder2Definition.setFactory(holder2Factory);
                                                               holder2Definition.setScope(scoped);
                                                               module.declare(holder2Definition, new DefinitionOptions(createdAtStart, override));
                                                               if (module.definitions.contains(holder2Definition)) {
                                                                  throw new DefinitionOverrideException(
                                                                     TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", holder2Definition, " for scope "), module.qualifier, " as it already exists")
                                                                  );
                                                               } else {
                                                                  module.definitions.add(holder2Definition);
                                                                  // Twenty-first and last. Only if this one passes
                                                                  // does the method reach its return.
                                                                  DeleteSyncedMeasureHrUseCaseFactory scopedServiceFactory = DeleteSyncedMeasureHrUseCaseFactory.INSTANCE;
                                                                  Qualifier scopedServiceQualifier = module.qualifier;
                                                                  Definition scopedServiceDefinition = new Definition(null, scopedServiceQualifier, Reflection.getOrCreateKotlinClass(DeleteSyncedMeasureHrUseCase.class));
                                                                  scopedServiceDefinition.setFactory(scopedServiceFactory);
                                                                  scopedServiceDefinition.setScope(scoped);
                                                                  module.declare(scopedServiceDefinition, new DefinitionOptions(false, false));
                                                                  if (module.definitions.contains(scopedServiceDefinition)) {
                                                                     throw new DefinitionOverrideException(TextHelpers.appendQualifierString(TextHelpers.buildWithDefinition("Can't add definition ", scopedServiceDefinition, " for scope "), module.qualifier, " as it already exists"));
                                                                  } else {
                                                                     module.definitions.add(scopedServiceDefinition);
                                                                     // A Unit-returning Kotlin lambda hands back the Unit
                                                                     // singleton, and it is returned only when every
                                                                     // definition has been added.
                                                                     return Unit.INSTANCE;
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   static {
      // Runs once when the class is initialized, so INSTANCE is assigned before any other code can
      // read it through the class.
      ServiceModule instance = new ServiceModule();
      INSTANCE = instance;
   }
}
