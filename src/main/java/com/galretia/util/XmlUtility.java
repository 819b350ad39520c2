package com.galretia.util;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XmlUtility {
	/**
	 * Parses the text into a DOM document; null when the text is null or not well-formed.
	 */
	public static Document load(String xml) {
		if (xml == null) {
			return null;
		}
		// Every parse failure gives null, so a caller cannot tell bad text from null text.
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			return null;
		}
	}
}
