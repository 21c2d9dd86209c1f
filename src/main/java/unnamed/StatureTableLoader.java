/*
 * Builds, on demand, a map from AgeSexKey to StaturePercentiles for sex codes 1 and 0 at ages 3.0
 * through 15.5 in half-year steps, 52 rows in all. GrowthChartTables passes INSTANCE to a Kotlin
 * lazy, so invoke runs once, when getStatureTable is first called, and the map it returns serves
 * every later lookup. It has the same shape as the BMI loader, but each row carries four readings
 * instead of three.
 */
package unnamed;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
/**
 * A stateless Function0 built on Lambda so that LazyKt.lazy can call it. Sharing one INSTANCE
 * works because invoke reads no fields and builds a fresh map on each call.
 */
public final class StatureTableLoader extends Lambda implements Function0 {

   /**
    * Single shared instance passed to LazyKt.lazy; it holds no state.
    */
   public static final StatureTableLoader INSTANCE = new StatureTableLoader();

   /**
    * The raw Function0 forces an Object return. getStatureTable casts it back to a Map of
    * AgeSexKey to StaturePercentiles, so the pairs here must keep exactly those types, or callers
    * get a ClassCastException when they read entries.
    */
   @Override
   public Object invoke() {

      // Every value repeats its key's sex code and age, so editing a row means changing both
      // together. All 52 keys are distinct, so MapsKt.toMap, which keeps the later pair when a key
      // repeats, drops nothing. Within each row the four readings rise from left to right. Across
      // ages they do not always rise: for code 0 the first reading at 15.0 is 147.0, below the
      // 147.1 at 14.5. For example, key (1, 10.0F) returns 126.8, 133.8, 147.8 and 154.7.
      return MapsKt.toMap(new Pair[]{new Pair(new AgeSexKey(1, 3.0F), new StaturePercentiles(1, 3.0F, 90.2F, 94.9F, 104.0F, 110.0F)), new Pair(new AgeSexKey(1, 3.5F), new StaturePercentiles(1, 3.5F, 94.05F, 98.9F, 108.5F, 114.0F)), new Pair(new AgeSexKey(1, 4.0F), new StaturePercentiles(1, 4.0F, 96.9F, 101.9F, 112.0F, 117.0F)), new Pair(new AgeSexKey(1, 4.5F), new StaturePercentiles(1, 4.5F, 100.65F, 105.8F, 116.0F, 121.5F)), new Pair(new AgeSexKey(1, 5.0F), new StaturePercentiles(1, 5.0F, 103.4F, 108.7F, 119.0F, 125.0F)), new Pair(new AgeSexKey(1, 5.5F), new StaturePercentiles(1, 5.5F, 106.45F, 112.1F, 123.25F, 129.25F)), new Pair(new AgeSexKey(1, 6.0F), new StaturePercentiles(1, 6.0F, 108.5F, 114.5F, 126.5F, 132.5F)), new Pair(new AgeSexKey(1, 6.5F), new StaturePercentiles(1, 6.5F, 111.5F, 117.5F, 129.5F, 135.5F)), new Pair(new AgeSexKey(1, 7.0F), new StaturePercentiles(1, 7.0F, 113.5F, 119.5F, 131.5F, 137.5F)), new Pair(new AgeSexKey(1, 7.5F), new StaturePercentiles(1, 7.5F, 116.4F, 122.5F, 134.7F, 140.8F)), new Pair(new AgeSexKey(1, 8.0F), new StaturePercentiles(1, 8.0F, 118.3F, 124.5F, 136.9F, 143.1F)), new Pair(new AgeSexKey(1, 8.5F), new StaturePercentiles(1, 8.5F, 121.0F, 127.4F, 140.15F, 146.5F)), new Pair(new AgeSexKey(1, 9.0F), new StaturePercentiles(1, 9.0F, 122.7F, 129.3F, 142.4F, 148.9F)), new Pair(new AgeSexKey(1, 9.5F), new StaturePercentiles(1, 9.5F, 125.25F, 132.05F, 145.6F, 152.3F)), new Pair(new AgeSexKey(1, 10.0F), new StaturePercentiles(1, 10.0F, 126.8F, 133.8F, 147.8F, 154.7F)), new Pair(new AgeSexKey(1, 10.5F), new StaturePercentiles(1, 10.5F, 129.1F, 136.5F, 151.3F, 158.65F)), new Pair(new AgeSexKey(1, 11.0F), new StaturePercentiles(1, 11.0F, 130.4F, 138.2F, 153.8F, 161.6F)), new Pair(new AgeSexKey(1, 11.5F), new StaturePercentiles(1, 11.5F, 132.95F, 141.25F, 157.9F, 166.25F)), new Pair(new AgeSexKey(1, 12.0F), new StaturePercentiles(1, 12.0F, 134.5F, 143.3F, 161.0F, 169.9F)), new Pair(new AgeSexKey(1, 12.5F), new StaturePercentiles(1, 12.5F, 139.25F, 147.95F, 165.4F, 174.15F)), new Pair(new AgeSexKey(1, 13.0F), new StaturePercentiles(1, 13.0F, 143.0F, 151.6F, 168.8F, 177.4F)), new Pair(new AgeSexKey(1, 13.5F), new StaturePercentiles(1, 13.5F, 147.1F, 155.25F, 171.55F, 179.75F)), new Pair(new AgeSexKey(1, 14.0F), new StaturePercentiles(1, 14.0F, 150.2F, 157.9F, 173.3F, 181.1F)), new Pair(new AgeSexKey(1, 14.5F), new StaturePercentiles(1, 14.5F, 153.25F, 160.5F, 175.1F, 182.45F)), new Pair(new AgeSexKey(1, 15.0F), new StaturePercentiles(1, 15.0F, 155.3F, 162.1F, 175.9F, 182.8F)), new Pair(new AgeSexKey(1, 15.5F), new StaturePercentiles(1, 15.5F, 156.4F, 163.1F, 176.5F, 183.0F)), new Pair(new AgeSexKey(0, 3.0F), new StaturePercentiles(0, 3.0F, 88.9F, 92.5F, 100.1F, 104.1F)), new Pair(new AgeSexKey(0, 3.5F), new StaturePercentiles(0, 3.5F, 92.65F, 96.35F, 104.05F, 108.1F)), new Pair(new AgeSexKey(0, 4.0F), new StaturePercentiles(0, 4.0F, 95.4F, 99.2F, 107.0F, 111.1F)), new Pair(new AgeSexKey(0, 4.5F), new StaturePercentiles(0, 4.5F, 99.1F, 103.1F, 111.25F, 115.5F)), new Pair(new AgeSexKey(0, 5.0F), new StaturePercentiles(0, 5.0F, 101.8F, 106.0F, 114.5F, 118.9F)), new Pair(new AgeSexKey(0, 5.5F), new StaturePercentiles(0, 5.5F, 104.55F, 109.6F, 120.8F, 124.95F)), new Pair(new AgeSexKey(0, 6.0F), new StaturePercentiles(0, 6.0F, 106.3F, 112.2F, 124.1F, 130.0F)), new Pair(new AgeSexKey(0, 6.5F), new StaturePercentiles(0, 6.5F, 109.8F, 115.7F, 128.6F, 133.5F)), new Pair(new AgeSexKey(0, 7.0F), new StaturePercentiles(0, 7.0F, 112.3F, 118.2F, 130.1F, 136.0F)), new Pair(new AgeSexKey(0, 7.5F), new StaturePercentiles(0, 7.5F, 115.05F, 121.15F, 133.35F, 139.45F)), new Pair(new AgeSexKey(0, 8.0F), new StaturePercentiles(0, 8.0F, 116.8F, 123.1F, 135.6F, 141.9F)), new Pair(new AgeSexKey(0, 8.5F), new StaturePercentiles(0, 8.5F, 119.55F, 126.1F, 139.15F, 145.7F)), new Pair(new AgeSexKey(0, 9.0F), new StaturePercentiles(0, 9.0F, 121.3F, 128.1F, 141.7F, 148.5F)), new Pair(new AgeSexKey(0, 9.5F), new StaturePercentiles(0, 9.5F, 124.35F, 131.5F, 145.65F, 152.75F)), new Pair(new AgeSexKey(0, 10.0F), new StaturePercentiles(0, 10.0F, 126.4F, 133.9F, 148.6F, 156.0F)), new Pair(new AgeSexKey(0, 10.5F), new StaturePercentiles(0, 10.5F, 129.75F, 137.3F, 152.3F, 159.8F)), new Pair(new AgeSexKey(0, 11.0F), new StaturePercentiles(0, 11.0F, 132.1F, 139.7F, 155.0F, 162.6F)), new Pair(new AgeSexKey(0, 11.5F), new StaturePercentiles(0, 11.5F, 135.6F, 143.0F, 157.8F, 165.15F)), new Pair(new AgeSexKey(0, 12.0F), new StaturePercentiles(0, 12.0F, 138.1F, 145.3F, 159.6F, 166.7F)), new Pair(new AgeSexKey(0, 12.5F), new StaturePercentiles(0, 12.5F, 141.45F, 148.1F, 161.4F, 168.05F)), new Pair(new AgeSexKey(0, 13.0F), new StaturePercentiles(0, 13.0F, 143.8F, 149.9F, 162.2F, 168.4F)), new Pair(new AgeSexKey(0, 13.5F), new StaturePercentiles(0, 13.5F, 145.5F, 151.45F, 163.4F, 169.4F)), new Pair(new AgeSexKey(0, 14.0F), new StaturePercentiles(0, 14.0F, 146.2F, 152.0F, 163.6F, 169.4F)), new Pair(new AgeSexKey(0, 14.5F), new StaturePercentiles(0, 14.5F, 147.1F, 152.85F, 164.4F, 170.15F)), new Pair(new AgeSexKey(0, 15.0F), new StaturePercentiles(0, 15.0F, 147.0F, 152.7F, 164.2F, 169.9F)), new Pair(new AgeSexKey(0, 15.5F), new StaturePercentiles(0, 15.5F, 147.3F, 152.9F, 164.4F, 170.1F))});
   }

   /**
    * Arity 0 goes to Lambda to match Function0. INSTANCE is the copy the shared tables use, though
    * the public constructor allows others.
    */
   public StatureTableLoader() {
      super(0);
   }
}
