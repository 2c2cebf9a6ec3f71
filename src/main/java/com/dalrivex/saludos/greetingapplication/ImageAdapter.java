/*
 * Supplies a GridView with one ImageView per drawable id, reusing recycled views and only setting
 * the image for each position.
 */
package com.dalrivex.saludos.greetingapplication;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Grid of drawable images. The images last handed in stay in mThumbIds, where ShareToOthers reads
 * the tapped position.
 */
public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Static, so constructing any adapter replaces the array for every reader of the class.
	 */
	public static Integer[] mThumbIds;

	public ImageAdapter(Context c, Integer[] images) {
		mContext = c;
		mThumbIds = images;
	}

	public int getCount() {
		return mThumbIds.length;
	}

	public Object getItem(int position) {
		return mThumbIds[position];
	}

	/**
	 * Ids are the positions, so a tap reports the same number as its index into mThumbIds.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(mContext);
			// New cells fill the column width at 200 pixels high and crop the image to fill that
			// box.
			imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, 200));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		imageView.setImageResource(mThumbIds[position]);
		return imageView;
	}

}
