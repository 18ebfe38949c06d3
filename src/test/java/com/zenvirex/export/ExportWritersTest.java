/*
 * Runs each writer on the "people" report and reads the output back: CSV as lines, XLS cells
 * through POI, and PDF page text through a PDF text extractor. The rows come from PeopleProvider
 * sorted by name, and the headers come from the report's configuration. Each test stores its
 * output in file so that the @After method can delete it.
 */
package com.zenvirex.export;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.zenvirex.export.impl.SimpleCsvExportWriter;
import com.zenvirex.export.impl.SimpleExcelExportWriter;
import com.zenvirex.export.impl.SimplePdfExportWriter;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ExportWritersTest {

	private File file;

	@After
	public void deleteFile() {
		// Every test must assign file before anything that can throw; otherwise this line fails
		// with a NullPointerException.
		file.delete();
	}

	@Test
	public void csvWritesHeadersAndRows() throws Exception {
		file = new SimpleCsvExportWriter().write("csv", "people");
		// Every value is quoted and inner quotes are doubled, so Dee "D" becomes "Dee ""D""".
		// Bob's null age and the getter-less "missing" column both come out as null.
		assertEquals(Arrays.asList("\"Name\",\"Age\",\"Missing\"", "\"Ann\",\"31\",\"null\"",
				"\"Bob\",\"null\",\"null\"", "\"Cid\",\"45\",\"null\"",
				"\"Dee \"\"D\"\"\",\"20\",\"null\""), Files.readAllLines(file.toPath()));
	}

	@Test(expected = IllegalStateException.class)
	public void providerWithoutReportMethodFails() {
		SimpleCsvExportWriter writer = new SimpleCsvExportWriter();
		// file is assigned before write so that the @After method still has something to delete
		// when write throws the expected IllegalStateException.
		file = writer.getFile("nodata", "csv");
		writer.write("csv", "nodata");
	}

	@Test
	public void xlsWritesHeadersAndRows() throws Exception {
		file = new SimpleExcelExportWriter().write("xls", "people");
		try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(file))) {
			Sheet sheet = workbook.getSheet("people");
			assertEquals("Name", sheet.getRow(0).getCell(0).getStringCellValue());
			assertEquals("Missing", sheet.getRow(0).getCell(2).getStringCellValue());
			assertEquals("Ann", sheet.getRow(1).getCell(0).getStringCellValue());
			assertEquals(31, sheet.getRow(1).getCell(1).getNumericCellValue(), 0);
			// Bob's null age gives a blank cell here, where the CSV writer prints the text null.
			assertEquals(CellType.BLANK, sheet.getRow(2).getCell(1).getCellType());
			assertEquals("Cid", sheet.getRow(3).getCell(0).getStringCellValue());
		}
	}

	@Test
	public void pdfWritesHeadersAndRows() throws Exception {
		file = new SimplePdfExportWriter().write("pdf", "people");
		PdfReader reader = new PdfReader(file.getPath());
		String text = new PdfTextExtractor(reader).getTextFromPage(1);
		reader.close();
		// Only presence on page 1 is checked, not order. Bob's empty age and Dee's row are not
		// checked.
		for (String value : new String[] {"Name", "Age", "Missing", "Ann", "31", "Bob", "Cid", "45"}) {
			assertTrue(value, text.contains(value));
		}
	}
}
