/*
 * Checks the Q_Sales queries against three ledgers and four sales seeded once for the class. It
 * implements Q_Sales so the query constants can be used unqualified. Each query is run through
 * TestDb.run and its chosen columns are rendered as text.
 */
package px.peasx.db.db.pos.q;

import static org.junit.Assert.assertEquals;
import static px.peasx.db.TestDb.run;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import px.peasx.db.TestDb;

public class Q_SalesTest implements Q_Sales {

    /**
     * Ledger 3 has no sales; sale 4 lies after the period 100 to 200.
     */
    @BeforeClass
    public static void seed() throws SQLException {
        TestDb.open("sales");
        String ledger = "INSERT INTO LEDGER VALUES (?, ?)";
        run(ledger, 1, "Cash");
        run(ledger, 2, "Ravi");
        run(ledger, 3, "Idle");
        String sale = "INSERT INTO SALE_MASTER (ID, LEDGER_ID, LONGDATE, TAX_AMOUNT, GRAND_TOTAL) VALUES (?, ?, ?, ?, ?)";
        run(sale, 1, 1, 100, 10, 110);
        run(sale, 2, 1, 200, 20, 220);
        run(sale, 3, 2, 150, 5, 55);
        run(sale, 4, 2, 250, 100, 1000);
    }

    /**
     * The given columns of every row.
     */
    private static String rows(ResultSet rs, String... labels) throws SQLException {
        // Renders the chosen columns of each row as text, in row order.
        List<List<String>> rows = new ArrayList<>();
        while (rs.next()) {
            List<String> row = new ArrayList<>();
            for (String label : labels) {
                row.add(rs.getString(label));
            }
            rows.add(row);
        }
        return rows.toString();
    }

    @Test
    public void listingsFilterOnPeriodAndParty() throws SQLException {
        // ORDER BY ID is appended so the rows come out in a fixed order.
        assertEquals("[[1, Cash], [2, Cash], [3, Ravi], [4, Ravi]]",
                rows(run(SELECT_ALL + "ORDER BY ID"), "ID", "LEDGER_NAME"));
        // Both ends are included, so sales at 100 and 200 appear and sale 4 at 250 does not.
        assertEquals("[[1], [2], [3]]", rows(run(BY_DATE + "ORDER BY ID", 100, 200), "ID"));
        // The party id binds first, then from and to.
        assertEquals("[[3]]", rows(run(BY_PARTY, 2, 100, 200), "ID"));
    }

    @Test
    public void totalsGiveOneRowWithZerosOnAnEmptyRange() throws SQLException {
        // Ledger 1 gives tax 10+20=30 and total 110+220=330, read back as text with two decimals.
        assertEquals("[[30.00, 330.00]]", rows(run("SELECT " + TOTAL_SUM + " FROM " + VIEW_SALE_MASTER
                + " WHERE LEDGER_ID = ?", 1), "TAX_AMOUNT", "GRAND_TOTAL"));
        // Sales 1 to 3 give 3 invoices, tax 10+5+20=35 and total 110+220+55=385.
        assertEquals("[[3, 35.00, 385.00]]", rows(run(TOTAL_SUM_BY_DATE, 100, 200), "INVOICE_COUNT", "TAX_AMOUNT", "GRAND_TOTAL"));
        // An empty range still yields one row, with zeros instead of no row.
        assertEquals("[[0, 0]]", rows(run(TOTAL_SUM_BY_DATE, 300, 400), "INVOICE_COUNT", "GRAND_TOTAL"));
        assertEquals("[[1, 55.00]]", rows(run(TOTAL_SUM_BY_PARTY, 2, 100, 200), "INVOICE_COUNT", "GRAND_TOTAL"));
        assertEquals("[[330.00]]", rows(run(PARTY_TOTAL, 1, 100, 200), "GRAND_TOTAL"));
        // Idle has no sales, yet the query returns 0.
        assertEquals("[[0]]", rows(run(PARTY_TOTAL, 3, 100, 200), "GRAND_TOTAL"));
    }

    @Test
    public void partySummaryListsOnlyLedgersWithSales() throws SQLException {
        // Idle has no sales and Ravi's 1000 lies at 250, so only Cash and Ravi's 55 appear.
        assertEquals("[[1, Cash, 2, 330.00], [2, Ravi, 1, 55.00]]", rows(run(PARTY_SUMMARY + "ORDER BY LEDGER_ID", 100, 200),
                "LEDGER_ID", "LEDGER_NAME", "INVOICE_COUNT", "GRAND_TOTAL"));
    }
}
