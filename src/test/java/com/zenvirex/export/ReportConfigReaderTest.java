/*
 * Checks that ReportConfigReader returns the "people" report's three fields with their names and
 * headers in order. It also checks that the reader constructs the report's Render and that its
 * data provider is a PeopleProvider. For the reports "unknown" and "broken" the reader must return
 * null.
 */
package com.zenvirex.export;

import com.zenvirex.base.reader.ReportConfigReader;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ReportConfigReaderTest {

	private final ReportConfigReader reader = ReportConfigReader.getinstance();

	@Test
	public void readsFieldsRendererAndProvider() {
		// Cleared first because created is static and another test may already have built a
		// Render.
		PeopleProvider.Render.created = null;
		List<Field> fields = reader.getConfig("people");
		assertEquals(3, fields.size());
		String[] names = {"name", "age", "missing"};
		String[] headers = {"Name", "Age", "Missing"};
		for (int i = 0; i < 3; i++) {
			assertEquals(names[i], fields.get(i).getName());
			assertEquals(headers[i], fields.get(i).getHeader());
		}
		assertNotNull(PeopleProvider.Render.created);
		assertTrue(reader.getDataProvider("people") instanceof PeopleProvider);
		assertNull(reader.getConfig("unknown"));
	}

	@Test
	public void unknownRendererGivesNull() {
		assertNull(reader.getConfig("broken"));
	}
}
