/*
 * Holds SQL strings that read sales from VIEW_SALE_MASTER; as interface fields they are implicitly
 * public static final. Where a ledger filter appears, its id is bound first, followed by the
 * inclusive start and end LONGDATE. COALESCE turns the SUM of an empty set into 0 instead of NULL.
 */
package px.peasx.db.db.pos.q;

public interface Q_Sales {

    /**
     * Only SELECT_ALL, BY_DATE and BY_PARTY build on this constant. The other queries spell the
     * view name literally.
     */
    String VIEW_SALE_MASTER = "VIEW_SALE_MASTER";
    /**
     * The trailing space lets a clause be appended directly without joining two words.
     */
    String SELECT_ALL = "SELECT * FROM " + VIEW_SALE_MASTER + " ";
    /**
     * Binds the start date and then the end date.
     */
    String BY_DATE
            = "SELECT * FROM " + VIEW_SALE_MASTER + " "
            + " WHERE LONGDATE >= ? AND LONGDATE <= ? ";
    /**
     * Binds the ledger id, then the start date, then the end date. The parentheses keep the date
     * range as one condition.
     */
    String BY_PARTY
            = "SELECT * FROM " + VIEW_SALE_MASTER + " "
            + " WHERE LEDGER_ID = ? AND ( LONGDATE >= ? AND LONGDATE <= ? )";

    /**
     * Holds only aggregate columns, with no SELECT, FROM or WHERE. It is therefore a fragment and
     * must be joined with those clauses before it can run.
     */
    String TOTAL_SUM
            = " COALESCE(SUM(SUM_ITEM_TOTAL), 0) AS SUM_ITEM_TOTAL, "
            + " COALESCE(SUM(SUM_BILLED_AMOUNT), 0) AS SUM_BILLED_AMOUNT, "
            + " COALESCE(SUM(TOTAL_AMOUNT), 0) AS TOTAL_AMOUNT, "
            + " COALESCE(SUM(TAXABLE_VALUE), 0) AS TAXABLE_VALUE, "
            + " COALESCE(SUM(SUM_MRP), 0) AS SUM_MRP, "
            + " COALESCE(SUM(TOTAL_DISC_AMOUNT), 0) AS TOTAL_DISC_AMOUNT, "
            + " COALESCE(SUM(TAXABLE_VALUE), 0) AS TAXABLE_VALUE, "
            + " COALESCE(SUM(TAX_AMOUNT), 0) AS TAX_AMOUNT, "
            + " COALESCE(SUM(TOTAL_AMOUNT), 0) AS TOTAL_AMOUNT, "
            + " COALESCE(SUM(EXTRA_CHARGE), 0) AS EXTRA_CHARGE, "
            + " COALESCE(SUM(ADJUSTMENT), 0) AS ADJUSTMENT, "
            + " COALESCE(SUM(GRAND_TOTAL), 0) AS GRAND_TOTAL ";

    /**
     * Returns one row per ledger that has sales in the range and binds start then end. A ledger
     * with invoices of 100, 250 and 0 gives INVOICE_COUNT 3 and GRAND_TOTAL 350.
     */
    String PARTY_SUMMARY
            = "SELECT LEDGER_ID, LEDGER_NAME, COUNT(ID) AS INVOICE_COUNT, "
            + " COALESCE(SUM(SUM_ITEM_TOTAL), 0) AS SUM_ITEM_TOTAL, "
            + " COALESCE(SUM(SUM_BILLED_AMOUNT), 0) AS SUM_BILLED_AMOUNT, "
            + " COALESCE(SUM(TOTAL_AMOUNT), 0) AS TOTAL_AMOUNT, "
            + " COALESCE(SUM(TAXABLE_VALUE), 0) AS TAXABLE_VALUE, "
            + " COALESCE(SUM(SUM_MRP), 0) AS SUM_MRP, "
            + " COALESCE(SUM(TOTAL_DISC_AMOUNT), 0) AS TOTAL_DISC_AMOUNT, "
            + " COALESCE(SUM(TAXABLE_VALUE), 0) AS TAXABLE_VALUE, "
            + " COALESCE(SUM(TAX_AMOUNT), 0) AS TAX_AMOUNT, "
            + " COALESCE(SUM(TOTAL_AMOUNT), 0) AS TOTAL_AMOUNT, "
            + " COALESCE(SUM(EXTRA_CHARGE), 0) AS EXTRA_CHARGE, "
            + " COALESCE(SUM(ADJUSTMENT), 0) AS ADJUSTMENT, "
            + " COALESCE(SUM(GRAND_TOTAL), 0) AS GRAND_TOTAL "
            + " FROM VIEW_SALE_MASTER "
            + " WHERE LONGDATE >= ? AND LONGDATE <= ? "
            + " GROUP BY LEDGER_ID, LEDGER_NAME ";

