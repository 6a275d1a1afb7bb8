package stream

/**
 * The body of a request, as a stream of bytes.
 */
interface BodyStream
