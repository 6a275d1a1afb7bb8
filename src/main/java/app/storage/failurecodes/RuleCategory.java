package app.storage.failurecodes;

import gd.a_2;
import gd.b_2;

public enum RuleCategory {
   ACTION,
   CAUSE,
   PROBLEM;

   /**
    * Built once from values() and returned on every call.
    */
   private static final a_2 $ENTRIES = b_2.a(values());

   public static a_2 getEntries() {
      return $ENTRIES;
   }
}
