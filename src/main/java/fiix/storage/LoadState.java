/*
 * Five states a load can be in; getEntries returns an entries list built once from values(), in
 * declaration order.
 */
package fiix.storage;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadState {
   IDLE,
   REQUEST_IN_PROGRESS,
   FAILURE,
   SUCCESS,
   LOAD_COMPLETE;
   
   private static final EnumEntries<LoadState> entries = EnumEntriesKt.enumEntries(values());
   
   public static EnumEntries<LoadState> getEntries() {
      return entries;
   }
}
