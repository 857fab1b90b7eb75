/*
 * Lazy initializer that returns a new empty ArrayList on each run; EditActivity keeps its photo
 * paths in it.
 */
package com.tech.chat.edit.ui;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewListFactory extends Lambda implements Function0 {
   public static final NewListFactory INSTANCE = new NewListFactory();

   @Override
   public Object invoke() {
      return new ArrayList<>();
   }

   public NewListFactory() {
      super(0);
   }
}
