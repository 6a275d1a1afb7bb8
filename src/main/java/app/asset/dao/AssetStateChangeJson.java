/*
 * Turns an AssetStateChange into a JSON string and back with a Moshi adapter, taken on each call
 * from the moshi instance inherited from JsonSerializer. Both directions map null to null.
 */
package app.asset.dao;

import logging.Logger;

import com.squareup.moshi.JsonAdapter;

import fiix.storage.JsonSerializer;
import fiix.storage.asset.AssetStateChange;

import java.io.IOException;

public abstract class AssetStateChangeJson extends JsonSerializer {
    public static String toJson(final AssetStateChange input) {
        if (input == null) {
            return null;
        } else {
            final JsonAdapter adapter = moshi.adapter(AssetStateChange.class);
            return adapter.toJson(input);
        }
    }

    public static AssetStateChange fromJson(final String json) {
        if (json == null) {
            return null;
        } else {
            AssetStateChange result = null;
            final JsonAdapter adapter = moshi.adapter(AssetStateChange.class);
            try {
                // Only IOException is caught; it is logged and null is returned, the same result
                // as a null input. Other exceptions propagate.
                result = (AssetStateChange) adapter.fromJson(json);
            } catch (final IOException ex) {
                Logger.error(ex, "De-serializing json into AssetStateChange failed");
            }
            return result;
        }
    }
}
