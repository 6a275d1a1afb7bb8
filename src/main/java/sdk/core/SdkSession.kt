package sdk.core

import api.Engine
import components.ConfigHolder
import components.WarmUpInternals
import components.WorkorderSyncEntity
import config.Configuration
import core.SdkCore
import engines.ConfiguredEngine
import engines.UnconfiguredEngine
import redaction.Redactors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the SDK core and the [Engine] currently in use.
 */
class SdkSession internal constructor(
    private val sdkCore: SdkCore,
) {
    /** The current [Engine] implementation. Starts as [UnconfiguredEngine] and is swapped on [configure]. */
    var engine: Engine = UnconfiguredEngine()
        /**
         * Only this class can replace the engine, so callers always see either the stub or one
         * built by configure.
         */
        private set

    private val configured = AtomicBoolean(false)

    /**
     * Swaps in the engine built from [configuration] and marks the session as configured.
     */
    fun configure(configuration: Configuration.Feature.Settings) {
        // The engine is assigned before the flag is set, so a reader that sees the flag set also
        // finds a configured engine.
        engine = createEngine(configuration)
        configured.set(true)
    }

    /**
     * Returns this session to its seed state: replaces [engine] with the unconfigured stub and
     * clears the configured flag. The inverse of [configure].
     */
    fun reset() {
        engine = UnconfiguredEngine()
        configured.set(false)
    }

    /**
     * Every call builds fresh components, so a second configure never shares state with the engine
     * it replaces.
     */
    private fun createEngine(snapshot: Configuration.Feature.Settings): Engine {
        return ConfiguredEngine(
            sdkCore,
            WarmUpInternals(),
            ConfigHolder(snapshot.options()),
            WorkorderSyncEntity(),
            Redactors.create(),
        )
    }

    internal companion object
}
