/*
 * Builds, on demand, a map from AgeSexKey to BmiPercentiles for sex codes 1 and 0 at ages 3.0
 * through 15.5 in half-year steps, 26 rows per code and 52 in all. GrowthChartTables wraps the
 * shared INSTANCE in a Kotlin lazy, so invoke runs when getBmiTable is first called, and the map
 * it returns is reused for every later lookup.
 */
package unnamed;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
/**
 * A zero-argument Kotlin function object: extending Lambda supplies the arity the Kotlin runtime
 * reports, and implementing Function0 lets LazyKt.lazy accept it as an initializer.
 */
public final class BmiTableLoader extends Lambda implements Function0 {

   /**
    * Single shared instance handed to LazyKt.lazy; it holds no state, so one copy serves
    * every call.
    */
   public static final BmiTableLoader INSTANCE = new BmiTableLoader();

   /**
    * The return type is Object because Function0 is used raw here, and getBmiTable casts the
    * result back to a Map of AgeSexKey to BmiPercentiles.
    */
   @Override
   public Object invoke() {

      // Each value repeats its key's sex code and age, so an edited row must change both together.
      // MapsKt.toMap keeps the later pair when a key repeats, but all 52 keys here are distinct,
      // so none is dropped. Within every row the three readings rise from left to right. For ages
      // 3.0 to 5.5 the first reading is 15.0 for both codes. For example, key (0, 7.0F) yields
      // 13.1, 16.8 and 18.5. Only these half-year ages are stored.
      return MapsKt.toMap(new Pair[]{new Pair(new AgeSexKey(1, 3.0F), new BmiPercentiles(1, 3.0F, 15.0F, 17.0F, 17.9F)), new Pair(new AgeSexKey(1, 3.5F), new BmiPercentiles(1, 3.5F, 15.0F, 16.9F, 17.8F)), new Pair(new AgeSexKey(1, 4.0F), new BmiPercentiles(1, 4.0F, 15.0F, 16.7F, 17.6F)), new Pair(new AgeSexKey(1, 4.5F), new BmiPercentiles(1, 4.5F, 15.0F, 16.7F, 17.6F)), new Pair(new AgeSexKey(1, 5.0F), new BmiPercentiles(1, 5.0F, 15.0F, 16.7F, 17.6F)), new Pair(new AgeSexKey(1, 5.5F), new BmiPercentiles(1, 5.5F, 15.0F, 16.7F, 17.6F)), new Pair(new AgeSexKey(1, 6.0F), new BmiPercentiles(1, 6.0F, 13.1F, 16.4F, 17.7F)), new Pair(new AgeSexKey(1, 6.5F), new BmiPercentiles(1, 6.5F, 13.4F, 16.7F, 18.1F)), new Pair(new AgeSexKey(1, 7.0F), new BmiPercentiles(1, 7.0F, 13.6F, 17.0F, 18.7F)), new Pair(new AgeSexKey(1, 7.5F), new BmiPercentiles(1, 7.5F, 13.6F, 17.4F, 19.2F)), new Pair(new AgeSexKey(1, 8.0F), new BmiPercentiles(1, 8.0F, 13.7F, 17.8F, 19.7F)), new Pair(new AgeSexKey(1, 8.5F), new BmiPercentiles(1, 8.5F, 13.7F, 18.1F, 20.3F)), new Pair(new AgeSexKey(1, 9.0F), new BmiPercentiles(1, 9.0F, 13.8F, 18.5F, 20.8F)), new Pair(new AgeSexKey(1, 9.5F), new BmiPercentiles(1, 9.5F, 13.9F, 18.9F, 21.4F)), new Pair(new AgeSexKey(1, 10.0F), new BmiPercentiles(1, 10.0F, 14.1F, 19.2F, 21.9F)), new Pair(new AgeSexKey(1, 10.5F), new BmiPercentiles(1, 10.5F, 14.3F, 19.6F, 22.5F)), new Pair(new AgeSexKey(1, 11.0F), new BmiPercentiles(1, 11.0F, 14.6F, 19.9F, 23.0F)), new Pair(new AgeSexKey(1, 11.5F), new BmiPercentiles(1, 11.5F, 14.8F, 20.3F, 23.6F)), new Pair(new AgeSexKey(1, 12.0F), new BmiPercentiles(1, 12.0F, 15.1F, 20.7F, 24.1F)), new Pair(new AgeSexKey(1, 12.5F), new BmiPercentiles(1, 12.5F, 15.3F, 21.0F, 24.7F)), new Pair(new AgeSexKey(1, 13.0F), new BmiPercentiles(1, 13.0F, 15.6F, 21.4F, 25.2F)), new Pair(new AgeSexKey(1, 13.5F), new BmiPercentiles(1, 13.5F, 15.8F, 21.9F, 25.7F)), new Pair(new AgeSexKey(1, 14.0F), new BmiPercentiles(1, 14.0F, 16.1F, 22.3F, 26.1F)), new Pair(new AgeSexKey(1, 14.5F), new BmiPercentiles(1, 14.5F, 16.3F, 22.6F, 26.4F)), new Pair(new AgeSexKey(1, 15.0F), new BmiPercentiles(1, 15.0F, 16.4F, 22.9F, 26.6F)), new Pair(new AgeSexKey(1, 15.5F), new BmiPercentiles(1, 15.5F, 16.5F, 23.1F, 26.9F)), new Pair(new AgeSexKey(0, 3.0F), new BmiPercentiles(0, 3.0F, 15.0F, 16.8F, 17.7F)), new Pair(new AgeSexKey(0, 3.5F), new BmiPercentiles(0, 3.5F, 15.0F, 16.7F, 17.6F)), new Pair(new AgeSexKey(0, 4.0F), new BmiPercentiles(0, 4.0F, 15.0F, 16.5F, 17.5F)), new Pair(new AgeSexKey(0, 4.5F), new BmiPercentiles(0, 4.5F, 15.0F, 16.5F, 17.5F)), new Pair(new AgeSexKey(0, 5.0F), new BmiPercentiles(0, 5.0F, 15.0F, 16.5F, 17.5F)), new Pair(new AgeSexKey(0, 5.5F), new BmiPercentiles(0, 5.5F, 15.0F, 16.5F, 17.5F)), new Pair(new AgeSexKey(0, 6.0F), new BmiPercentiles(0, 6.0F, 12.4F, 16.2F, 17.5F)), new Pair(new AgeSexKey(0, 6.5F), new BmiPercentiles(0, 6.5F, 12.7F, 16.5F, 18.0F)), new Pair(new AgeSexKey(0, 7.0F), new BmiPercentiles(0, 7.0F, 13.1F, 16.8F, 18.5F)), new Pair(new AgeSexKey(0, 7.5F), new BmiPercentiles(0, 7.5F, 13.1F, 17.2F, 19.0F)), new Pair(new AgeSexKey(0, 8.0F), new BmiPercentiles(0, 8.0F, 13.2F, 17.6F, 19.4F)), new Pair(new AgeSexKey(0, 8.5F), new BmiPercentiles(0, 8.5F, 13.2F, 18.1F, 19.9F)), new Pair(new AgeSexKey(0, 9.0F), new BmiPercentiles(0, 9.0F, 13.4F, 18.5F, 20.4F)), new Pair(new AgeSexKey(0, 9.5F), new BmiPercentiles(0, 9.5F, 13.4F, 19.0F, 21.0F)), new Pair(new AgeSexKey(0, 10.0F), new BmiPercentiles(0, 10.0F, 13.6F, 19.5F, 21.5F)), new Pair(new AgeSexKey(0, 10.5F), new BmiPercentiles(0, 10.5F, 13.6F, 20.0F, 22.1F)), new Pair(new AgeSexKey(0, 11.0F), new BmiPercentiles(0, 11.0F, 13.8F, 20.5F, 22.7F)), new Pair(new AgeSexKey(0, 11.5F), new BmiPercentiles(0, 11.5F, 14.0F, 21.1F, 23.3F)), new Pair(new AgeSexKey(0, 12.0F), new BmiPercentiles(0, 12.0F, 14.4F, 21.5F, 23.9F)), new Pair(new AgeSexKey(0, 12.5F), new BmiPercentiles(0, 12.5F, 14.6F, 21.9F, 24.5F)), new Pair(new AgeSexKey(0, 13.0F), new BmiPercentiles(0, 13.0F, 15.0F, 22.2F, 25.0F)), new Pair(new AgeSexKey(0, 13.5F), new BmiPercentiles(0, 13.5F, 15.3F, 22.6F, 25.6F)), new Pair(new AgeSexKey(0, 14.0F), new BmiPercentiles(0, 14.0F, 15.8F, 22.8F, 25.9F)), new Pair(new AgeSexKey(0, 14.5F), new BmiPercentiles(0, 14.5F, 15.9F, 23.0F, 26.3F)), new Pair(new AgeSexKey(0, 15.0F), new BmiPercentiles(0, 15.0F, 16.0F, 23.2F, 26.6F)), new Pair(new AgeSexKey(0, 15.5F), new BmiPercentiles(0, 15.5F, 16.1F, 23.4F, 26.9F))});
   }

   /**
    * Passes arity 0 to Lambda to match Function0's zero parameters. The constructor is public, so
    * other instances can be made, but INSTANCE is the one the tables use.
    */
   public BmiTableLoader() {
      super(0);
   }
}
