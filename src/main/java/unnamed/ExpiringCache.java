/*
 * Keeps two insertion-ordered maps keyed by CacheKey, settings for enabling, expiry and size, and
 * a list of tag names to match against keys. The constructor stamps the creation time into
 * lastClearTime and copies the non-null tag names. clearIfExpired measures whole seconds since
 * that stamp against expirySeconds and empties only the cache map. The helper methods read, test
 * or remove entries in whichever map they are handed, and they answer false or null instead of
 * touching a null map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import unnamed.CacheModels.CacheConfig;
import unnamed.CacheModels.CacheKey;

public class ExpiringCache {
   public final Object cacheLock;
   public final Object valuesLock;
   public final LinkedHashMap<CacheKey, Object> cache;
   public final LinkedHashMap<CacheKey, Object> values;
   public boolean enabled = true;
   /**
    * Compared with whole elapsed seconds in clearIfExpired, so the default of 86400 seconds is 24
    * hours.
    */
   public long expirySeconds = 86400L;
   public int maxSize = 10;
   /**
    * Epoch milliseconds from System.currentTimeMillis; the constructor overwrites this 0 with the
    * creation time, so the first expiry counts from construction.
    */
   public long lastClearTime = 0L;
   public ArrayList<String> tags;

   public ExpiringCache(String... tagNames) {
      this.cacheLock = new Object();
      this.cache = new LinkedHashMap();
      this.valuesLock = new Object();
      this.values = new LinkedHashMap();
      this.tags = new ArrayList();
      this.lastClearTime = System.currentTimeMillis();
      this.cache.clear();
      this.tags.clear();
      String[] names = tagNames;
      int count = tagNames.length;

      // null tags are skipped
      for(int index = 0; index < count; ++index) {
         String tag = names[index];
         if (tag != null) {
            this.tags.add(tag);
         }
      }

   }

   // Empties the cache once more than expirySeconds have passed since the last clear.
   public final void clearIfExpired() {
      long now = System.currentTimeMillis();
      // Integer division drops the partial second and the test is strictly greater: with 86400, an
      // elapsed 86,400,999 ms gives 86400 and keeps the entries, while 86,401,000 ms gives 86401
      // and clears. The values map is never emptied here.
      if ((now - this.lastClearTime) / 1000L > this.expirySeconds) {
         this.cache.clear();
         this.lastClearTime = now;
      }

   }

   public void applyConfig(CacheConfig config) {
      // A null config keeps all current settings; otherwise all three fields are replaced
      // together.
      if (config != null) {
         this.enabled = config.enabled;
         this.expirySeconds = config.expirySeconds;
         this.maxSize = config.maxSize;
      }

   }

   public boolean containsIn(LinkedHashMap<CacheKey, Object> map, CacheKey key) {
      boolean contains;
      if (map != null) {
         contains = map.containsKey(key);
      } else {
         contains = false;
      }

      return contains;
   }

   public Object getFrom(LinkedHashMap<CacheKey, Object> map, CacheKey key) {
      Object value;
      if (map != null) {
         value = map.get(key);
      } else {
         value = null;
      }

      return value;
   }

   /**
    * True as soon as one of this cache's tags occurs in key.tags; a key with null tags, or a cache
    * with no tags, gives false.
    */
   public final boolean matchesAnyTag(CacheKey key) {
      if (key.tags != null) {
         Iterator iterator = this.tags.iterator();

         while(iterator.hasNext()) {
            String tag = (String)iterator.next();
            if (tag != null && key.tags.contains(tag)) {
               return true;
            }
         }
      }

      return false;
   }

   public Object removeFrom(LinkedHashMap<CacheKey, Object> map, CacheKey key) {
      Object removed;
      // Unlike containsIn and getFrom, a null key is also answered with null here without reaching
      // the map.
      if (map != null && key != null) {
         removed = map.remove(key);
      } else {
         removed = null;
      }

      return removed;
   }
}
