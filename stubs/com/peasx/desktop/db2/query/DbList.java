/*
 * Stand-in for the maker's database library, which no registry serves: a small working
 * replacement with only the members this project calls.
 */
package com.peasx.desktop.db2.query;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Runs one query over JDBC on the URL in the system property db.url and turns each row into a new
 * T. A column fills the field whose name equals the column label without its underscores, ignoring
 * case; columns without such a field are skipped.
 */
public class DbList<T> {

    private final Class<T> type;
    private final ArrayList<Object> params = new ArrayList<>();
    private String query;

    public DbList(Class<T> type) {
        this.type = type;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Values bind to the placeholders in the order they are given.
     */
    public void bindParam(Object value) {
        params.add(value);
    }

    public ArrayList<T> getAll() {
        try (Connection con = DriverManager.getConnection(System.getProperty("db.url"));
                PreparedStatement ps = con.prepareStatement(query)) {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            ResultSet rs = ps.executeQuery();
            ResultSetMetaData meta = rs.getMetaData();
            Field[] fields = new Field[meta.getColumnCount() + 1];
            for (int c = 1; c < fields.length; c++) {
                String name = meta.getColumnLabel(c).replace("_", "");
                for (Field f : type.getDeclaredFields()) {
                    if (f.getName().equalsIgnoreCase(name)) {
                        f.setAccessible(true);
                        fields[c] = f;
                    }
                }
            }
            ArrayList<T> rows = new ArrayList<>();
            while (rs.next()) {
                T row = type.getDeclaredConstructor().newInstance();
                for (int c = 1; c < fields.length; c++) {
                    Field f = fields[c];
                    if (f == null) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    f.set(row, t == long.class ? rs.getLong(c) : t == int.class ? rs.getInt(c)
                            : t == double.class ? rs.getDouble(c) : rs.getString(c));
                }
                rows.add(row);
            }
            return rows;
        } catch (SQLException | ReflectiveOperationException e) {
            throw new IllegalStateException("Query failed: " + query, e);
        }
    }
}
