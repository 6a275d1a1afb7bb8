/*
 * Lists three rule categories; getEntries returns one list built from values() when the enum
 * loads.
 */
package app.storage.failurecodes;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RuleCategory {
   ACTION,
   CAUSE,
   PROBLEM;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
