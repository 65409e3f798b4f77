package com.zalterel.ahoracine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of EventList over its own list of events: channel logo, title and "(hour) channel".
 */
public class EventsAdapter extends ArrayAdapter<Event> {

	public EventsAdapter(Context context, List<Event> items) {
		super(context, R.layout.event_row, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row arrives as convertView and is only refilled. attachToRoot stays false
		// because the ListView adds the row itself.
		if (v == null)
			v = LayoutInflater.from(getContext()).inflate(R.layout.event_row,
					parent, false);

		// Every field is set on each call, so a recycled row keeps nothing from its previous
		// event.
		Event e = getItem(position);
		// getCanal fills the channel name, so it runs before getDescription.
		((ImageView) v.findViewById(R.id.logo)).setImageResource(e.getCanal()
				.getID());
		((TextView) v.findViewById(R.id.name)).setText(e.getName());
		((TextView) v.findViewById(R.id.description)).setText(e
				.getDescription());
		return v;
	}

}
