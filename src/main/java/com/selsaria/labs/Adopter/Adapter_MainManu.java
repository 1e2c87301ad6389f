package com.selsaria.labs.Adopter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsaria.labs.R;

/**
 * A grid menu whose labels and images are parallel arrays. img_array must be at least as long as
 * menuLabels, because getCount uses menuLabels.length.
 */
public class Adapter_MainManu extends BaseAdapter {
	private Context context;
	private final String[] menuLabels;
	private int[] img_array;
 

	public Adapter_MainManu(Context context, String[] menuLabels, int[] img_array) {
		this.context = context;
		this.menuLabels = menuLabels;
		this.img_array = img_array;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View gridView;
		// A view is inflated only when none is recycled; label and image are bound to every view,
		// so a recycled one shows its new position.
		if (convertView == null) {

			// get layout from main_grideview_item.xml
			gridView = inflater.inflate(R.layout.main_grideview_item, null);

		} else {
			gridView = convertView;
		}

		// set value into textview
		TextView textView = (TextView) gridView
				.findViewById(R.id.grid_item_label);
		textView.setText(menuLabels[position]);

		// set image based on position
		ImageView imageView = (ImageView) gridView
				.findViewById(R.id.grid_item_image);

		imageView.setImageResource(img_array[position]);

		return gridView;


	}

	@Override
	public int getCount() {
		return menuLabels.length;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId carry no item identity, so callers must work from the position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
