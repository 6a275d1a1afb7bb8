/*
 * Holds one work-order part's quantities for the part sheet: consumed, pending delta, stock and an
 * optional planned amount. The sheet reads consumed plus delta as the part's current used total,
 * and a null planned amount as no plan.
 */
package app.workorder.parts;

import android.content.Context;

public class PartQuantities
{
    private double consumedQty;
    private double deltaQty;
    private double stockQty;
    /**
     * Boxed so it can be null; the sheet then shows issued ad hoc instead of a number.
     */
    private Double plannedQty;
    private final Context context;

    public PartQuantities(Context context)
    {
        this.context = context;
    }

    public double getConsumedQty()
    {
        return this.consumedQty;
    }

    public double getDeltaQty()
    {
        return this.deltaQty;
    }

    public Double getPlannedQty()
    {
        return this.plannedQty;
    }

    public double getStockQty()
    {
        return this.stockQty;
    }

    public void setConsumedQty(double consumedQty)
    {
        this.consumedQty = consumedQty;
    }

    public void setDeltaQty(double deltaQty)
    {
        this.deltaQty = deltaQty;
    }

    public void setPlannedQty(Double plannedQty)
    {
        this.plannedQty = plannedQty;
    }

    public void setStockQty(double stockQty)
    {
        this.stockQty = stockQty;
    }

}
