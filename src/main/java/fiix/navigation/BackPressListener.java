/*
 * Callback run when the hosting activity's back button is pressed.
 */
package fiix.navigation;

public interface BackPressListener {
   void onActivityBackPressed();
}
