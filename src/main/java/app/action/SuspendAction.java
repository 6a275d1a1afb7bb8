package app.action;

import java.util.Map;

import ed.d_2;
import md.p_2;

/**
 * Single entry point for an action; the map carries its inputs and the two p_2 callbacks cover the
 * default and error paths.
 */
public interface SuspendAction {

  /**
   * Invoke the action.
   */
  Object invoke(Map map, p_2 onDefault, p_2 onError, d_2 continuation);

}
