package app.action;

import kotlin.Unit;

import app.source.Source;

import kotlin.coroutines.Continuation;

public interface Settings {

  Source getSource();

  Boolean isEnabled();

  Double getScore();

  Object resolve(Continuation continuation);

  abstract class Defaults {

    /**
     * Shared default for resolve; it does no work and always returns Unit.
     */
    public static Object resolve(Settings settings, Continuation continuation) {
      return Unit.INSTANCE;
    }
  }

}
