/*
 * A shared no-op zero-argument function: invoke runs the empty run method and returns Unit.
 */
package com.normezo.heartrate.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class EmptyAction extends Lambda implements Function0 {
   /**
    * Single shared instance; it holds no state.
    */
   public static final EmptyAction INSTANCE = new EmptyAction();

   @Override
   public Object invoke() {
      this.run();
      return Unit.INSTANCE;
   }

   public EmptyAction() {
      super(0);
   }

   public final void run() {
   }
}
