/*
 * Start screen where the user picks a time slot in a spinner; the accept button opens EventList
 * with the slot's position as indexHour.
 */
package com.zalterel.ahoracine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

public class MainActivity extends Activity implements View.OnClickListener {

	private Spinner spinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		Button button = findViewById(R.id.accept);
		button.setOnClickListener(this);
		
		ArrayAdapter<CharSequence>adapter = ArrayAdapter.createFromResource(
				this, R.array.period_times, R.layout.my_spinner);
		

		spinner = findViewById(R.id.periodtime);
		spinner.setAdapter(adapter);
		// Preselects position 1, the same slot EventList falls back to when no indexHour is given.
		spinner.setSelection(1);

	}

	@Override
	public void onClick(View v) {
		

		Bundle bundle = new Bundle();		
		// The raw spinner position is passed; EventList treats 0 and 2 specially and any other
		// value as the middle slot.
		bundle.putInt("indexHour", spinner.getSelectedItemPosition());		
		finish();
		
		Intent intent = new Intent(this, EventList.class).putExtras(bundle);
		startActivity(intent);


	}

}
