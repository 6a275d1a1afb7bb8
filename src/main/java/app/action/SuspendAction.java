package app.action;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Single entry point for an action; the map carries its inputs and the two Function2 callbacks cover the
 * default and error paths.
 */
public interface SuspendAction {

  /**
   * Invoke the action.
   */
  Object invoke(Map map, Function2 onDefault, Function2 onError, Continuation continuation);

}
