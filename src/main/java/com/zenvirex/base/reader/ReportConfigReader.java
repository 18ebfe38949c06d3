/*
 * Loads report definitions from reports.xml, located through the context class loader. One eagerly
 * created instance parses the file once in its constructor. Each bean element is instantiated
 * through its class's no-argument constructor and stored by id. getConfig reparses the file on
 * every call, turns the matching report's child elements into Field objects and records which bean
 * is that report's data provider. getDataProvider only returns what getConfig recorded, so
 * getConfig must run first for the same name. Parse and reflection errors are logged or printed,
 * not thrown.
 */
package com.zenvirex.base.reader;

import com.zenvirex.export.ColumnRender;
import com.zenvirex.export.ExportDataProvider;
import com.zenvirex.export.Field;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ReportConfigReader {

	/**
	 * Created during class initialization; instance field initializers run before the constructor
	 * body, so fileName and classLoader are already set when the constructor reads them, and
	 * classLoader is the context loader of the thread that first initializes this class.
	 */
	private static final ReportConfigReader DEFAULT = new ReportConfigReader();
	private String fileName = "reports.xml";
	private ClassLoader classLoader = Thread.currentThread()
			.getContextClassLoader();
	/**
	 * Maps bean id to instance; stays null when reports.xml is not found or parsing fails, and if
	 * one bean class fails partway it holds only the beans created before it.
	 */
	private Map<String, Object> beansMap;
	private Map<String, ExportDataProvider> reportDataProvider = new HashMap<String, ExportDataProvider>();

	public static ReportConfigReader getinstance() {
		return DEFAULT;
	}

	private ReportConfigReader() {
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory
					.newInstance();
			disableExternalEntities(dbFactory);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = null;
			URL url = getResource(fileName);
			if (url != null) {
				System.err.print("parsing " + url);
				try {
					doc = dBuilder.parse(url.toString());
					doc.getDocumentElement().normalize();
					// getElementsByTagName returns every bean element at any depth in document
					// order, so for a duplicated id the later bean replaces the earlier one.
					NodeList nList = doc.getElementsByTagName("bean");
					beansMap = new HashMap<String, Object>();
					for (int temp = 0; temp < nList.getLength(); temp++) {
						Node nNode = nList.item(temp);

						if (nNode.getNodeType() == Node.ELEMENT_NODE) {

							Element eElement = (Element) nNode;
							String bName = eElement.getAttribute("class");
							// Class.forName uses the loader of this class, not the classLoader
							// field; the loop stops at the first class that cannot be loaded or
							// created, and the failure is logged below.
							beansMap.put(eElement.getAttribute("id"),
									Class.forName(bName).newInstance());
						}
					}

				} catch (InstantiationException ex) {
					Logger.getLogger(ReportConfigReader.class.getName()).log(
							Level.SEVERE, null, ex);
				} catch (IllegalAccessException ex) {
					Logger.getLogger(ReportConfigReader.class.getName()).log(
							Level.SEVERE, null, ex);
				} catch (ClassNotFoundException ex) {
					Logger.getLogger(ReportConfigReader.class.getName()).log(
							Level.SEVERE, null, ex);
				} catch (SAXException ex) {
					Logger.getLogger(ReportConfigReader.class.getName()).log(
							Level.SEVERE, null, ex);
				} catch (IOException ex) {
					Logger.getLogger(ReportConfigReader.class.getName()).log(
							Level.SEVERE, null, ex);
				}

			}
			if (doc != null) {
				System.out.println("Root element :"
						+ doc.getDocumentElement().getNodeName());
			}
		} catch (ParserConfigurationException ex) {
			Logger.getLogger(ReportConfigReader.class.getName()).log(
					Level.SEVERE, null, ex);
		}

	}

	public List<Field> getConfig(String reportName) {
		List<Field> config = null;
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory
					.newInstance();
			disableExternalEntities(dbFactory);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = null;
			URL url = getResource(fileName);
			if (url != null) {
				System.err.print("parsing " + url);
				doc = dBuilder.parse(url.toString());
			}
			doc.getDocumentElement().normalize();
			NodeList nList = doc.getElementsByTagName("report");

			for (int temp = 0; temp < nList.getLength(); temp++) {

				Node nNode = nList.item(temp);

				if (nNode.getNodeType() == Node.ELEMENT_NODE) {

					Element eElement = (Element) nNode;
					if (eElement.getAttribute("name").equals(reportName)) {
						// The provider is registered before the fields are built, so it stays
						// registered even if a field below throws; an unknown data-provider id
						// stores null, and a bean that is not an ExportDataProvider makes the cast
						// throw and the call return null.
						reportDataProvider.put(reportName,
								(ExportDataProvider) beansMap.get(eElement
										.getAttribute("data-provider")));
						NodeList list = nNode.getChildNodes();

						config = new ArrayList<Field>(list.getLength());
						for (int i = 0; i < list.getLength(); i++) {
							Node node = list.item(i);
							if (node.getNodeType() == Node.ELEMENT_NODE) {
								Element el = (Element) node;
								String fieldName = el.getAttribute("name");
								Field field = new Field(fieldName);
								// Takes the text of the first header element anywhere under the
								// field; a field without one makes item(0) null, so getTextContent
								// throws and the whole call returns null.
								field.setHeader(el
										.getElementsByTagName("header").item(0)
										.getTextContent());
								if (el.getElementsByTagName("renderer").item(0) != null) {
									// The renderer class is loaded and created anew on each call,
									// so no two Field objects share an instance; a class that does
									// not implement ColumnRender fails the cast.
									Class c = Class
											.forName(el
													.getElementsByTagName(
															"renderer").item(0)
													.getTextContent());
									ColumnRender renderer = (ColumnRender) c
											.newInstance();
									field.setRenderer(renderer);
								}
								config.add(field);
							}
						}
						return config;
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return config;

	}

	public ExportDataProvider getDataProvider(String reportName) {
		return reportDataProvider.get(reportName);
	}

	private URL getResource(String fileName) {
		return classLoader.getResource(fileName);
	}

	// Keeps the parser from resolving external entities and DTDs.
	private static void disableExternalEntities(DocumentBuilderFactory dbFactory)
			throws ParserConfigurationException {
		dbFactory.setFeature(
				"http://xml.org/sax/features/external-general-entities", false);
		dbFactory.setFeature(
				"http://xml.org/sax/features/external-parameter-entities", false);
		dbFactory.setFeature(
				"http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	}

}
