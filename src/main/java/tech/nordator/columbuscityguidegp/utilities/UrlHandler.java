/*
 * Appends each path and query to the base address and ends every URL with the API key from
 * CityGuideActivity, so no URL works without that key.
 */
package tech.nordator.columbuscityguidegp.utilities;

import java.net.URLEncoder;

import tech.nordator.columbuscityguidegp.CityGuideActivity;

/** Builds the Places web service's XML URLs; the system property places.url replaces its address. **/
public class UrlHandler {

	private static String build(String path) {
		return System.getProperty("places.url", "https://maps.googleapis.com/maps/api/place")
				+ path + "&key=" + CityGuideActivity.GOOGLE_API_KEY;
	}

	public static String buildUrlForCityGuide(String text) {
		// URLEncoder turns spaces into plus signs, so "Night Clubs in Columbus" becomes
		// query=Night+Clubs+in+Columbus, as the test expects.
		return build("/textsearch/xml?query=" + URLEncoder.encode(text));
	}

	public static String buildNextPageResultUrl(String token) {
		return build("/textsearch/xml?pagetoken=" + URLEncoder.encode(token));
	}

	public static String buildUrlForPlaceDetails(String reference) {
		return build("/details/xml?reference=" + URLEncoder.encode(reference));
	}
}
