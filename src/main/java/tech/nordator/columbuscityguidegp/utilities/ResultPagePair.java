/*
 * Holds what one response gave, fixed at construction.
 */
package tech.nordator.columbuscityguidegp.utilities;

import org.w3c.dom.NodeList;

/** A response's result elements (null when none or unreadable) and next_page_token. **/
public class ResultPagePair {

	private NodeList item;
	private String nextPageToken;

	public ResultPagePair(NodeList item, String nextPageToken) {
		this.item = item;
		this.nextPageToken = nextPageToken;
	}

	public NodeList getItem() {
		return item;
	}

	/**
	 * Null on the last page and after a failed fetch.
	 */
	public String getNextPageToken() {
		return nextPageToken;
	}
}
