package app.action;

import ad.G_2;

import app.source.Source;

import ed.d_2;

public interface Settings {

  Source getSource();

  Boolean isEnabled();

  Double getScore();

  Object resolve(d_2 continuation);

  abstract class Defaults {

    /**
     * Shared default for resolve; it does no work and always returns G_2.a.
     */
    public static Object resolve(Settings settings, d_2 continuation) {
      return G_2.a;
    }
  }

}
