/*
 * Holds options for a network request, all set in one constructor call: compression and verbosity
 * flags, a Volley retry policy with a retry count, an active flag and a set of ConfirmMode
 * categories. The nested ResourceEntry pairs a URL with a name.
 */
package unnamed;

import com.android.volley.RetryPolicy;
import android.net.Uri;

import java.util.EnumSet;
import java.util.Map;

public final class RequestOptions2 {
  public static class ResourceEntry {
    public String url;
    public String name;

    public ResourceEntry(String url, String name, Uri resId, int[] colorArray) {
      this.name = name;
      this.url = url;
    }
  }

  public boolean compressed;
  public boolean verbose;
  public RetryPolicy policy;
  public int maxRetries;
  public boolean active;
  public EnumSet<ConfirmMode> categories;

  public RequestOptions2(
      boolean compressed,
      String scope,
      boolean enabled,
      boolean verbose,
      int maxRetries,
      EnumSet<ConfirmMode> categories,
      Map<String, Map<String, ResourceEntry>> data,
      boolean active,
      RetryPolicy policy,
      String source,
      String exclude)
  {
    this.compressed = compressed;
    this.verbose = verbose;
    this.policy = policy;
    this.maxRetries = maxRetries;
    this.active = active;
    // The caller's EnumSet is stored by reference, so later changes to it show through these
    // options.
    this.categories = categories;
  }
}
