/*
 * React Native package class that declares no members in its body.
 */
package unnamed;

import com.facebook.react.ReactPackage;

public class ReactBridgePackage implements ReactPackage {
}
