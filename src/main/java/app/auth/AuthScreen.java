/*
 * Enumerates the sign-in screens, each paired with a numeric id and a tag string. Ids run from 0
 * to 4 in declaration order, so each id equals the constant's ordinal.
 */
package app.auth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthScreen {
    WELCOME(0, "welcome_fragment"),
    DOMAIN_LOGIN(1, "domain_login_fragment"),
    DOMAIN_WORK_REQUEST(2, "domain_work_request_fragment"),
    TRADITIONAL_LOGIN(3, "traditional_login_fragment"),
    GUEST_REQUEST(4, "guest_request_fragment");

    /**
     * values() is wrapped once here, so getEntries returns the same list on every call instead of
     * a fresh array.
     */
    private static final EnumEntries<AuthScreen> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int id;
    private final String tag;

    AuthScreen(int id, String tag) {
        this.id = id;
        this.tag = tag;
    }

    public static EnumEntries<AuthScreen> getEntries() {
        return $ENTRIES;
    }

    public final int getId() {
        return id;
    }

    public final String getTag() {
        return tag;
    }
}
