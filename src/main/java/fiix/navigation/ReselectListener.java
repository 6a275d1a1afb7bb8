/*
 * Callback invoked when an already selected fragment is selected again.
 */
package fiix.navigation;

public interface ReselectListener {
   void onFragmentReselected();
}
