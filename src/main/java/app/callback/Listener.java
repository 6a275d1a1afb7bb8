/*
 * Callback contract that receives a payload together with its string key.
 */
package app.callback;

import payload.Payload;

public interface Listener {
    void deliver(String key, Payload payload);
}
