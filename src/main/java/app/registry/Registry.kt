package app.registry

/**
 * What a screen shares with the screens inside it through [SharedRegistry].
 */
interface Registry
