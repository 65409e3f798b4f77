/*
 * Checks that MainActivity's period spinner offers three slots with "Noche" selected first. After
 * choosing position 2, accept must start EventList with indexHour 2 and finish the main screen.
 */
package com.zalterel.ahoracine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void acceptOpensTheListForTheChosenSlot() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Spinner spinner = activity.findViewById(R.id.periodtime);
		assertEquals(3, spinner.getCount());
		assertEquals("Noche", spinner.getSelectedItem().toString());

		spinner.setSelection(2);
		activity.findViewById(R.id.accept).performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(EventList.class.getName(), next.getComponent().getClassName());
		// The spinner position passes unchanged as the slot index EventList receives.
		assertEquals(2, next.getIntExtra("indexHour", -1));
		assertTrue(activity.isFinishing());
	}

}
