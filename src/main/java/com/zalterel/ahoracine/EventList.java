/*
 * Shows cinema listings scraped from an HTML page for one time slot, chosen by the indexHour
 * extra. onCreate builds the request URL from resources and today's date. ListingsAsyncTask then
 * downloads and walks the page off the UI thread, posting each Event to the adapter on the UI
 * thread. Tapping a row opens OptionsPopUp, which calls back goToSearch or goToShare through
 * IOptions. The reload button restarts the activity with the same slot.
 */
package com.zalterel.ahoracine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

public class EventList extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener, IOptions {

	private ListView lv;
	private Button buttonReload = null;
	/**
	 * Backing list handed to adpt when it is created; it starts empty.
	 */
	private List<Event> items = null;
	private EventsAdapter adpt = null;
	private int indexPag = 1;
	/**
	 * Slot index read from the intent in buildURL; 0 and 2 have their own cases and any other
	 * value takes the default slot.
	 */
	private int indexHour = 1;
	/**
	 * Resource string of the chosen slot. isLastTime compares against it, so buildURL must set it
	 * before the task parses the page.
	 */
	private String paramHour = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.events_list);

		items = new ArrayList<Event>();

		adpt = new EventsAdapter(this, items);

		lv = findViewById(R.id.listGame);
		lv.setAdapter(adpt);
		lv.setOnItemClickListener(this);

		// buildURL runs here on the UI thread, so indexHour and paramHour are set before the
		// background task reads paramHour through isLastTime.
		new ListingsAsyncTask().execute(buildURL());

		buttonReload = findViewById(R.id.more);
		buttonReload.setOnClickListener(this);

	}

	/**
	 * Joins the URL resource, two config parameters, a month/day date and the slot's hour string.
	 * For indexHour 2 at 20:00 on 15 March the date is "03/16/" because hour 20 is over 6, while
	 * at 03:00 it stays "03/15/".
	 */
	private String buildURL() {

		String url = getResources().getString(R.string.urlEvents);
		String paramConf1 = getResources().getString(R.string.paramConf1);
		String paramConf2 = getResources().getString(R.string.paramConf2);
		SimpleDateFormat curFormater = new SimpleDateFormat("MM/dd/");
		Calendar c = Calendar.getInstance();
		String paramDate = curFormater.format(c.getTime());
		Intent i = getIntent();
		indexPag = i.getIntExtra("indexPag", 1);
		indexHour = i.getIntExtra("indexHour", 1);

		// Only cases 0 and 2 pick their own hour strings; any other index, including the fallback
		// of 1, lands on hour2.
		switch (indexHour) {
		case 0:
			paramHour = getResources().getString(R.string.hour1);
			break;
		default:
			paramHour = getResources().getString(R.string.hour2);
			break;
		case 2:
			// after early morning, the last slot refers to the next day
			Calendar cal = Calendar.getInstance();
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			// HOUR_OF_DAY runs from 0 to 23, so this holds for hours 7 to 23, and only hours 0 to
			// 6 keep today's date.
			if (hour != 0 && hour > 6 && hour < 24) {
				cal.setTime(Calendar.getInstance().getTime());
				cal.add(Calendar.DAY_OF_YEAR, 1);
				paramDate = curFormater.format(cal.getTime());
			}
			paramHour = getResources().getString(R.string.hour3);
			break;
		}
		// The pieces are joined with no separator, so each resource string must carry its own
		// slashes; paramDate always ends with "/" from its pattern.
		return url + paramConf1 + paramDate + paramHour + paramConf2;
	}

	@Override
	public void onClick(View v) {

		Bundle bundle = new Bundle();
		bundle.putInt("indexHour", indexHour);
		finish();

		Intent intent = new Intent(this, EventList.class).putExtras(bundle);
		startActivity(intent);

	}

	@Override
	public void goToShare(String shareBody) {

		Message.showAlert(this, getResources().getText(R.string.copy_film));
		// meto en clipboard la copia
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, getResources()
				.getText(R.string.share_subject)));

		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(getResources().getText(
				R.string.share_subject), shareBody);
		clipboard.setPrimaryClip(clip);

	}

	@Override
	public void goToSearch(String query) {
		// The query goes into the URL as given; Event.getSearch has already URL-encoded it.
		Uri uri = Uri.parse("https://www.google.com/search?q=" + query);
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		// The popup shows itself in its constructor; the listener is set right after, before any
		// tap on its buttons can be handled.
		OptionsPopUp options = new OptionsPopUp(this,
				((Event) parent.getItemAtPosition(pos)).getSearch(),
				((Event) parent.getItemAtPosition(pos)).getShare());
		options.addListener(this);
	}

	/**
	 * Parses the HTML of the listings page; it returns true only when the whole walk finishes
	 * without an exception.
	 */
	class ListingsAsyncTask extends AsyncTask<String, Void, Boolean> {

		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(EventList.this);
			dialog.setMessage("Loading, please wait");
			dialog.setTitle("Connecting server");
			dialog.show();
			dialog.setCancelable(false);
		}

		@Override
		protected Boolean doInBackground(String... urls) {
			try {
				// The request gives up after 30 seconds, as the progress dialog cannot be
				// cancelled while it waits.
				Document doc = Jsoup.connect(urls[0]).timeout(30000).get();
				Element bodyE = doc.getElementsByTag("body").get(0);

				for (int i = 0; i < bodyE.childNodeSize(); i++) {

					if (!(bodyE.childNode(i) instanceof Element))
						continue;

					Element div = (Element) bodyE.childNode(i);

					String id = div.attr("id");

					if (Event.isPayCanal(id))
						continue;

					Elements es = div.select("div.tvpeliculas");
					if (es.size() == 0)
						continue;

					int count = 0;
					for (Element e : es) {

						// solo me cojo los dos primeros
						if (count >= 2 && isLastTime())
							break;

						Elements details = e.select("a.a-details");

						if (details == null)
							continue;

						// first() gives null on an empty selection, so a film without a details
						// link is skipped.
						Element detail = details.first();

						if (detail == null)
							continue;

						Elements hours = detail.select("span.tvhour");

						if (hours.size() == 0)
							continue;

						count++;

						String name = ((TextNode) ((detail.childNode(detail
								.childNodeSize() - 1)))).text();
						String hora = ((TextNode) (detail.select("span.tvhour")
								.get(0).childNode(0))).text();

						Event event = new Event();
						event.setTipo("Cine");
						event.setName(id, name);
						event.setHora(hora);
						event.setLugar(div.attr("id"));

						// Items reach the adapter on the UI thread, which notifies the list of each.
						runOnUiThread(() -> adpt.add(event));

					}
				}

				return true;
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Runs on the UI thread after doInBackground; the dialog closes on success and failure
			// alike.
			dialog.cancel();
			adpt.notifyDataSetChanged();
			if (result == false)
				Toast.makeText(getApplicationContext(),
						"Unable to fetch data from server", Toast.LENGTH_LONG)
						.show();

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			dialog.cancel();
			adpt.notifyDataSetChanged();
			Toast.makeText(getApplicationContext(),
					"Unable to fetch data from server", Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * True only when buildURL chose the hour3 string, that is for indexHour 2.
	 */
	protected boolean isLastTime() {
		return paramHour.compareTo(getResources().getString(R.string.hour3)) == 0;
	}

	@Override
	public void finish() {
		super.finish();

	}

}
