/*
 * Seeds an in-memory H2 database and prints three reports from it: stock per item, inward lines
 * for days 1 to 31, and sales per party over the same days. The URL goes into the db.url system
 * property before anything reads it, and main opens the shared connection before its first insert.
 * Inserts go through run, which binds values in order. The two summaries come from
 * ItemStmtSummary, and the party figures come from the Q_Sales.PARTY_SUMMARY query run on the same
 * connection.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import px.peasx.db.db.inv.stock.ItemStmtSummary;
import px.peasx.db.db.pos.q.Q_Sales;
import px.peasx.db.models.inv.InvStock;
import px.peasx.db.models.pos.InvVoucher;

/**
 * Does the host program's part: points db.url at an in-memory database, writes a few rows and
 * prints the stock and party summaries for the period 1 to 31.
 */
public class StockReport {

    /**
     * Shared by run and main; run needs main to assign it first.
     */
    static Connection con;

    /**
     * Binds each value to placeholder i + 1, since JDBC counts from 1, and then executes. The
     * statement is returned open so the caller can read a query's result set.
     */
    static PreparedStatement run(String sql, Object... values) throws SQLException {
        PreparedStatement ps = con.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            ps.setObject(i + 1, values[i]);
        }
        ps.execute();
        return ps;
    }

    public static void main(String[] args) throws SQLException {
        // In H2, DB_CLOSE_DELAY=-1 keeps the in-memory database alive for the life of the JVM, so
        // other connections to the same URL see these rows.
        System.setProperty("db.url", "jdbc:h2:mem:shop;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
        con = DriverManager.getConnection(System.getProperty("db.url"));
        String item = "INSERT INTO ITEM (ID, ITEM_CODE, ITEM_NAME, UNIT) VALUES (?, ?, ?, ?)";
        run(item, 1, "NB-01", "Notebook", "pcs");
        run(item, 2, "PN-02", "Pen", "pcs");
        String stock = "INSERT INTO STOCK VALUES (?, ?, ?, ?)";
        // Stock entry 11 belongs to item 1 and entry 21 to item 2.
        run(stock, 11, 1, 20, 400);
        run(stock, 21, 2, 100, 500);
        String line = "INSERT INTO VOUCHER_ITEM VALUES (?, ?, ?, ?, ?)";
        run(line, 11, "I", 5, 10, 200);
        run(line, 11, "O", 12, 8, 240);
        run(line, 21, "O", 20, 30, 300);
        String ledger = "INSERT INTO LEDGER VALUES (?, ?)";
        run(ledger, 1, "Walk-in");
        run(ledger, 2, "School");
        String sale = "INSERT INTO SALE_MASTER (ID, LEDGER_ID, LONGDATE, GRAND_TOTAL) VALUES (?, ?, ?, ?)";
        // Sale 3 is on day 40, past the period, so School is reported with 1 invoice and 300.
        run(sale, 1, 1, 12, 240);
        run(sale, 2, 2, 20, 300);
        run(sale, 3, 2, 40, 90);

        ItemStmtSummary summary = new ItemStmtSummary();
        System.out.println("Item       opening  inward  outward  closing  closing value");
        for (InvStock s : summary.loadSummary()) {
            System.out.printf("%-10s %7.0f %7.0f %8.0f %8.0f %14.2f%n", s.getItemName(), s.getOpeningStock(),
                    s.getInwardStock(), s.getOutwardStock(), s.getClosingStock(), s.getClosingValue());
        }
        System.out.println("\nInward, days 1 to 31: stock entry, quantity, value");
        // The period is a two-element array of from and to. A single element throws.
        for (InvVoucher v : summary.getInwardSummary(new long[] {1, 31})) {
            System.out.printf("%d %.0f %.2f%n", v.getStockId(), v.getQntyShipped(), v.getItemTotalExclTax());
        }
        System.out.println("\nSales by party, days 1 to 31: party, invoices, grand total");
        // Binds from and to; only ledgers with sales in the period yield rows.
        ResultSet rs = run(Q_Sales.PARTY_SUMMARY, 1, 31).getResultSet();
        while (rs.next()) {
            System.out.printf("%s %d %.2f%n", rs.getString("LEDGER_NAME"), rs.getInt("INVOICE_COUNT"),
                    rs.getDouble("GRAND_TOTAL"));
        }
    }
}
