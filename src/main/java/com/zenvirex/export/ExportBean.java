/*
 * Holds a report's column fields and its rows, and walks the rows as an iterator of Record views.
 * Rows are Object arrays loaded by one of three setReportData methods: from a ResultSet by field
 * name, from a ResultSet by its own column metadata, or from model objects through getters. Column
 * access is 1-based, both by position and through headerIndex, which maps a field name to its
 * position. next, hasNext and remove share the mRowNum cursor over reportData.
 */
package com.zenvirex.export;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExportBean implements Iterator<ExportBean.Record> {

	/**
	 * Non-static so that get(String) can read the enclosing bean's headerIndex; it keeps the row
	 * array it is given, without copying it.
	 */
	public class Record {

		Object[] row = null;

		public Record(Object[] row) {
			this.row = row;
		}

		public Object get(String columnName) {
			// For fields id and name, headerIndex holds id=1 and name=2, so get("name") reads
			// row[1]; an unknown name makes the lookup null, and unboxing it throws
			// NullPointerException.
			return row[headerIndex.get(columnName) - 1];
		}

		public Object get(int columnIndex) {
			return row[columnIndex - 1];
		}
	}

	private List<Field> columns;

	public List<Field> getColumns() {
		return columns;
	}
	private int mRowNum = 0;
	private Map<String, Integer> headerIndex;
	List reportData;

	public ExportBean(String[] headers) {
		this(toFields(headers));
	}

	private static List<Field> toFields(String[] headers) {
		List<Field> fields = new ArrayList<Field>(headers.length);
		for (String header : headers) {
			Field field = new Field(header);
			field.setHeader(header);
			fields.add(field);
		}
		return fields;
	}

	public ExportBean(List<Field> columns) {
		this.columns = columns;
		int index = 1;
		headerIndex = new HashMap<String, Integer>(columns.size());
		for (Field field : columns) {
			headerIndex.put(field.getName(), index);
			index++;
		}
	}

	public void setReportData(ResultSet rs) throws SQLException {
		if (rs == null) {
			throw new IllegalArgumentException("resultSet cannot be null");
		}

		reportData = new ArrayList();
		int numCols = columns.size();
		while (rs.next()) {
			Object[] row = new Object[numCols];
			for (int i = 0; i < numCols; i++) {
				try {
					String fieldName = columns.get(i).getName();
					// Any failure reading a column, such as a name the result set lacks, is
					// ignored and leaves that cell null.
					row[i] = rs.getObject(fieldName);
				} catch (Exception ex) {
				}
			}
			reportData.add(row);
		}
		rs.close();
	}

	public void setReportData(ResultSet rs, String[] headers)
			throws SQLException {
		if (rs == null) {
			throw new IllegalArgumentException("resultSet cannot be null");
		}

		reportData = new ArrayList();
		ResultSetMetaData md = rs.getMetaData();
		// Create headerIndex map
		int numCols = md.getColumnCount();
		for (int i = 1; i <= numCols; i++) {
			// Indexes result-set column names 1-based, matching getObject, in the map that both
			// constructors create.
			headerIndex.put(md.getColumnName(i), i);
		}

		while (rs.next()) {
			// Here the row width is the result set's column count, not the number of fields.
			Object[] row = new Object[numCols];
			for (int i = 0; i < numCols; i++) {
				row[i] = rs.getObject(i + 1);
			}
			reportData.add(row);
		}
		rs.close();

	}

	public void setReportData(List<Object> models) {
		reportData = new ArrayList();
		int numCols = columns.size();
		// Values are read through each field's public getter, and a value that cannot be read
		// stays null in the row.
		for (Object model : models) {
			Object[] row = new Object[numCols];
			for (int i = 0; i < numCols; i++) {
				try {
					String getter = AbstractExportWriter.getGetter(columns.get(i).getName());
					row[i] = model.getClass().getMethod(getter).invoke(model);
				} catch (Exception ex) {
				}
			}
			reportData.add(row);
		}
	}

	public void setHeader(String fieldName, String header) {
		for (Field field : columns) {
			if (field.getName().equals(fieldName)) {
				field.setHeader(header);
			}
		}
	}

	@Override
	public Record next() {
		// Past the last row, reportData.get throws IndexOutOfBoundsException.
		Record r = new Record((Object[]) reportData.get(mRowNum));
		mRowNum++;
		return r;

	}

	@Override
	public boolean hasNext() {
		return mRowNum < reportData.size();
	}

	@Override
	public void remove() {
		// Deletes the row returned by the latest next() and steps the cursor back, so the row that
		// moved into its place is not skipped; called before any next(), the index is -1 and the
		// list throws.
		reportData.remove(--mRowNum);
	}
}
