/*
 * Controls nav bar visibility, the title and the transition animations.
 */
package fiix.navigation;

public interface ToolbarController {
   void setNavBarVisible(boolean visible);
   
   void setTitle(String title);
   
   void setTransitionAnimations(int enter, int exit);
}
