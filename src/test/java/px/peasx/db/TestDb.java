package px.peasx.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A fresh in-memory H2 database with schema.sql, pointed to by db.url as the host program does.
 */
public final class TestDb {

    private static Connection con;

    public static void open(String name) throws SQLException {
        System.setProperty("db.url", "jdbc:h2:mem:" + name
                + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
        con = DriverManager.getConnection(System.getProperty("db.url"));
    }

    /**
     * Runs sql with values bound in order; gives the rows of a query, null for an update.
     */
    public static ResultSet run(String sql, Object... values) throws SQLException {
        PreparedStatement ps = con.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            ps.setObject(i + 1, values[i]);
        }
        return ps.execute() ? ps.getResultSet() : null;
    }
}
