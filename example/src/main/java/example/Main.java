/*
 * Creates an ORDERS table in a named in-memory H2 database and inserts three orders. It then asks
 * each of three export writers for the "orders" report and prints the absolute path of each file
 * it returns. Writers and type strings are paired by array index. The writers do not get the rows
 * from here: OrdersProvider reads them through its own connection to URL.
 */
package example;

import com.zenvirex.export.ExportWriter;
import com.zenvirex.export.impl.SimpleCsvExportWriter;
import com.zenvirex.export.impl.SimpleExcelExportWriter;
import com.zenvirex.export.impl.SimplePdfExportWriter;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

/**
 * Fills an in-memory database with orders and writes the "orders" report as CSV, Excel and PDF.
 */
public class Main {

	/**
	 * Every connection to this URL in the same JVM sees the same database, which is how
	 * OrdersProvider finds the rows inserted below.
	 */
	static final String URL = "jdbc:h2:mem:shop";

	public static void main(String[] args) throws Exception {
		// This connection keeps the in-memory database alive while the reports are written.
		try (Connection connection = DriverManager.getConnection(URL)) {
			connection.createStatement().execute(
					"CREATE TABLE ORDERS(ID INT, CUSTOMER VARCHAR(40), AMOUNT DECIMAL(10, 2))");
			PreparedStatement insert = connection.prepareStatement("INSERT INTO ORDERS VALUES (?, ?, ?)");
			Object[][] orders = {{1, "Alice", new BigDecimal("19.90")}, {2, "Bruno", new BigDecimal("5.00")},
					{3, "Chen", new BigDecimal("120.50")}};
			for (Object[] order : orders) {
				for (int i = 0; i < order.length; i++) {
					// JDBC parameters are numbered from 1, so element i of the row fills parameter
					// i + 1; with three elements that is parameters 1 to 3, matching the three
					// columns.
					insert.setObject(i + 1, order[i]);
				}
				insert.execute();
			}
			ExportWriter[] writers = {new SimpleCsvExportWriter(), new SimpleExcelExportWriter(), new SimplePdfExportWriter()};
			// types[i] is the type passed together with writers[i], so both arrays must keep the
			// same length and order.
			String[] types = {"csv", "xls", "pdf"};
			for (int i = 0; i < writers.length; i++) {
				System.out.println(writers[i].write(types[i], "orders").getAbsolutePath());
			}
		}
	}
}
