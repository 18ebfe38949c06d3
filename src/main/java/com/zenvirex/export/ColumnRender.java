/*
 * Type of renderer classes named in reports.xml, which ReportConfigReader instantiates and
 * attaches to a Field.
 */
package com.zenvirex.export;

public interface ColumnRender {
}
