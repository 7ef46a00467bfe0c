/*
 * Supplies grid cells that are bare ImageViews, one for each drawable resource id in the list.
 */
package tech.nordator.columbuscityguidegp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/** Shows each drawable id of the list as a grid item. **/
public class CityGuideAdapter extends ArrayAdapter<Integer> {

	public CityGuideAdapter(Context context, List<Integer> items) {
		// The layout id is 0 because getView never inflates anything.
		super(context, 0, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so each call creates a new ImageView.
		ImageView icon = new ImageView(getContext());
		icon.setImageResource(getItem(position));
		return icon;
	}
}
