package com.zenvirex.export.impl;

import com.zenvirex.export.AbstractExportWriter;
import com.zenvirex.export.PdfExportWriter;

import java.io.File;

/**
 * write always throws UnsupportedOperationException; no PDF file is produced.
 */
public class SimplePdfExportWriter extends AbstractExportWriter implements PdfExportWriter {

	@Override
	public File write(String type, String reportName) {
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
