/*
 * Reads shop.xml from internal assets and fills two static price tables from each shop element's
 * id, gold and RMB attributes. The tables are indexed by id minus one. loaded becomes true only
 * when every element parsed. Parser and I/O errors are printed and leave loaded false, and any
 * prices written before the error stay in place. The stream is closed whether or not parsing
 * succeeds.
 */
package com.shop.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class ShopLoader {
	public static int[] goldPrices = new int[20];
	public static int[] rmbPrices = new int[20];
	public static boolean loaded = false;

	/**
	 * Returns null when the element lacks the attribute, and Integer.parseInt then throws
	 * NumberFormatException, which load does not catch.
	 */
	private static String getAttribute(Node node, String name) {
		NamedNodeMap attributes = node.getAttributes();
		Node attribute = attributes.getNamedItem(name);
		if (attribute == null)
			return null;
		else
			return attribute.getNodeValue();
	}

	public static void load() {
		InputStream inputstream = null;
		try {
			DocumentBuilder documentbuilder = DocumentBuilderFactory
					.newInstance().newDocumentBuilder();
			inputstream = Gdx.files.internal("shop.xml").read();
			Document document = documentbuilder.parse(inputstream);
			document.normalize();
			NodeList nodelist = document.getElementsByTagName("shop");
			int count = nodelist.getLength();
			for (int j = 0; j < count; j++) {
				Node node = nodelist.item(j);
				int id = Integer.parseInt(getAttribute(node, "id"));
				// Ids must run from 1 to 20 to fit the 20-slot arrays, so id 1 fills index 0. An
				// id outside that range throws ArrayIndexOutOfBoundsException. When an id repeats,
				// the later element overwrites the earlier one.
				goldPrices[id - 1] = Integer.parseInt(getAttribute(node, "gold"));
				rmbPrices[id - 1] = Integer.parseInt(getAttribute(node, "RMB"));
			}

			loaded = true;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(inputstream);
		}
	}
}
