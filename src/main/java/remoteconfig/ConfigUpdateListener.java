/*
 * Callback that receives either a config update with its changed keys or a Firebase Remote Config
 * error.
 */
package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public interface ConfigUpdateListener {
   void onUpdate(ConfigUpdate configUpdate);

   void onError(FirebaseRemoteConfigException error);
}
