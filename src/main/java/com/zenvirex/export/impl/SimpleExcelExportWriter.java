/*
 * Builds an in-memory HSSF workbook from the report's fields and records, then writes it to the
 * file that getFile names, once readConfig and getData have run.
 */
package com.zenvirex.export.impl;

import com.zenvirex.export.AbstractExportWriter;
import com.zenvirex.export.ExcelExportWriter;
import com.zenvirex.export.ExportBean;
import com.zenvirex.export.Field;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Writes the report as an Excel workbook with one sheet named after the report: a header row,
 * then one row per record, numbers as numeric cells and null values as blank cells.
 */
public class SimpleExcelExportWriter extends AbstractExportWriter implements ExcelExportWriter {

	@Override
	public File write(String type, String reportName) {
		ExportBean bean = new ExportBean(readConfig(reportName));
		File file = getFile(reportName, type);
		bean = getData(bean, reportName, type);
		// Both resources are closed when the block ends; an IOException is only logged, so the
		// file is returned even if writing failed.
		try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			Sheet sheet = workbook.createSheet(reportName);
			List<Field> columns = bean.getColumns();
			Row row = sheet.createRow(0);
			for (int i = 0; i < columns.size(); i++) {
				row.createCell(i).setCellValue(columns.get(i).getHeader());
			}
			while (bean.hasNext()) {
				ExportBean.Record record = bean.next();
				// Each record row goes one below the previous row, so record k lands at row index
				// k, below the header at 0.
				row = sheet.createRow(row.getRowNum() + 1);
				for (int i = 0; i < columns.size(); i++) {
					Cell cell = row.createCell(i);
					// Record positions are 1-based while cell indexes are 0-based, hence i + 1.
					Object value = record.get(i + 1);
					if (value instanceof Number) {
						// Every Number becomes a double, so long values beyond 2^53 lose
						// precision.
						cell.setCellValue(((Number) value).doubleValue());
					} else if (value != null) {
						cell.setCellValue(value.toString());
					}
				}
			}
			workbook.write(out);
		} catch (IOException ex) {
			Logger.getLogger(SimpleExcelExportWriter.class.getName()).log(Level.SEVERE, null, ex);
		}
		return file;
	}
}
