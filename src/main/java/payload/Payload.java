package payload;

/**
 * The data a listener is handed under a key.
 */
public interface Payload {
}
