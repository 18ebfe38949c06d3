/*
 * Data provider for the test reports. getPeople fills the bean from a fresh private in-memory H2
 * database. people creates and fills the PEOPLE table on any given connection and returns its rows
 * sorted by name. Render keeps its latest instance in created so that a test can tell one was
 * built.
 */
package com.zenvirex.export;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The test reports' data provider: three people in a private in-memory H2 database.
 */
public class PeopleProvider extends ExportDataProvider {

	public static class Render implements ColumnRender {

		/**
		 * This field is static and shared across tests, so a test checking it must reset it first.
		 */
		static Render created;

		public Render() {
			created = this;
		}
	}

	public void getPeople(ExportBean bean, String reportName, String type) throws SQLException {
		// An unnamed in-memory URL gives each connection its own empty database, so CREATE TABLE
		// does not clash with earlier calls.
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:")) {
			bean.setReportData(people(connection));
		}
	}

	static ResultSet people(Connection connection) throws SQLException {
		connection.createStatement().execute("CREATE TABLE PEOPLE(NAME VARCHAR(20), AGE INT)");
		PreparedStatement insert = connection.prepareStatement("INSERT INTO PEOPLE VALUES (?, ?)");
		// Bob's null age and the quotes in Dee's name exercise how the writers handle nulls and
		// quoting.
		Object[][] rows = {{"Ann", 31}, {"Bob", null}, {"Cid", 45}, {"Dee \"D\"", 20}};
		for (Object[] row : rows) {
			insert.setObject(1, row[0]);
			insert.setObject(2, row[1]);
			insert.execute();
		}
		return connection.createStatement().executeQuery("SELECT NAME, AGE FROM PEOPLE ORDER BY NAME");
	}
}
