/*
 * Abstract value for the keys changed by a config update, created through create.
 */
package remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {
   public abstract Set<String> getUpdatedKeys();

   /**
    * The factory hides the package-private implementation, which rejects a null key set.
    */
   public static ConfigUpdate create(Set<String> updatedKeys) {
      return new ConfigUpdateImpl(updatedKeys);
   }
}
