/*
 * A feature flag: its key, default state and an optional flag it depends on.
 */
package fiix.featureflag.core

interface Feature {

    val key: String

    val defaultValue: Boolean

    val dependsOn: Feature?

}
