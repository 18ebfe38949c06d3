/*
 * Base type for report data beans; AbstractExportWriter calls their public get methods, named
 * after the report, by reflection.
 */
package com.zenvirex.export;

public abstract class ExportDataProvider {

}
