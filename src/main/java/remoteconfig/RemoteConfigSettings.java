/*
 * Holds a fetch timeout and a minimum fetch interval, created only through the nested Builder. The
 * Builder starts from defaults, rejects negative values and copies its current values into each
 * built instance.
 */
package remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class RemoteConfigSettings {
   private final long fetchTimeout;
   private final long minimumFetchInterval;
   private RemoteConfigSettings(Builder builder) {
      this.fetchTimeout = builder.fetchTimeout;
      this.minimumFetchInterval = builder.minimumFetchInterval;
   }

   public long getFetchTimeout() {
      return this.fetchTimeout;
   }

   public long getMinimumFetchInterval() {
      return this.minimumFetchInterval;
   }

   public static class Builder {
      /**
       * The timeout defaults to 60 unless setFetchTimeout changes it.
       */
      private long fetchTimeout = 60L;
      private long minimumFetchInterval;

      /**
       * The values are copied as primitives, so changing the builder afterwards does not alter
       * settings already built.
       */
      public RemoteConfigSettings build() {
         return new RemoteConfigSettings(this);
      }

      public RemoteConfigSettings.Builder setFetchTimeout(long fetchTimeout) {
         // Zero is accepted and only negative values throw; a rejected call leaves the previous
         // value in place.
         if (fetchTimeout < 0L) {
            throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", fetchTimeout));
         } else {
            this.fetchTimeout = fetchTimeout;
            return this;
         }
      }

      public RemoteConfigSettings.Builder setMinimumFetchInterval(long minimumFetchInterval) {
         // The same non-negative rule applies: for example, -1 throws IllegalArgumentException,
         // and 0 is stored.
         if (minimumFetchInterval < 0L) {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + minimumFetchInterval + " is an invalid argument");
         } else {
            this.minimumFetchInterval = minimumFetchInterval;
            return this;
         }
      }

      public Builder() {
         // The interval starts from ConfigFetchHandler's default minimum fetch interval in
         // seconds.
         this.minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
      }
   }
}
