package px.peasx.db.db.inv.stock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static px.peasx.db.TestDb.run;

import java.sql.SQLException;
import java.util.List;
import java.util.TreeMap;
import org.junit.BeforeClass;
import org.junit.Test;
import px.peasx.db.TestDb;
import px.peasx.db.models.inv.InvStock;
import px.peasx.db.models.pos.InvVoucher;

public class ItemStmtSummaryTest {

    /**
     * From and to; both ends count.
     */
    private static final long[] PERIOD = {100, 200};

    private final ItemStmtSummary summary = new ItemStmtSummary();

    /**
     * Pen (item 1) has stock entries 101 and 102, Ink (item 2) has 201.
     */
    @BeforeClass
    public static void seed() throws SQLException {
        TestDb.open("stock");
        String item = "INSERT INTO ITEM (ID, ITEM_NAME, BK_PUB_ID, GROUP_ID, CATEGORY_ID) VALUES (?, ?, ?, ?, ?)";
        run(item, 1, "Pen", 10, 20, 30);
        run(item, 2, "Ink", 11, 21, 31);
        String stock = "INSERT INTO STOCK VALUES (?, ?, ?, ?)";
        run(stock, 101, 1, 5, 50);
        run(stock, 102, 1, 3, 30);
        run(stock, 201, 2, 0, 0);
        String line = "INSERT INTO VOUCHER_ITEM VALUES (?, ?, ?, ?, ?)";
        // Lines dated 99 and 201 sit just outside PERIOD to test its inclusive ends.
        run(line, 101, "I", 100, 10, 100);
        run(line, 102, "I", 200, 2, 20);
        run(line, 101, "O", 150, 4, 60);
        run(line, 201, "I", 150, 7, 70);
        run(line, 201, "I", 99, 1, 10);
        run(line, 101, "I", 201, 1, 10);
    }

    /**
     * stockId=quantity/value of each row, sorted, as GROUP BY gives no order.
     */
    private static String text(List<InvVoucher> rows) {
        TreeMap<Long, String> byStock = new TreeMap<>();
        for (InvVoucher v : rows) {
            byStock.put(v.getStockId(), v.getQntyShipped() + "/" + v.getItemTotalExclTax());
        }
        return byStock.toString();
    }

    @Test
    public void loadItemSummaryGivesOneRowPerStockEntry() {
        TreeMap<Long, String> byEntry = new TreeMap<>();
        // The argument is passed as 0.
        for (InvStock s : summary.loadItemSummary(0)) {
            byEntry.put(s.getInvId(), s.getItemName() + " " + s.getOpeningStock() + "/" + s.getOpeningValue());
        }
        assertEquals("{101=Pen 5.0/50.0, 102=Pen 3.0/30.0, 201=Ink 0.0/0.0}", byEntry.toString());
    }

    @Test
    public void loadSummaryFoldsStockEntriesOfAnItem() {
        List<InvStock> rows = summary.loadSummary();
        assertEquals(2, rows.size());
        // Row order is not fixed, so Pen is picked by its item id.
        InvStock pen = rows.get(0).getId() == 1 ? rows.get(0) : rows.get(1);
        // No period applies here, so every line counts. Opening is 5+3 and 50+30. Inward is 10+2+1
        // and 100+20+10, which includes the day 201 line. Outward is 4 and 60, and closing is 17
        // and 150.
        assertArrayEquals(new double[] {8, 80, 13, 130, 4, 60, 17, 150}, new double[] {
            pen.getOpeningStock(), pen.getOpeningValue(), pen.getInwardStock(), pen.getInwardValue(),
            pen.getOutwardStock(), pen.getOutwardValue(), pen.getClosingStock(), pen.getClosingValue()}, 0);
    }

    @Test
    public void periodSummariesKeepBothEndsAndOneIoType() {
        // Entry 201's day 99 line and entry 101's day 201 line are left out.
        assertEquals("{101=10.0/100.0, 102=2.0/20.0, 201=7.0/70.0}", text(summary.getInwardSummary(PERIOD)));
        assertEquals("{101=4.0/60.0}", text(summary.getOutwardSummary(PERIOD)));
    }

    @Test
    public void summariesFilterOnPublisherGroupAndCategory() {
        // Publisher 10 and category 30 match Pen, and group 21 matches Ink.
        assertEquals("{101=10.0/100.0, 102=2.0/20.0}", text(summary.getSummaryByPub(10, "I", PERIOD)));
        assertEquals("{201=7.0/70.0}", text(summary.getSummaryByGroup(21, "I", PERIOD)));
        assertEquals("{101=4.0/60.0}", text(summary.getSummaryByCategory(30, "O", PERIOD)));
    }

    /**
     * The second element of the period is read, so a one-element array fails.
     */
    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void periodOfOneEntryThrows() {
        summary.getInwardSummary(new long[] {100});
    }
}
