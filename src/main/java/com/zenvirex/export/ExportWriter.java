/*
 * Single export entry point: write produces the report in the given type and returns the output
 * file.
 */
package com.zenvirex.export;

import java.io.File;

public interface ExportWriter {

	public File write(String type, String reportName);
}
