/*
 * Abstract factory whose createParser returns a new DefaultJwtParser on each call.
 */
package security.jwt;

import parser.DefaultJwtParser;

public abstract class JwtParsers {
    public static JwtParser createParser() {
        return new DefaultJwtParser();
    }
}