    /**
     * Without GROUP BY, this query returns exactly one row even when no invoice matches. In that
     * case INVOICE_COUNT is 0 and every sum is 0.
     */
    String TOTAL_SUM_BY_DATE
            = " SELECT COUNT(ID) AS INVOICE_COUNT, "
            + " COALESCE(SUM(SUM_ITEM_TOTAL), 0) AS SUM_ITEM_TOTAL, "
            + " COALESCE(SUM(SUM_BILLED_AMOUNT), 0) AS SUM_BILLED_AMOUNT, "
            + " COALESCE(SUM(TOTAL_AMOUNT), 0) AS TOTAL_AMOUNT, "
            + " COALESCE(SUM(TAXABLE_VALUE), 0) AS TAXABLE_VALUE, "
            + " COALESCE(SUM(SUM_MRP), 0) AS SUM_MRP, "
            + " COALESCE(SUM(TOTAL_DISC_AMOUNT), 0) AS TOTAL_DISC_AMOUNT, "
            + " COALESCE(SUM(TAXABLE_VALUE), 0) AS TAXABLE_VALUE, "
            + " COALESCE(SUM(TAX_AMOUNT), 0) AS TAX_AMOUNT, "
            + " COALESCE(SUM(TOTAL_AMOUNT), 0) AS TOTAL_AMOUNT, "
            + " COALESCE(SUM(EXTRA_CHARGE), 0) AS EXTRA_CHARGE, "
            + " COALESCE(SUM(ADJUSTMENT), 0) AS ADJUSTMENT, "
            + " COALESCE(SUM(GRAND_TOTAL), 0) AS GRAND_TOTAL "
            + " FROM VIEW_SALE_MASTER WHERE LONGDATE >= ? AND LONGDATE <=? ";

    /**
     * The same single-row totals limited to one ledger; it binds the ledger id, then start, then
     * end.
     */
    String TOTAL_SUM_BY_PARTY
            = " SELECT COUNT(ID) AS INVOICE_COUNT, "
            + " COALESCE(SUM(SUM_ITEM_TOTAL), 0) AS SUM_ITEM_TOTAL, "
            + " COALESCE(SUM(SUM_BILLED_AMOUNT), 0) AS SUM_BILLED_AMOUNT, "
            + " COALESCE(SUM(TOTAL_AMOUNT), 0) AS TOTAL_AMOUNT, "
            + " COALESCE(SUM(TAXABLE_VALUE), 0) AS TAXABLE_VALUE, "
            + " COALESCE(SUM(SUM_MRP), 0) AS SUM_MRP, "
            + " COALESCE(SUM(TOTAL_DISC_AMOUNT), 0) AS TOTAL_DISC_AMOUNT, "
            + " COALESCE(SUM(TAXABLE_VALUE), 0) AS TAXABLE_VALUE, "
            + " COALESCE(SUM(TAX_AMOUNT), 0) AS TAX_AMOUNT, "
            + " COALESCE(SUM(TOTAL_AMOUNT), 0) AS TOTAL_AMOUNT, "
            + " COALESCE(SUM(EXTRA_CHARGE), 0) AS EXTRA_CHARGE, "
            + " COALESCE(SUM(ADJUSTMENT), 0) AS ADJUSTMENT, "
            + " COALESCE(SUM(GRAND_TOTAL), 0) AS GRAND_TOTAL "
            + " FROM VIEW_SALE_MASTER WHERE LEDGER_ID = ? AND ( LONGDATE >= ? AND LONGDATE <=? )";

    /**
     * Gives only the grand total for one ledger over the range. The result is 0 when that ledger
     * has no sales in the range.
     */
    String PARTY_TOTAL
            = "SELECT COALESCE(SUM(GRAND_TOTAL), 0) AS GRAND_TOTAL "
            + " FROM VIEW_SALE_MASTER WHERE LEDGER_ID = ? AND "
            + " ( LONGDATE >= ? AND LONGDATE <= ? ) ";

}
