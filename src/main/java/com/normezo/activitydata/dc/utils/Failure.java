/*
 * Failed Resource holding an error message, which the constructor does not check for null.
 */
package com.normezo.activitydata.dc.utils;

public final class Failure<T> extends Resource<T> {
   public final String error;

   public Failure(String error) {
      super(null);
      this.error = error;
   }

   public final String getError() {
      return this.error;
   }
}
