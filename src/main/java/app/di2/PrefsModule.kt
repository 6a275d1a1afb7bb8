/*
 * Creates a new TenantSettingsStore from the given Context on each call.
 */
package app.di2

import android.content.Context
import fiix.storage.interactors.TenantSettingsStore

class PrefsModule {

    fun providePrefs(context: Context): TenantSettingsStore {
        return TenantSettingsStore(context)
    }

}
