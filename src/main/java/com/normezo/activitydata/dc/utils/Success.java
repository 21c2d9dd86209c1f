/*
 * Successful Resource wrapping one value, set once in the constructor and possibly null.
 */
package com.normezo.activitydata.dc.utils;

public final class Success<T> extends Resource<T> {
   public final T data;

   public Success(T data) {
      super(null);
      this.data = data;
   }

   public final T getData() {
      return this.data;
   }
}
