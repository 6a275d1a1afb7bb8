/*
 * Immutable value wrapping the set of updated keys. Equality, hashing and text form all derive
 * only from that set.
 */
package remoteconfig;

import java.util.Set;

final class ConfigUpdateImpl extends ConfigUpdate {
   private final Set<String> updatedKeys;
   ConfigUpdateImpl(Set<String> updatedKeys) {
      // A null set is rejected at construction, so getUpdatedKeys never returns null.
      if (updatedKeys == null) {
         throw new NullPointerException("Null updatedKeys");
      } else {
         this.updatedKeys = updatedKeys;
      }
   }

   @Override
   public Set<String> getUpdatedKeys() {
      return this.updatedKeys;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else {
         // Any ConfigUpdate with an equal key set counts as equal, whatever its concrete class.
         if (o instanceof ConfigUpdate) {
            ConfigUpdate other = (ConfigUpdate)o;
            if (this.updatedKeys.equals(other.getUpdatedKeys())) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      // The hash is the set's hash XOR 1000003, so equal sets give equal hashes, as equals
      // requires.
      return this.updatedKeys.hashCode() ^ 1000003;
   }

   @Override
   public String toString() {
      return (new StringBuilder(29)).append("ConfigUpdate{updatedKeys=").append(this.updatedKeys).append("}").toString();
   }
}
