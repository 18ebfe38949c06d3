package com.zenvirex.export.impl;

import com.zenvirex.export.AbstractExportWriter;
import com.zenvirex.export.ExcelExportWriter;

import java.io.File;

/**
 * write always throws UnsupportedOperationException; no spreadsheet file is produced.
 */
public class SimpleExcelExportWriter extends AbstractExportWriter implements ExcelExportWriter {

	@Override
	public File write(String type, String reportName) {
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
