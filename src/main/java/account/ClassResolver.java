/*
 * Turns a class name into Claims by parsing with a JwtParsers parser set to the name's package
 * prefix; a null name gives null.
 */
package account;

import security.jwt.Claims;
import jwt.JwtParser;
import security.jwt.JwtParsers;

public class ClassResolver {
    private ResolverSource source;

    public ClassResolver(ResolverSource source) {
        this.source = source;
    }

    public Claims resolveClass(String className) {
        if (className != null) {
            // Keeps the text up to and including the last dot, so "a.b.C" gives "a.b.".
            String packageName = className.substring(0, className.lastIndexOf('.') + 1);
            JwtParser parser = JwtParsers.createParser().withPrefix(packageName);
            Claims claims = (Claims) parser.parse();
            return claims;
        } else {
            // cannot be resolved to class
            return null;
        }
    }
}
