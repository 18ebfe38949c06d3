/*
 * Type for Excel writers; it adds nothing to ExportWriter's write method.
 */
package com.zenvirex.export;

public interface ExcelExportWriter extends ExportWriter {
}
