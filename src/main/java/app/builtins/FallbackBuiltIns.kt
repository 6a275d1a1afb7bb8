/*
 * Provides one shared KotlinBuiltIns instance, backed by its own lock-based storage manager, whose
 * built-ins module is created during construction.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class FallbackBuiltIns private constructor() :
    KotlinBuiltIns(LockBasedStorageManager("FallbackBuiltIns")) {

    /**
     * Returning All lets every platform-dependent declaration through with no filtering.
     */
    override fun getPlatformDependentDeclarationFilter(): PlatformDependentDeclarationFilter.All {
        return PlatformDependentDeclarationFilter.All.INSTANCE
    }

    init {
        createBuiltInsModule(true)
    }

    companion object {
        val instance: KotlinBuiltIns = FallbackBuiltIns()
    }
}
