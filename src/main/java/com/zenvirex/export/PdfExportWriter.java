/*
 * Type for PDF writers; it adds nothing to ExportWriter's write method.
 */
package com.zenvirex.export;

public interface PdfExportWriter extends ExportWriter {
}
