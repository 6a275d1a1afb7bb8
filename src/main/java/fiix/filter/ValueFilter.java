/*
 * Three value filter choices (all, blank, not blank), each with a fixed string uid; getEntries
 * returns an entries list built once from values().
 */
package fiix.filter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ValueFilter {
   ALL_VALUES("all-values"),
   BLANK("blank"),
   NOT_BLANK("not-blank");
   
   private static final EnumEntries<ValueFilter> entries = EnumEntriesKt.enumEntries(values());
   private final String uid;
   
   private ValueFilter(String uid) {
      this.uid = uid;
   }
   
   public final String getUid() {
      return this.uid;
   }
   
   public static EnumEntries<ValueFilter> getEntries() {
      return entries;
   }
}
