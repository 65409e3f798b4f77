/*
 * Stand-in for the TV listings site that EventList reads, which can't be had here: a small HTTP
 * server on localhost:8089 (the port of the urlEvents string). For GET
 * /programacion/MM/dd/<slot>/peliculas it builds the page of that slot from listings.txt beside
 * it: one <div id="name-code"> per channel under <body>, each holding a div.tvpeliculas per film
 * with <a class="a-details"><span class="tvhour">HH:MM</span>Title</a>; a film with no time has
 * just its title, with no details link. Every date that parses as
 * MM/dd gets the same day; an unknown slot or a bad date answers 404.
 * Run from the project's folder: java stubs/ListingsServer.java
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DateTimeException;
import java.time.MonthDay;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListingsServer {

	public static final int PORT = 8089;

	private static final Pattern PATH = Pattern
			.compile("/programacion/(\\d\\d)/(\\d\\d)/([^/]+)/peliculas");

	public static void main(String[] args) throws IOException {
		start(PORT);
		System.out.println("Listings stand-in on http://localhost:" + PORT + "/");
	}

	/** Reads stubs/listings.txt and serves it on localhost at the given port. */
	public static HttpServer start(int port) throws IOException {
		List<String[]> films = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get("stubs", "listings.txt"),
				StandardCharsets.UTF_8))
			if (!line.isBlank() && !line.startsWith("#"))
				films.add(line.split("\\|", 4));

		HttpServer server = HttpServer.create(new InetSocketAddress(
				InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> answer(exchange, films));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, List<String[]> films)
			throws IOException {
		Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
		String page = null;
		if (m.matches() && isDate(m.group(1), m.group(2)))
			page = page(films, m.group(3));

		byte[] body = (page == null ? "Not found" : page)
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type",
				"text/html; charset=utf-8");
		exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static boolean isDate(String month, String day) {
		try {
			MonthDay.of(Integer.parseInt(month), Integer.parseInt(day));
			return true;
		} catch (DateTimeException e) {
			return false;
		}
	}

	/** The slot's page, or null when no film of the data has that slot. */
	private static String page(List<String[]> films, String slot) {
		// channel blocks in the order of each channel's first film
		Map<String, StringBuilder> channels = new LinkedHashMap<String, StringBuilder>();
		for (String[] film : films)
			if (film[0].equals(slot))
				channels.computeIfAbsent(film[1], id -> new StringBuilder())
						.append("<div class=\"tvpeliculas\">").append(film[2].isEmpty()
								? escape(film[3])
								: "<a class=\"a-details\"><span class=\"tvhour\">"
										+ escape(film[2]) + "</span>" + escape(film[3]) + "</a>")
						.append("</div>\n");
		if (channels.isEmpty())
			return null;

		StringBuilder page = new StringBuilder("<html><head><title>Cine</title></head><body>\n");
		for (Map.Entry<String, StringBuilder> channel : channels.entrySet())
			page.append("<div id=\"").append(escape(channel.getKey())).append("\">\n")
					.append(channel.getValue()).append("</div>\n");
		return page.append("</body></html>\n").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;");
	}

}
