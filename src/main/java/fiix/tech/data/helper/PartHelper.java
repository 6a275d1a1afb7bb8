/*
 * Derives stock-level display values for a part from its on-hand quantity, minimum quantity and
 * units, all held as mutable state set through setters. Background colour, alert icon and text
 * colour all rest on the same test of zero on hand, at or below minimum, or above it, and text
 * colour reuses the background result. The quantity is formatted with its units via ICU in the
 * default locale at short width.
 */
package fiix.tech.data.helper;

import app.maintenance.data.MeasureUnits;

import com.ibm.icu.text.MeasureFormat;
import com.ibm.icu.util.Measure;

import fiix.tech.core.ColorIds;
import fiix.tech.core.Drawables;

import java.util.Locale;

public class PartHelper {
    private long quantityMinimum = 0L;
    private long quantityOnHand = 0L;
    private MeasureUnits quantityUnits;
    /**
     * The locale is read once when the helper is built, so a later change to the default locale
     * does not affect formatting.
     */
    private final MeasureFormat measureFormat = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.SHORT);

    public int getBackgroundColourResId() {
        // Zero is tested first so an empty part reads out of stock even though 0 would also pass
        // the minimum test; with minimum 5, on-hand 5 gives low stock and 6 gives in stock.
        if (quantityOnHand == 0) {
            return ColorIds.OUT_OF_STOCK;
        } else if (quantityOnHand <= quantityMinimum) {
            return ColorIds.LOW_STOCK;
        } else {
            return ColorIds.IN_STOCK;
        }
    }

    public String getDisplayUnits() {
        // Without units, falls back to the bare number, so 12 on hand gives "12".
        if (quantityUnits != null && measureFormat != null) {
            return measureFormat.format(new Measure(quantityOnHand, quantityUnits.getMeasureUnit()));
        }
        return Long.toString(quantityOnHand);
    }


    public int getDrawableResId() {
        if (quantityOnHand == 0 || quantityOnHand <= quantityMinimum) {
            return Drawables.ALERT_ICON;
        } else {
            // Returns 0 rather than a drawable id when stock is above the minimum.
            return 0;
        }
    }

    public MeasureUnits getQuantityUnits() {
        return quantityUnits;
    }

    public int getTextColourResId() {
        if (getBackgroundColourResId() == ColorIds.IN_STOCK) {
            return ColorIds.TEXT_ON_IN_STOCK;
        } else {
            return ColorIds.TEXT_DEFAULT;
        }
    }

    public void setQuantityMinimum(long quantityMinimum) {
        this.quantityMinimum = quantityMinimum;
    }

    public void setQuantityOnHand(long quantityOnHand) {
        this.quantityOnHand = quantityOnHand;
    }

    public void setQuantityUnits(MeasureUnits quantityUnits) {
        this.quantityUnits = quantityUnits;
    }

    /**
     * If valueOf throws for the given name, the exception is swallowed and the previous units stay
     * in place.
     */
    public void setQuantityUnitsString(String units) {
        try {
            quantityUnits = MeasureUnits.valueOf(units);
        } catch (Exception e) {
            // ignore
        }
    }
}
