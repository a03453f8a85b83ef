/*
 * Reads stock-statement totals from the database views VIEW_STOCK and VIEW_STOCK_IO and returns
 * them as lists of InvStock or InvVoucher models. Each method builds a fixed SQL string and gives
 * it to a new DbList typed with the target model. It then binds any '?' values in placeholder
 * order and returns getAll(). The methods share no state, so they can be called in any order. Each
 * period array holds a start and an end LONGDATE, and both bounds are inclusive.
 */
package px.peasx.db.db.inv.stock;

import com.peasx.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.peasx.db.models.inv.InvStock;
import px.peasx.db.models.pos.InvVoucher;

public class ItemStmtSummary {

    /**
     * Totals opening quantity and value for each distinct combination of the grouped columns. No
     * parameter is bound, so every row of VIEW_STOCK takes part.
     */
    public ArrayList<InvStock> loadItemSummary(int vMethod) {

        String QUERY_SUMMARY = "SELECT  "
                + "ID, INV_ID, ITEM_CODE, ITEM_NAME,  UNIT, ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE, "
                + "SUM(OPENING_STOCK) AS OPENING_STOCK,  "
                + "SUM(OPENING_VALUE) AS OPENING_VALUE  "
                + "FROM VIEW_STOCK  "
                + "GROUP BY  ID, INV_ID, ITEM_CODE, ITEM_NAME,  UNIT, ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE ";

        // Each SUM is aliased back to the view's own column name, so the summed columns keep the
        // names they have in VIEW_STOCK.
        DbList<InvStock> db = new DbList<>(InvStock.class);

        db.setQuery(QUERY_SUMMARY);

        return db.getAll();

    }

    /**
     * Sums opening, inward, outward and closing figures per item with no date filter. INV_ID is
     * neither selected nor grouped here, so rows that differ only in INV_ID merge into one. For
     * example, opening stocks of 5 and 3 for the same ID give OPENING_STOCK 8.
     */
    public ArrayList<InvStock> loadSummary() {

        String QUERY_SUMMARY = "SELECT  "
                + "ID, ITEM_CODE, ITEM_NAME,  UNIT, ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE,  "
                + "SUM(OPENING_STOCK) AS OPENING_STOCK,  "
                + "SUM(OPENING_VALUE) AS OPENING_VALUE,  "
                + "SUM(INWARD_STOCK) AS INWARD_STOCK,  "
                + "SUM(INWARD_VALUE) AS INWARD_VALUE,  "
                + "SUM(OUTWARD_STOCK) AS OUTWARD_STOCK,  "
                + "SUM(OUTWARD_VALUE) AS OUTWARD_VALUE,  "
                + "SUM(CLOSING_STOCK) AS CLOSING_STOCK,  "
                + "SUM(CLOSING_VALUE) AS CLOSING_VALUE  "
                + "FROM VIEW_STOCK ";

        // The grouping list must name every non-aggregated column of the SELECT, so a column added
        // to QUERY_SUMMARY must be added here too.
        String GROUP_BY = " GROUP BY  ID, ITEM_CODE, ITEM_NAME,  UNIT, ALT_UNIT, UNIT_CONVERSION, UNIT_DECIMAL_SCALE ";

        DbList<InvStock> db = new DbList<>(InvStock.class);

        db.setQuery(QUERY_SUMMARY + GROUP_BY);

        return db.getAll();

    }

    /**
     * Totals quantity and value excluding tax per STOCK_ID for inward rows ('I') in the period.
     * With period {100, 200}, rows dated exactly 100 and 200 are both counted. A period with fewer
     * than two elements throws ArrayIndexOutOfBoundsException when it is bound.
     */
    public ArrayList<InvVoucher> getInwardSummary(long[] period) {

        String query = "SELECT STOCK_ID,  "
                + "SUM(QNTY_SHIPPED) AS QNTY_SHIPPED,  "
                + "SUM(ITEM_TOTAL_EXCL_TAX) AS ITEM_TOTAL_EXCL_TAX  "
                + "FROM VIEW_STOCK_IO  "
                + "WHERE INVENTORY_IO = 'I' AND ( LONGDATE >= ? AND LONGDATE <= ? )  "
                + "GROUP BY STOCK_ID ";

        DbList<InvVoucher> db = new DbList<>(InvVoucher.class);
        db.setQuery(query);
        // period[0] binds the lower bound and period[1] the upper one. If they are reversed, no
        // row satisfies both comparisons.
        db.bindParam(period[0]);
        db.bindParam(period[1]);

        return db.getAll();

    }

