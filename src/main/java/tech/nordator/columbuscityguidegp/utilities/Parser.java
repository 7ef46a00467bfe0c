/*
 * Downloads and parses an XML response in one step, then reads place fields out of result elements
 * by tag name. getResponceNodeList returns the result list together with next_page_token.
 * getResult turns one element of that list into a PrimaryDetailsListPoJo.
 */
package tech.nordator.columbuscityguidegp.utilities;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Fetches and reads the Places web service's XML responses. **/
public class Parser {

	public ResultPagePair getResponceNodeList(String url) {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(url).getDocumentElement();
			NodeList results = root.getElementsByTagName("result");
			// An empty result list becomes null, so callers only need to test for null.
			return new ResultPagePair(results.getLength() > 0 ? results : null,
					getText(root, "next_page_token"));
		} catch (Exception e) {
			// Any failure in the network or in parsing gives two nulls, the same as an empty last
			// page.
			return new ResultPagePair(null, null);
		}
	}

	public PrimaryDetailsListPoJo getResult(NodeList list, int position) {
		// position must be below list.getLength().
		Element result = (Element) list.item(position);
		PrimaryDetailsListPoJo place = new PrimaryDetailsListPoJo();
		place.reference = getText(result, "reference");
		place.name = getText(result, "name");
		place.address = getText(result, "formatted_address");
		place.phone = getText(result, "formatted_phone_number");
		place.website = getText(result, "website");
		place.rating = getText(result, "rating");
		return place;
	}

	private String getText(Element element, String tag) {
		NodeList nodes = element.getElementsByTagName(tag);
		// Matches the tag at any depth and takes the first match; a missing tag gives null.
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : null;
	}
}
