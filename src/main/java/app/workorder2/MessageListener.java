/*
 * Callback that receives a message identified by a string id.
 */
package app.workorder2;

public interface MessageListener {
    void onMessage(String id);
}
