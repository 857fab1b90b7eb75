/*
 * Lazy initializer for EditActivity's tag lists; owner must be that activity. Mode 0 splits the
 * profile's character string on commas, and mode 1 splits the interest string and keeps only codes
 * of 4000 and up. Both return a new mutable list, empty when nothing is stored.
 */
package com.tech.chat.edit.ui;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class InitialTagListFactory extends Lambda implements Function0 {
   public final int mode;
   public final Object owner;

   public InitialTagListFactory(int mode, Object owner) {
      super(0);
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
      case 0: {
         // Splitting "" gives [""], which the check below turns into an empty list, while "12,15"
         // gives ["12", "15"].
         List parts = StringsKt.split(EditActivity.getProfileConfigOf((EditActivity) this.owner).getCharacter(), new String[]{","}, false, 0);
         return !parts.isEmpty() && !"".equals(parts.get(0)) ? new ArrayList(parts) : new ArrayList();
      }
      case 1: {
         CharSequence interests = EditActivity.getProfileConfigOf((EditActivity) this.owner).getInterests();
         ArrayList list;
         if (interests == null || interests.length() == 0) {
            list = new ArrayList();
         } else {
            Iterable parts = StringsKt.split(((EditActivity) this.owner).getProfileConfig().getInterests(), new String[]{","}, false, 0);
            ArrayList filtered = new ArrayList();
            for (Object part : parts) {
               String code = (String) part;
               // Only interest codes from 4000 up are kept
               if (code.length() > 0 && Integer.parseInt(code) >= 4000) {
                  filtered.add(part);
               }
            }

            list = !filtered.isEmpty() && !"".equals(filtered.get(0)) ? new ArrayList(filtered) : new ArrayList();
         }

         return list;
      }
      default:
         throw null;
      }
   }
}
