package app.maintenance.data;

import com.ibm.icu.util.MeasureUnit;

/**
 * Units of measure that readings and stock quantities are given in, each with its symbol and the
 * ICU unit used to format a quantity.
 */
public enum MeasureUnits {
    MILLIMETER("mm", MeasureUnit.MILLIMETER),
    CENTIMETER("cm", MeasureUnit.CENTIMETER),
    METER("m", MeasureUnit.METER),
    KILOMETER("km", MeasureUnit.KILOMETER),
    INCH("in", MeasureUnit.INCH),
    FOOT("ft", MeasureUnit.FOOT),
    YARD("yd", MeasureUnit.YARD),
    MILE("mi", MeasureUnit.MILE),
    MILLILITER("mL", MeasureUnit.MILLILITER),
    LITER("L", MeasureUnit.LITER),
    CUBIC_METER("m³", MeasureUnit.CUBIC_METER),
    CUBIC_FOOT("ft³", MeasureUnit.CUBIC_FOOT),
    GALLON("gal", MeasureUnit.GALLON),
    GRAM("g", MeasureUnit.GRAM),
    KILOGRAM("kg", MeasureUnit.KILOGRAM),
    OUNCE("oz", MeasureUnit.OUNCE),
    POUND("lb", MeasureUnit.POUND),
    CELSIUS("°C", MeasureUnit.CELSIUS),
    FAHRENHEIT("°F", MeasureUnit.FAHRENHEIT),
    SECOND("s", MeasureUnit.SECOND),
    MINUTE("min", MeasureUnit.MINUTE),
    HOUR("h", MeasureUnit.HOUR),
    DAY("d", MeasureUnit.DAY),
    WATT("W", MeasureUnit.WATT),
    KILOWATT("kW", MeasureUnit.KILOWATT),
    KILOWATT_HOUR("kWh", MeasureUnit.KILOWATT_HOUR),
    VOLT("V", MeasureUnit.VOLT),
    AMPERE("A", MeasureUnit.AMPERE),
    PERCENT("%", MeasureUnit.PERCENT);

    private final String symbol;

    private final MeasureUnit measureUnit;

    MeasureUnits(String symbol, MeasureUnit measureUnit) {
        this.symbol = symbol;
        this.measureUnit = measureUnit;
    }

    public String getSymbol() {
        return symbol;
    }

    public MeasureUnit getMeasureUnit() {
        return measureUnit;
    }

    /**
     * The unit whose symbol is the given one, ignoring case; throws when none has it.
     */
    public static MeasureUnits find(String symbol) {
        for (MeasureUnits units : values()) {
            if (units.symbol.equalsIgnoreCase(symbol)) {
                return units;
            }
        }
        throw new IllegalArgumentException("No units with symbol " + symbol);
    }
}
