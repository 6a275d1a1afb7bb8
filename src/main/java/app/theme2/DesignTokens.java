/*
 * Creates three design tokens once at class load; only the primary one is exposed, through the
 * shared `INSTANCE`.
 */
package app.theme2;

import tokens.Tokens.Factory;
import tokens.Tokens.Token;

public final class DesignTokens {
  private static final Token primaryToken = Factory.create();
  private static final Token secondaryToken = Factory.create();
  /**
   * Static fields initialise top to bottom, so secondaryToken exists before being derived from.
   */
  private static final Token tertiaryToken = Factory.derive(secondaryToken);

  private DesignTokens() {}

  public static final DesignTokens INSTANCE = new DesignTokens();

  public final Token getPrimaryToken() {
    return primaryToken;
  }
}
