/*
 * Looks up a ChildUserInfo from a single string argument.
 */
package unnamed;

import com.normezo.outdooractivitytime.model.ChildUserInfo;

public interface ChildInfoProvider {
    ChildUserInfo getChildInfo(String str);
}
