/*
 * Turns raw JSON strings into ReadingConfig or ReadingResult objects, using the moshi instance
 * inherited from JsonSerializer. Both methods return null for null input, and return null after
 * logging when fromJson throws an IOException. Callers must therefore null-check the result.
 */
package app.convert.reading;

import com.squareup.moshi.JsonAdapter;

import fiix.storage.JsonSerializer;
import fiix.storage.reading.ReadingConfig;
import fiix.storage.reading.ReadingResult;

import java.io.IOException;

import logging.Logger;

public abstract class ReadingParser extends JsonSerializer {

    /*
     * parseConfig
     */
    public static ReadingConfig parseConfig(
        String rawResponse
    ) {
        // Returning early keeps a null string from reaching fromJson.
        if (rawResponse == null) {
            return null;
        }

        // Obtain the adapter
        JsonAdapter<ReadingConfig> adapter = moshi.adapter(ReadingConfig.class);

        // Parse the raw response
        try {
            return adapter.fromJson(rawResponse);

        } catch (IOException e) {
            // Only IOException is caught and logged. Any other exception thrown by the adapter
            // propagates to the caller.
            Logger.log(e);
            return null;
        }
    }

    /*
     * parseResult
     */
    public static ReadingResult parseResult(
        String rawResponse
    ) {
        if (rawResponse == null) {
            return null;
        }

        // Obtain the adapter
        JsonAdapter<ReadingResult> adapter = moshi.adapter(ReadingResult.class);

        // Parse the raw response
        try {
            return adapter.fromJson(rawResponse);

        } catch (IOException e) {
            // Parse failures are logged and turned into a null result, the same way as in
            // parseConfig.
            Logger.log(e);
            return null;
        }
    }
}
