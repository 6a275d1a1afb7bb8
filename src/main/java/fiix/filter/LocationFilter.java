/*
 * A single location filter choice, ALL, with a fixed string uid; getEntries returns the cached
 * entries list.
 */
package fiix.filter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LocationFilter {
   ALL("all-locations");
   
   private static final EnumEntries<LocationFilter> entries = EnumEntriesKt.enumEntries(values());
   private final String uid;
   
   private LocationFilter(String uid) {
      this.uid = uid;
   }
   
   public final String getUid() {
      return this.uid;
   }
   
   public static EnumEntries<LocationFilter> getEntries() {
      return entries;
   }
}
