/*
 * Turns a token string into a Content object through parseContent.
 */
package security.jwt;

public interface JwtParser {
    Content parseContent(String str);
}
