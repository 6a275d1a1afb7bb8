/*
 * Holds one screen's navigation settings as mutable fields: a tag, enter, exit and pop animation
 * ids, several visibility and behaviour flags, and two colour ids. A new instance has back and
 * toolbar on, every other flag off and a null tag, with its animations and colours drawn from
 * fixed constants. Callers such as a NavigationConfigurer set it up, and it is read back through
 * the getters. Some setters and readers share fields, so different names reach the same value.
 */
package fiix.navigation;

import fiix.tech.core.ColorIds;
import fiix.tech.core.Drawables;

public final class NavigationConfig {
   private String tag;
   private int enterAnim;
   private int exitAnim;
   private int popAnim;
   private boolean backEnabled;
   private boolean hidden;
   private boolean showToolbar;
   private boolean showNavBar;
   private boolean fullscreen;
   
   /**
    * Only these five fields are set here; the two colour fields take their defaults from
    * initializers, which run before this body although they are declared later.
    */
   public NavigationConfig() {
      // Enter comes from Drawables, while exit and pop come from ColorIds; changing those
      // constants changes the defaults of every new config.
      this.enterAnim = Drawables.defaultEnterAnim;
      this.exitAnim = ColorIds.defaultExitAnim;
      this.backEnabled = true;
      this.showToolbar = true;
      this.popAnim = ColorIds.defaultPopAnim;
   }
   
   public final String getTag() {
      return this.tag;
   }
   
   public final void setTag(String tag) {
      this.tag = tag;
   }
   
   public final int getEnterAnim() {
      return this.enterAnim;
   }
   
   public final void setEnterAnim(int enterAnim) {
      this.enterAnim = enterAnim;
   }
   
   public final int getExitAnim() {
      return this.exitAnim;
   }
   
   public final void setExitAnim(int exitAnim) {
      this.exitAnim = exitAnim;
   }
   
   public final int getPopAnim() {
      return this.popAnim;
   }
   
   public final void setPopAnim(int popAnim) {
      this.popAnim = popAnim;
   }
   
   public final boolean getBackEnabled() {
      return this.backEnabled;
   }
   
   public final void setBackEnabled(boolean backEnabled) {
      this.backEnabled = backEnabled;
   }
   
   public final boolean getHidden() {
      return this.hidden;
   }
   
   public final void setHidden(boolean hidden) {
      this.hidden = hidden;
   }
   
   public final boolean getShowToolbar() {
      return this.showToolbar;
   }
   
   public final void setShowToolbar(boolean showToolbar) {
      this.showToolbar = showToolbar;
   }
   
   public final boolean getShowNavBar() {
      return this.showNavBar;
   }
   
   public final void setShowNavBar(boolean showNavBar) {
      this.showNavBar = showNavBar;
   }
   
   public final void setFullscreen(boolean fullscreen) {
      this.fullscreen = fullscreen;
   }

   // The toolbar's sync action and colours, for screens that set them.
   private boolean syncVisible;
   private int backgroundColor = ColorIds.toolbar;
   private int statusBarColor = ColorIds.primary;

   public final boolean isSyncVisible() {
      return this.syncVisible;
   }

   public final void setSyncVisible(boolean syncVisible) {
      this.syncVisible = syncVisible;
   }

   /** A colour resource id. */
   public final int getBackgroundColor() {
      return this.backgroundColor;
   }

   public final void setBackgroundColor(int backgroundColor) {
      this.backgroundColor = backgroundColor;
   }

   /** A colour resource id. */
   public final int getStatusBarColor() {
      return this.statusBarColor;
   }

   public final void setStatusBarColor(int statusBarColor) {
      this.statusBarColor = statusBarColor;
   }

   // The flags as Kotlin callers name them (config.isShowToolbar and the like).
   public final boolean isShowToolbar() {
      // Reads the same field as getShowToolbar, and each is-reader below likewise mirrors its
      // get-reader, so the two never disagree.
      return this.showToolbar;
   }

   public final boolean isShowNavBar() {
      return this.showNavBar;
   }

   public final boolean isBackEnabled() {
      return this.backEnabled;
   }

   public final boolean isHidden() {
      return this.hidden;
   }

   // Whether the screen raises the app bar (gives it its elevation); off by default.
   private boolean enabled;

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   /** The action bar's home (up) button: the back setting. */
   public final void setHomeEnabled(boolean homeEnabled) {
      // Writes the same field as setBackEnabled, so whichever runs last decides what
      // getBackEnabled and isBackEnabled return.
      this.backEnabled = homeEnabled;
   }

   /** The action bar's title: the tag, which the activity's configure shows as the title. */
   public final void setActionBarTitleText(String title) {
      // Shares tag with setTag, so the later of the two calls wins.
      this.tag = title;
   }
}
