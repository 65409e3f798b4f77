/*
 * Alert helpers built on AlertDialog: a static one-button notice, and instance questions whose two
 * buttons call back into the subclass's acceptQuestion and calcelQuestion. Subclasses supply those
 * two methods. The dialogs show right away and return nothing to the caller.
 */
package com.zalterel.ahoracine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

abstract public class Message {
	
	abstract public void acceptQuestion();
	abstract public void calcelQuestion();

	public static void showAlert(Context context, CharSequence msg) {
        // The dialog is made with create() first, so its button and icon are set on the dialog
        // itself rather than on the builder.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setMessage(msg);
        alertDialog.setButton(context.getResources().getText(R.string.accept),
                new DialogInterface.OnClickListener() {
                    // Does nothing itself; the dialog still closes when the button is pressed.
                    public void onClick(DialogInterface dialog, int which) {
                               	
                    }
                });
        alertDialog.setIcon(R.drawable.ic_launcher);
        alertDialog.show();
    }

	/**
	 * Labels come from the accept and cancel string resources; each button runs the matching
	 * abstract callback.
	 */
	public void showQuestion(Context c, CharSequence msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setMessage(msg);
		builder.setPositiveButton(
				c.getResources().getText(R.string.accept),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						acceptQuestion();
					}
				});
		builder.setNegativeButton(
				c.getResources().getText(R.string.cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						calcelQuestion();
					}
				});
		AlertDialog alertDialog = builder.create();
		alertDialog.setIcon(R.drawable.ic_launcher);
        alertDialog.show();
	}

	/**
	 * Same as the two-button question above, but with caller-supplied labels for the positive and
	 * negative buttons.
	 */
	public void showQuestion(Context c, CharSequence msg, CharSequence positiveLabel, CharSequence negativeLabel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setMessage(msg);
		builder.setPositiveButton(
				positiveLabel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						acceptQuestion();
					}
				});
		builder.setNegativeButton(
				negativeLabel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						calcelQuestion();
					}
				});
		AlertDialog alertDialog = builder.create();
		alertDialog.setIcon(R.drawable.ic_launcher);
        alertDialog.show();
	}
}
