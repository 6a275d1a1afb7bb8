/*
 * Opens screens by fragment id with optional Bundle arguments, and places fragments into
 * containers; the one-argument openScreen passes null arguments.
 */
package fiix.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface FragmentNavigator {
   void openScreen(int fragmentId, Bundle args);

   default void openScreen(int fragmentId) {
      openScreen(fragmentId, null);
   }

   void showFragment(int containerId, Fragment fragment, boolean addToBackstack);

   // Entry point used when the optional arguments are left out
   abstract class DefaultImpls {
      public static void openScreen$default(FragmentNavigator navigator, int fragmentId, Bundle args, int defaultsMask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openScreen");
         }
         // Bit value 2 in the mask marks args as left out, so null is passed: mask 2 sends null,
         // mask 0 sends args.
         navigator.openScreen(fragmentId, (defaultsMask & 2) != 0 ? null : args);
      }
   }
}
