/*
 * Holds a place's fields as text, each null when the response lacked that tag.
 */
package tech.nordator.columbuscityguidegp.utilities;

/** One place, as a result element of the Places web service describes it. **/
public class PrimaryDetailsListPoJo {

	String reference;
	public String name, address, phone, website, rating;

	public String getReference() {
		return reference;
	}
}
