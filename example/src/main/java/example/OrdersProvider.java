/*
 * Supplies the rows of the "orders" report by querying the ORDERS table that Main created, sorted
 * by ID, through a fresh connection to Main.URL that closes when the method returns.
 */
package example;

import com.zenvirex.export.ExportBean;
import com.zenvirex.export.ExportDataProvider;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Data provider of the "orders" report: getOrders is found by the report's name.
 */
public class OrdersProvider extends ExportDataProvider {

	public void getOrders(ExportBean bean, String reportName, String type) throws SQLException {
		try (Connection connection = DriverManager.getConnection(Main.URL)) {
			bean.setReportData(connection.createStatement().executeQuery(
					"SELECT ID, CUSTOMER, AMOUNT FROM ORDERS ORDER BY ID"));
		}
	}
}
