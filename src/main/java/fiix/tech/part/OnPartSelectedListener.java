/*
 * Callback that receives the id string of a selected part.
 */
package fiix.tech.part;

public interface OnPartSelectedListener {
    void onPartSelected(String partId);
}
