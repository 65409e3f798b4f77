/*
 * Checks Message's two-button dialog: an anonymous subclass records acceptQuestion and
 * calcelQuestion calls, and press clicks a button of the latest AlertDialog after checking its
 * label. showQuestion with only a message labels its buttons "Aceptar" and "Cancelar"; the
 * four-argument form uses the labels given.
 */
package com.zalterel.ahoracine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

	/**
	 * Records each callback in call order, so the final string also shows that no press fired
	 * twice or was lost.
	 */
	private final StringBuilder calls = new StringBuilder();

	private final Message question = new Message() {
		@Override
		public void acceptQuestion() {
			calls.append("accept ");
		}

		@Override
		public void calcelQuestion() {
			calls.append("cancel ");
		}
	};

	private static void press(String label, int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(label, dialog.getButton(which).getText().toString());
		dialog.getButton(which).performClick();
		// Idling the main looper lets the dialog's click handling run before the next
		// showQuestion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachButtonReachesItsCallback() {
		Activity activity = Robolectric.setupActivity(MainActivity.class);

		question.showQuestion(activity, "¿Salir?");
		press("Aceptar", DialogInterface.BUTTON_POSITIVE);
		question.showQuestion(activity, "¿Salir?");
		press("Cancelar", DialogInterface.BUTTON_NEGATIVE);
		question.showQuestion(activity, "¿Salir?", "Sí", "No");
		press("Sí", DialogInterface.BUTTON_POSITIVE);
		question.showQuestion(activity, "¿Salir?", "Sí", "No");
		press("No", DialogInterface.BUTTON_NEGATIVE);

		assertEquals("accept cancel accept cancel ", calls.toString());
	}

}
