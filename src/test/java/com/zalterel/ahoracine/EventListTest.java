/*
 * Robolectric tests of EventList, run against a local HTTP server from ListingsServer, or against
 * no server or a silent socket on its port to force failures. The open helper pins the order of
 * AsyncTask's serial executor. A blocked task holds the queue while the activity is built, so its
 * page task lines up behind it. A countdown queued after that task marks when the page has been
 * read. Idling the main looper then delivers the rows, after which the tests inspect them, the
 * more button, and the share and search buttons of a row's popup.
 */
package com.zalterel.ahoracine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ListingsServer;

@RunWith(RobolectricTestRunner.class)
public class EventListTest {

	/**
	 * Only tests that need listings start it; the others leave it null so nothing answers on the
	 * port.
	 */
	private HttpServer server;

	@After
	public void stopServer() {
		// Zero delay frees the fixed port at once for the next test's server.
		if (server != null)
			server.stop(0);
	}

	/** Opens the list for a slot, waits for its page to be read and shows the rows. */
	private EventList open(int indexHour) throws Exception {
		// With no permits, the acquiring task blocks the executor's single queue until gate is
		// released.
		Semaphore gate = new Semaphore(0);
		// the page task waits behind this one until the screen is set up
		AsyncTask.SERIAL_EXECUTOR.execute(gate::acquireUninterruptibly);
		// setup() takes the activity through its start-up, during which its page task is queued
		// behind the blocked one.
		EventList list = Robolectric.buildActivity(EventList.class,
				new Intent().putExtra("indexHour", indexHour)).setup().get();
		CountDownLatch read = new CountDownLatch(1);
		// AsyncTask's serial executor runs this only once the page task is done
		AsyncTask.SERIAL_EXECUTOR.execute(read::countDown);
		// Once released, the executor runs the page task and then the countdown, in that order.
		gate.release();
		// The 60 second bound leaves room for the stalled-server case to time out; a false result
		// fails the test instead of hanging it.
		assertTrue(read.await(60, TimeUnit.SECONDS));
		// the rows reach the adapter only on the main thread
		assertEquals(0, rows(list).getAdapter().getCount());
		// Runs work posted to the main thread, such as handing the rows to the adapter.
		shadowOf(Looper.getMainLooper()).idle();
		// Lays the list out so its rows exist for counting and clicking.
		shadowOf(rows(list)).populateItems();
		return list;
	}

	private static ListView rows(EventList list) {
		return list.findViewById(R.id.listGame);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheFreeFilmsOfTheSlot() throws Exception {
		// The listing is read from this fixed port, so the server must be up before the activity
		// starts.
		server = ListingsServer.start(ListingsServer.PORT);
		ListView lv = rows(open(2));
		// The latest dialog shown by the activity must be closed once the page is in.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < lv.getCount(); i++) {
			// A null convertView makes the adapter inflate a fresh row; its description reads
			// "(hour) channel".
			View row = lv.getAdapter().getView(i, null, lv);
			shown.add(text(row, R.id.name) + " " + text(row, R.id.description));
		}
		// three films on La 1 in the last slot: the first two are shown; AMC (134) is pay; La 2's
		// film without a details link is skipped
		assertEquals("[Los santos inocentes (01:00) La 1, El verdugo (02:45) La 1, "
				+ "Viridiana (01:30) La 2, El exorcista (02:00) Dark]", shown.toString());
		ImageView logo = lv.getAdapter().getView(0, null, lv)
				.findViewById(R.id.logo);
		// The first row is a La 1 film, so its logo comes from that channel's drawable.
		assertEquals(R.drawable.ic_la1, shadowOf(logo.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void failedLoadShowsAToast() throws Exception {
		// No server runs, so the connection is refused and the list stays empty.
		ListView lv = rows(open(1));
		assertEquals(0, lv.getCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Unable to fetch data from server", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void stalledServerTimesOutIntoTheSameFailure() throws Exception {
		// takes the connection but never answers
		try (ServerSocket stalled = new ServerSocket(ListingsServer.PORT, 1,
				InetAddress.getLoopbackAddress())) {
			// A socket bound to the port with a backlog of 1 lets the connection open but never
			// replies, so the load can only end by timing out, with the same empty list and toast.
			failedLoadShowsAToast();
		}
	}

	@Test
	public void moreReopensTheListForTheSameSlot() throws Exception {
		server = ListingsServer.start(ListingsServer.PORT);
		EventList list = open(0);
		// Slot 0 of the listings yields three free films.
		assertEquals(3, rows(list).getCount());
		list.findViewById(R.id.more).performClick();
		// More closes this screen and starts a new EventList carrying the same indexHour.
		assertTrue(list.isFinishing());
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(EventList.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("indexHour", -1));
	}

	/** Taps the row of the given title and presses a button of the popup it opens. */
	private static void choose(EventList list, String name, int button) {
		ListView lv = rows(list);
		// Clicks every row whose title matches, so the title should appear only once.
		for (int i = 0; i < lv.getCount(); i++)
			if (((Event) lv.getItemAtPosition(i)).getName().equals(name))
				shadowOf(lv).performItemClick(i);
		PopupWindow popup = shadowOf(list.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(button).performClick();
		// The pressed button is expected to close the popup as well as act.
		assertFalse(popup.isShowing());
	}

	@Test
	public void shareGivesTheFilmTextToAChooserAndTheClipboard() throws Exception {
		server = ListingsServer.start(ListingsServer.PORT);
		EventList list = open(1);
		choose(list, "Alerta máxima", R.id.buttonShare);

		// The channel name is upper case and "pelicula" has no accent, while the title keeps its
		// own.
		String text = "En MEGA a las 22:00 proyectan la pelicula 'Alerta máxima'";
		// Sharing also copies the text and confirms with this alert message.
		assertEquals("Película copiada al portapapeles", shadowOf(
				ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		Intent chooser = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the plain send intent, whose text must match the clipboard's first
		// item.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
		ClipboardManager clipboard = (ClipboardManager) list
				.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void searchOpensTheWebSearchForTheFilm() throws Exception {
		server = ListingsServer.start(ListingsServer.PORT);
		EventList list = open(1);
		choose(list, "Alerta máxima", R.id.buttonSearch);

		Intent view = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The query is "pelicula" and the title, form-encoded in UTF-8, so spaces become + and á
		// becomes %C3%A1.
		assertEquals("https://www.google.com/search?q=pelicula+Alerta+m%C3%A1xima",
				view.getDataString());
	}

}
