/*
 * Serializes any value to a JSON string with one shared Moshi instance that has a BigDecimal
 * adapter registered.
 */
package fiix.storage;

import com.squareup.moshi.Moshi;

public abstract class JsonSerializer {
   protected static final Moshi moshi = new Moshi.Builder().add(BigDecimalAdapter.INSTANCE).build();
   
   public static final String from(Object value) {
      return moshi.adapter(Object.class).toJson(value);
   }
}
