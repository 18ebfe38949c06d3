/*
 * Splits CSV export into header, content and footer steps, each given the target file and the
 * filled bean.
 */
package com.zenvirex.export;

import java.io.File;

public interface CsvExportWriter extends ExportWriter {

	public void writeHeader(File file, ExportBean data);

	public void writecontent(File file, ExportBean data);

	public void writeFooter(File file, ExportBean data);
}
