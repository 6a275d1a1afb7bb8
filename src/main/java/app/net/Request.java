/*
 * Contract for a request exposing its body stream and allowing cancellation.
 */
package app.net;

import stream.BodyStream;

public interface Request {
    BodyStream body();

    void cancel();
}
