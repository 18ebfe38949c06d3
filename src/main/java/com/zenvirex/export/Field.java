/*
 * Holds one report column: a name fixed at construction, a header that stays null until setHeader
 * is called, and a renderer set through setRenderer.
 */
package com.zenvirex.export;

/**
 * One column of a report: the name its value is read by, the header text shown for it, and an
 * optional renderer.
 */
public class Field {

	private String name;
	private String header;
	private ColumnRender renderer;

	public Field(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public void setRenderer(ColumnRender renderer) {
		this.renderer = renderer;
	}
}
