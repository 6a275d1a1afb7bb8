/*
 * Callback that receives a NavigationConfig to adjust in place.
 */
package fiix.navigation;

public interface NavigationConfigurer {
   void configure(NavigationConfig config);
}
