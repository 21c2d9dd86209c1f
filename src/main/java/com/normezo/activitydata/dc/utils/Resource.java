/*
 * Base for the Success and Failure results; both call the marker constructor with null.
 */
package com.normezo.activitydata.dc.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Resource<T> {
   public Resource() {
   }

   public Resource(DefaultConstructorMarker marker) {
      this();
   }
}
