package app.sizing;

import java.util.HashMap;

public class AspectRatio implements Comparable {


    /**
     * One shared instance per reduced ratio, keyed "x:y", so of(32, 18) and of(16, 9) return the
     * same object.
     */
    static final HashMap cache = new HashMap(16);

    /**
     * our finite raio for easier comparison, equality etc
     */
    private final int numerator;
    private final int denominator;

    private AspectRatio(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /**
     * Euclid's algorithm. gcd(0, 0) is 0, and gcd(5, 0) is 5, so of(5, 0) becomes 1:0.
     */
    private static int gcd(int a, int b) {
        while (b != 0) {
            int temp = b;
            b = a % b; // % is remainder
            a = temp;
        }
        return a;
    }

    /**
     * Creates a new AspectRatio given numerator and denominator.
     */
    public static AspectRatio of(int x, int y) {

        // Example: 1920 and 1080 give 120, so the terms become 16 and 9 and the key is "16:9". A 0
        // result from of(0, 0) skips the division and keeps 0:0.
        int gcm = gcd(x,y);
        // normalise to the smallest integral terms
        if(gcm > 0) x = x / gcm;
        if(gcm > 0) y = y / gcm;

        String key = x + ":" + y;
        AspectRatio aspectRatio = (AspectRatio) cache.get(key);
        if (aspectRatio == null) {
            aspectRatio = new AspectRatio(x, y);
            cache.put(key, aspectRatio);
        }

        return aspectRatio;
    }

    /**
     * Retrieves an AspectRatio equal to the ratio of the size
     */
    public static AspectRatio fromSize(ImageSize size) {
        return of(size.getWidth(), size.getHeight());
    }

    /**
     * Parses a string representation and creates an AspectRatio based on its value. Format must be "%d:%d"
     */
    public static AspectRatio parse(String input) {
        // "16:9" gives 16 and 9. Split drops trailing empty parts, so "16:" fails the length
        // check. Non-numeric parts throw NumberFormatException from parseInt.
        String[] split = input.split(":");
        if (split.length != 2) {
            throw new NumberFormatException("Illegal AspectRatio string. Must be x:y");
        }
        int x = Integer.parseInt(split[0]);
        int y = Integer.parseInt(split[1]);
        return AspectRatio.of(x, y);
    }

    /**
     * Performs comparison based on the ratio value
     */
    public int compareValue(AspectRatio lhs) {
        return Float.compare(getValue(), lhs.getValue());
    }

    /**
     * Returns a new AspectRatio with its terms inverted
     */
    public AspectRatio inverse() {
        return AspectRatio.of(denominator, numerator);
    }

    @Override
    public int compareTo(Object another) {
        return compareValue((AspectRatio) another);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (this == o) return true;
        if (o instanceof AspectRatio == false) return false;
        // Equality is by float value, not by the stored terms. A 0:0 ratio has a NaN value and
        // equals only itself, through the identity check.
        return getValue() == ((AspectRatio) o).getValue();
    }

    public boolean matches(ImageSize imageSize, float fuzz) {
        final AspectRatio size = fromSize(imageSize);
        float diff = Math.abs(getValue() - size.getValue());
        // The bound is inclusive: a difference exactly equal to fuzz still matches.
        return diff <= fuzz;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(getValue());
    }

    public float getValue() {
        // Float division, so 1:0 yields Infinity and 0:0 yields NaN instead of throwing.
        return (float) numerator / denominator;
    }

    @Override
    public String toString() {
        return numerator + ":" + denominator;
    }
}
