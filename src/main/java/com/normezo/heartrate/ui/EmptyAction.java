package com.normezo.heartrate.ui;

import unnamed.Lambda;
import unnamed.Producer;
import unnamed.Unit;

/**
 * Shared no-op callback for places where a callback is required but nothing should happen.
 */
public final class EmptyAction extends Lambda implements Producer {
   public static final EmptyAction INSTANCE = new EmptyAction();

   @Override
   public Object invoke() {
      this.run();
      return Unit.a;
   }

   public EmptyAction() {
      super(0);
   }

   public final void run() {
   }
}
