/*
 * Declares a public class with no fields or methods.
 */
package com.zenvirex.export;

public class ExportManager {
}
