package px.peasx.db.models.pos;

/**
 * Quantity and value of the inventory voucher lines of one stock entry, summed over a period.
 */
public class InvVoucher {

    private long stockId;
    private double qntyShipped;
    private double itemTotalExclTax;

    public long getStockId() {
        return stockId;
    }

    public double getQntyShipped() {
        return qntyShipped;
    }

    public double getItemTotalExclTax() {
        return itemTotalExclTax;
    }
}
