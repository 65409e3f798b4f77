/*
 * A centered modal popup with share and search buttons for one film. The constructor inflates the
 * popup and shows it at once. A tap dismisses it and passes the stored text to the IOptions
 * listener.
 */
package com.zalterel.ahoracine;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

public class OptionsPopUp implements View.OnClickListener {

	protected View layout = null;
	protected PopupWindow pw = null;
	private String searchValue;
	private String shareValue;
	private IOptions listener;

	public OptionsPopUp(Context c, String searchValue, String shareValue) {

		LayoutInflater inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.popoptions, null);
		pw = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Shown before the buttons are wired and before addListener, so callers must set the
		// listener straight after construction.
		pw.showAtLocation(layout, Gravity.CENTER, 0, 0);

		this.searchValue = searchValue;
		this.shareValue = shareValue;

		ImageButton button = (ImageButton) findViewById(R.id.buttonShare);
		button.setOnClickListener(this);
		button = (ImageButton) findViewById(R.id.buttonSearch);
		button.setOnClickListener(this);

	}

	/**
	 * Looks up views inside the popup's own layout, not the activity's.
	 */
	public View findViewById(int id) {
		return layout.findViewById(id);
	}

	public void addListener(IOptions l) {
		listener = l;
	}

	@Override
	public void onClick(View v) {

		pw.dismiss();

		switch (v.getId()) {
		case R.id.buttonSearch:
			listener.goToSearch(searchValue);
			break;
		case R.id.buttonShare:
			listener.goToShare(shareValue);
			break;
		}

	}

}
