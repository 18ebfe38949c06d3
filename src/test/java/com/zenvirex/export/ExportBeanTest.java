/*
 * Tests how ExportBean gives out rows. Values come from a result set by header name or 1-based
 * position, and from plain objects through their getters. The tests also cover renaming one header
 * and removing the row last returned by next. people() builds a bean over three Person objects
 * plus a "missing" column that no getter matches.
 */
package com.zenvirex.export;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class ExportBeanTest {

	public static class Person {

		private final String name;
		private final int age;

		Person(String name, int age) {
			this.name = name;
			this.age = age;
		}

		public String getName() {
			return name;
		}

		public int getAge() {
			return age;
		}
	}

	/**
	 * The third field has no matching getter, so its value reads as null.
	 */
	private ExportBean people() {
		ExportBean bean = new ExportBean(Arrays.asList(new Field("name"), new Field("age"), new Field("missing")));
		bean.setReportData(Arrays.<Object>asList(new Person("Ann", 31), new Person("Bob", 28), new Person("Cid", 45)));
		return bean;
	}

	@Test
	public void headersBeanGivesResultSetValues() throws Exception {
		String[] headers = {"NAME", "AGE"};
		ExportBean bean = new ExportBean(headers);
		try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:")) {
			// The connection closes at the end of this block before any record is read, so the
			// assertions rely on the bean still giving values afterwards.
			bean.setReportData(PeopleProvider.people(connection), headers);
		}
		ExportBean.Record record = bean.next();
		assertEquals(31, record.get("AGE"));
		// PEOPLE is sorted by NAME, so the first record is Ann. Position 1 is the first header,
		// NAME, and AGE gives 31.
		assertEquals("Ann", record.get(1));
	}

	@Test
	public void objectsGiveGetterValues() {
		ExportBean.Record record = people().next();
		assertEquals("Ann", record.get("name"));
		// Positions count from 1, so 2 is the second field, age.
		assertEquals(31, record.get(2));
		assertNull(record.get("missing"));
	}

	@Test
	public void setHeaderChangesNamedColumnOnly() {
		ExportBean bean = new ExportBean(new String[] {"a", "b"});
		bean.setHeader("b", "B");
		List<Field> columns = bean.getColumns();
		assertEquals("a", columns.get(0).getHeader());
		assertEquals("B", columns.get(1).getHeader());
	}

	@Test
	public void removeDropsLastReturnedRow() {
		ExportBean bean = people();
		bean.next();
		bean.next();
		// After two calls to next the last returned row is Bob, so removing it leaves Cid as the
		// next and final row.
		bean.remove();
		assertEquals("Cid", bean.next().get(1));
		assertFalse(bean.hasNext());
	}
}
