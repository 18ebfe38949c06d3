/*
 * Renders the report into a single PDF table with the com.lowagie classes, once readConfig and
 * getData have filled the bean.
 */
package com.zenvirex.export.impl;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.zenvirex.export.AbstractExportWriter;
import com.zenvirex.export.ExportBean;
import com.zenvirex.export.Field;
import com.zenvirex.export.PdfExportWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes the report as a PDF holding one table: a header row, then one row per record, with null
 * values as empty cells.
 */
public class SimplePdfExportWriter extends AbstractExportWriter implements PdfExportWriter {

	@Override
	public File write(String type, String reportName) {
		ExportBean bean = new ExportBean(readConfig(reportName));
		File file = getFile(reportName, type);
		bean = getData(bean, reportName, type);
		try (Document document = new Document()) {
			PdfWriter.getInstance(document, new FileOutputStream(file));
			document.open();
			List<Field> columns = bean.getColumns();
			// addCell fills cells left to right and starts a new row after every columns.size()
			// cells, so each record must add exactly that many.
			PdfPTable table = new PdfPTable(columns.size());
			for (Field field : columns) {
				table.addCell(field.getHeader());
			}
			while (bean.hasNext()) {
				ExportBean.Record record = bean.next();
				// Record positions are 1-based, so i runs from 1 to the column count.
				for (int i = 1; i <= columns.size(); i++) {
					Object value = record.get(i);
					table.addCell(value == null ? "" : value.toString());
				}
			}
			document.add(table);
		} catch (DocumentException | IOException ex) {
			// Errors are only logged, and the file is returned regardless.
			Logger.getLogger(SimplePdfExportWriter.class.getName()).log(Level.SEVERE, null, ex);
		}
		return file;
	}
}
