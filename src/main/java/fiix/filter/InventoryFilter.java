/*
 * Three inventory filter choices, each carrying a fixed string uid; getEntries returns an entries
 * list built once from values(), in declaration order.
 */
package fiix.filter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InventoryFilter {
   ALL_INVENTORY("all-inventory"),
   COUNTED("counted"),
   NOT_COUNTED("not-counted");
   
   private static final EnumEntries<InventoryFilter> entries = EnumEntriesKt.enumEntries(values());
   private final String uid;
   
   private InventoryFilter(String uid) {
      this.uid = uid;
   }
   
   public final String getUid() {
      return this.uid;
   }
   
   public static EnumEntries<InventoryFilter> getEntries() {
      return entries;
   }
}