    /**
     * Works like the inward and outward summaries, but narrowed to one BK_PUB_ID. The direction
     * comes from ioType, which is compared with INVENTORY_IO, so "I" gives inward rows and "O"
     * gives outward rows.
     */
    public ArrayList<InvVoucher> getSummaryByPub(long pubId, String ioType, long[] period) {

        String query = "SELECT STOCK_ID,  "
                + "SUM(QNTY_SHIPPED) AS QNTY_SHIPPED,  "
                + "SUM(ITEM_TOTAL_EXCL_TAX) AS ITEM_TOTAL_EXCL_TAX  "
                + "FROM VIEW_STOCK_IO  "
                + "WHERE BK_PUB_ID = ? AND INVENTORY_IO = ? AND ( LONGDATE >= ? AND LONGDATE <= ? )  "
                + "GROUP BY STOCK_ID ";

        DbList<InvVoucher> db = new DbList<>(InvVoucher.class);
        db.setQuery(query);
        // The binding order must follow the placeholders: pubId, ioType, start, end. Swapping any
        // two makes the query filter on the wrong column without an error.
        db.bindParam(pubId);
        db.bindParam(ioType);
        db.bindParam(period[0]);
        db.bindParam(period[1]);

        return db.getAll();

    }

    /**
     * Same as getSummaryByPub with GROUP_ID as the filter. The bindings follow the same order: id,
     * ioType, start, end.
     */
    public ArrayList<InvVoucher> getSummaryByGroup(long grpId, String ioType, long[] period) {

        String query = "SELECT STOCK_ID,  "
                + "SUM(QNTY_SHIPPED) AS QNTY_SHIPPED,  "
                + "SUM(ITEM_TOTAL_EXCL_TAX) AS ITEM_TOTAL_EXCL_TAX  "
                + "FROM VIEW_STOCK_IO  "
                + "WHERE GROUP_ID = ? AND INVENTORY_IO = ? AND ( LONGDATE >= ? AND LONGDATE <= ? )  "
                + "GROUP BY STOCK_ID ";

        DbList<InvVoucher> db = new DbList<>(InvVoucher.class);
        db.setQuery(query);
        db.bindParam(grpId);
        db.bindParam(ioType);
        db.bindParam(period[0]);
        db.bindParam(period[1]);

        return db.getAll();
    }

    /**
     * Same as getSummaryByPub with CATEGORY_ID as the filter. The bindings follow the same order:
     * id, ioType, start, end.
     */
    public ArrayList<InvVoucher> getSummaryByCategory(long catId, String ioType, long[] period) {

        String query = "SELECT STOCK_ID,  "
                + "SUM(QNTY_SHIPPED) AS QNTY_SHIPPED,  "
                + "SUM(ITEM_TOTAL_EXCL_TAX) AS ITEM_TOTAL_EXCL_TAX  "
                + "FROM VIEW_STOCK_IO  "
                + "WHERE CATEGORY_ID = ? AND INVENTORY_IO = ? AND ( LONGDATE >= ? AND LONGDATE <= ? )  "
                + "GROUP BY STOCK_ID ";

        DbList<InvVoucher> db = new DbList<>(InvVoucher.class);
        db.setQuery(query);
        db.bindParam(catId);
        db.bindParam(ioType);
        db.bindParam(period[0]);
        db.bindParam(period[1]);

        return db.getAll();
    }

    /**
     * Mirrors getInwardSummary with the literal 'O', so only the two period bounds are bound.
     */
    public ArrayList<InvVoucher> getOutwardSummary(long[] period) {

        String query = "SELECT STOCK_ID,  "
                + "SUM(QNTY_SHIPPED) AS QNTY_SHIPPED,  "
                + "SUM(ITEM_TOTAL_EXCL_TAX) AS ITEM_TOTAL_EXCL_TAX  "
                + "FROM VIEW_STOCK_IO  "
                + "WHERE INVENTORY_IO = 'O' AND ( LONGDATE >= ? AND LONGDATE <= ? )  "
                + "GROUP BY STOCK_ID ";

        DbList<InvVoucher> db = new DbList<>(InvVoucher.class);
        db.setQuery(query);
        db.bindParam(period[0]);
        db.bindParam(period[1]);

        return db.getAll();

    }

}
