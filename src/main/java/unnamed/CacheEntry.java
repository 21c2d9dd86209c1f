/*
 * Mutable cache record pairing a name, path and URL with the status fields it inherits; metadata
 * starts null, while node and lastUpdated start at null and zero.
 */
package unnamed;

public class CacheEntry extends StatusHolder {
   public CacheNode<CacheEntry> node;
   public long                  lastUpdated;
   public String                name;
   public String                path;
   public String                url;
   public CacheMetadata         metadata;

   public CacheEntry(String name, String path, String url) {
      this.name = name;
      this.path = path;
      this.url  = url;
      this.metadata = null;
   }
}
