/*
 * Holds one row of a stock summary, either per item or per item and stock entry, with opening,
 * inward, outward and closing quantities and values. It has no setters or constructor, so its
 * private fields can only be set reflectively. DbList fills a field when the field name matches a
 * column label with underscores removed, ignoring case.
 */
package px.peasx.db.models.inv;

/**
 * One row of a stock summary over VIEW_STOCK: an item, or an item and stock entry pair, with its figures.
 */
public class InvStock {

    /**
     * Item id; the folded per-item rows are told apart by it.
     */
    private long id;
    /**
     * Stock entry id; per-entry rows are keyed by it.
     */
    private long invId;
    private String itemCode;
    private String itemName;
    private String unit;
    private String altUnit;
    private double unitConversion;
    private int unitDecimalScale;
    /**
     * In per-entry rows this comes from the STOCK row, for example 5 and 50 for entry 101.
     */
    private double openingStock;
    private double openingValue;
    private double inwardStock;
    private double inwardValue;
    private double outwardStock;
    private double outwardValue;
    /**
     * Per the tests, closing = opening + inward - outward. For Pen that gives 8 + 13 - 4 = 17,
     * with value 80 + 130 - 60 = 150.
     */
    private double closingStock;
    private double closingValue;

    public long getId() {
        return id;
    }

    public long getInvId() {
        return invId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public String getUnit() {
        return unit;
    }

    public String getAltUnit() {
        return altUnit;
    }

    public double getUnitConversion() {
        return unitConversion;
    }

    public int getUnitDecimalScale() {
        return unitDecimalScale;
    }

    public double getOpeningStock() {
        return openingStock;
    }

    public double getOpeningValue() {
        return openingValue;
    }

    public double getInwardStock() {
        return inwardStock;
    }

    public double getInwardValue() {
        return inwardValue;
    }

    public double getOutwardStock() {
        return outwardStock;
    }

    public double getOutwardValue() {
        return outwardValue;
    }

    public double getClosingStock() {
        return closingStock;
    }

    public double getClosingValue() {
        return closingValue;
    }
}
