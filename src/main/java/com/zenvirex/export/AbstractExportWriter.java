/*
 * Supplies the shared steps that the concrete writers run in order. readConfig loads a report's
 * fields and data provider from ReportConfigReader, getFile names the output file, and getData
 * fills an ExportBean by calling a provider method chosen from the report name. readConfig must
 * run before getData, because getData reads the dataProvider field that readConfig sets.
 */
package com.zenvirex.export;

import com.zenvirex.base.reader.ReportConfigReader;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractExportWriter implements ExportWriter {

	private String path = "e:\\";
	protected ExportDataProvider dataProvider;

	public File getFile(String reportName, String type) {
		// The type only sets the extension: reportName "sales" and type "csv" give the path prefix
		// followed directly by sales.csv.
		return new File(path + reportName + "." + type);
	}

	protected List<Field> readConfig(String reportName) {
		ReportConfigReader reader = ReportConfigReader.getinstance();
		// getConfig registers the report's data provider, so it runs first
		List<Field> config = reader.getConfig(reportName);
		if (config == null) {
			throw new IllegalStateException("no fields for report " + reportName);
		}
		dataProvider = reader.getDataProvider(reportName);
		return config;
	}

	/**
	 * The report name picks a public provider method taking (ExportBean, String, String). For
	 * example, "sales" calls getSales(bean, "sales", type). Failures are logged and thrown as an
	 * IllegalStateException.
	 */
	protected ExportBean getData(ExportBean bean, String reportName, String type) {
		try {
			String methodName = getGetter(reportName);
			// getMethod finds only public methods, inherited ones included, whose parameter types
			// are exactly ExportBean, String, String.
			Method method = dataProvider.getClass().getMethod(methodName,
					ExportBean.class, String.class, String.class);
			// The return value is discarded and the passed bean is returned, so the provider has
			// to load its rows into that bean, for example through setReportData.
			method.invoke(dataProvider, bean, reportName, type);
		} catch (IllegalAccessException ex) {
			Logger.getLogger(AbstractExportWriter.class.getName()).log(
					Level.SEVERE, null, ex);
			throw new IllegalStateException(ex);
		} catch (IllegalArgumentException ex) {
			Logger.getLogger(AbstractExportWriter.class.getName()).log(
					Level.SEVERE, null, ex);
			throw new IllegalStateException(ex);
		} catch (InvocationTargetException ex) {
			Logger.getLogger(AbstractExportWriter.class.getName()).log(
					Level.SEVERE, null, ex);
			throw new IllegalStateException(ex);
		} catch (NoSuchMethodException ex) {
			Logger.getLogger(AbstractExportWriter.class.getName()).log(
					Level.SEVERE, null, ex);
			throw new IllegalStateException(ex);
		} catch (SecurityException ex) {
			Logger.getLogger(AbstractExportWriter.class.getName()).log(
					Level.SEVERE, null, ex);
			throw new IllegalStateException(ex);
		}
		return bean;
	}

	/**
	 * Only the first character is upper-cased: "sales" gives "getSales" and "order_date" gives
	 * "getOrder_date"; an empty name throws StringIndexOutOfBoundsException.
	 */
	static String getGetter(String fieldName) {
		return "get" + Character.toUpperCase(fieldName.charAt(0))
				+ fieldName.substring(1);
	}
}
