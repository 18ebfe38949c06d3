/*
 * Writes a report as comma-separated text. write reads the configuration, fills the bean from the
 * provider, then runs the header, content and footer steps in that order. The header and footer
 * steps write nothing; writecontent writes the header line itself, then one line per record, with
 * every value in double quotes.
 */
package com.zenvirex.export.impl;

import com.zenvirex.export.AbstractExportWriter;
import com.zenvirex.export.CsvExportWriter;
import com.zenvirex.export.ExportBean;
import com.zenvirex.export.Field;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SimpleCsvExportWriter extends AbstractExportWriter implements CsvExportWriter {

	@Override
	public File write(String type, String reportName) {
		ExportBean bean = new ExportBean(readConfig(reportName));
		File file = getFile(reportName, type);
		bean = getData(bean, reportName, type);
		writeHeader(file, bean);
		writecontent(file, bean);
		writeFooter(file, bean);
		return file;
	}

	@Override
	public void writeHeader(File file, ExportBean data) {
	}

	@Override
	public void writecontent(File file, ExportBean data) {
		FileWriter wr = null;
		try {
			// FileWriter truncates any existing file and uses the platform default charset.
			wr = new FileWriter(file);
			List<Field> columns = data.getColumns();
			int count = 0;
			final int size = columns.size();
			for (Field field : columns) {
				wr.write(quote(field.getHeader()));
				// With three columns, counts 0 and 1 get a comma and count 2 ends the line.
				if (count < (size - 1)) {
					wr.write(",");
				} else {
					wr.write("\n");
				}
				count++;
			}
			while (data.hasNext()) {
				ExportBean.Record record = data.next();
				count = 1;
				while (count <= size) {
					wr.write(quote(record.get(count)));
					if (count < size) {
						wr.write(",");
					} else {
						wr.write("\n");
					}
					count++;
				}
			}
		} catch (IOException ex) {
			// The error is only logged, so write still returns the file, which may be partly
			// written.
			Logger.getLogger(SimpleCsvExportWriter.class.getName()).log(Level.SEVERE, null, ex);
		} finally {
			if (wr != null) {
				try {
					wr.close();
				} catch (IOException ex) {
					Logger.getLogger(SimpleCsvExportWriter.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		}
	}

	// Quotes inside the value are doubled.
	private static String quote(Object value) {
		// String.valueOf turns null into the text null, and a"b is written as "a""b".
		return "\"" + String.valueOf(value).replace("\"", "\"\"") + "\"";
	}

	@Override
	public void writeFooter(File file, ExportBean data) {
	}
}
