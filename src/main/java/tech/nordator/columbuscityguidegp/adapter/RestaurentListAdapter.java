/*
 * Fills the name and address into the two text lines of Android's built-in two-line list item for
 * each place. It also keeps the list it was given in a static field that other code can read.
 */
package tech.nordator.columbuscityguidegp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import tech.nordator.columbuscityguidegp.utilities.PrimaryDetailsListPoJo;

/** Shows each place of itemsList as a row with its name and address. **/
public class RestaurentListAdapter extends ArrayAdapter<PrimaryDetailsListPoJo> {

	/**
	 * Shared by all instances: each new adapter replaces it with its own list, so it holds the
	 * newest adapter's list.
	 */
	public static List<PrimaryDetailsListPoJo> itemsList;

	public RestaurentListAdapter(Context context, List<PrimaryDetailsListPoJo> items) {
		// Passing text1 lets the base getView find a TextView and fill it with the item's
		// toString; getView then overwrites it with the name.
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
		itemsList = items;
	}

	public void addItem(PrimaryDetailsListPoJo item) {
		add(item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).name);
		((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).address);
		return row;
	}
}
