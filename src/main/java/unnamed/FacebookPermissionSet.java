/*
 * Hash set of permission names, filled with three fixed entries when constructed.
 */
package unnamed;

import java.util.HashSet;

public final class FacebookPermissionSet extends HashSet<String> {
  public FacebookPermissionSet() {
    add("ads_management");
    add("create_event");
    add("rsvp_event");
  }
}
