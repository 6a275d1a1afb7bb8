/*
 * Holds one named setting as a type code plus separate float, int, string and boolean slots, which
 * stay independent of each other. The type code decides which slot `toString` reads: 903 the
 * string, 901 and 905 the float, 900 the int, 902 the int as hex, 904 the flag. Unset numeric
 * slots keep the sentinels NaN and `Integer.MIN_VALUE`. `copy` and the copy constructor duplicate
 * every field, so a copy can be changed without touching the source.
 */
package app.model2;

public class TypedValue2 {
    /**
     * Pads with eight zeros and keeps the last eight hex digits, giving a fixed width: 255 gives
     * "#000000ff", and -1 gives "#ffffffff" because Integer.toHexString treats the int as
     * unsigned.
     */
    public static String toHexString(int v) {
        String val = "00000000" + Integer.toHexString(v);
        return "#" + val.substring(val.length() - 8);
    }

    String name;
    boolean enabled;
    /**
     * NaN and MIN_VALUE mark a slot never assigned; a getter returns these sentinels rather than
     * failing.
     */
    private float floatValue = Float.NaN;
    private int intValue = Integer.MIN_VALUE;
    private String stringValue = null;
    private int type;

    public TypedValue2(String name, int type, float value) {
        this.name = name;
        this.type = type;
        this.floatValue = value;
    }

    public TypedValue2(String name, int type, int value) {
        this.name = name;
        this.type = type;
        // For type 901 the int is widened into the float slot, so getIntValue still returns
        // MIN_VALUE; passing 7 gives getFloatValue 7.0.
        if (this.type == 901) {
            this.floatValue = (float) value;
        } else {
            this.intValue = value;
        }
    }

    public TypedValue2 copy() {
        return new TypedValue2(this);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public float getFloatValue() {
        return this.floatValue;
    }

    public int getIntValue() {
        return this.intValue;
    }

    public String getName() {
        return this.name;
    }

    public String getStringValue() {
        return this.stringValue;
    }

    public int getType() {
        return this.type;
    }

    public void setFloatValue(float floatValue) {
        this.floatValue = floatValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public String toString() {
        String str = this.name + ":";
        // Any type code outside 900 to 905 prints "????" after the name instead of failing.
        switch (this.type) {
            case 903:
                return str + this.stringValue;
            case 905:
                return str + this.floatValue;
            case 901:
                return str + this.floatValue;
            case 900:
                return str + this.intValue;
            case 902:
                return str + toHexString(this.intValue);
            case 904:
                return str + this.enabled;
            default:
                return str + "????";
        }
    }

    /**
     * Copies all six fields, including the enabled flag, which neither value constructor sets.
     */
    public TypedValue2(TypedValue2 source) {
        this.name = source.name;
        this.type = source.type;
        this.intValue = source.intValue;
        this.floatValue = source.floatValue;
        this.stringValue = source.stringValue;
        this.enabled = source.enabled;
    }
}
