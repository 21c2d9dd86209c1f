package com.normezo.activitydata.dc.utils;

import unnamed.ConstructorMarker;

public abstract class Resource<T> {
   public Resource() {
   }

   /**
    * The marker overload only delegates to the no-arg constructor. Subclasses pass null for it.
    */
   public Resource(ConstructorMarker marker) {
      this();
   }
}
