package tokens

/** Design tokens: named design values that the theme hands out; a token may be derived from another. */
class Tokens private constructor() {

    /** One token; [base] is the token it was derived from, if any. */
    class Token internal constructor(val base: Token?)

    object Factory {
        /** A new token of its own. */
        @JvmStatic
        fun create(): Token = Token(null)

        /** A new token derived from [base]. */
        @JvmStatic
        fun derive(base: Token): Token = Token(base)
    }
}
