// Stand-in for the Places web service: answers the URLs that UrlHandler builds, in the service's XML,
// from stubs/places.txt (reference|category|name|address|phone|website|rating).
package places;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class PlacesServer {

	/**
	 * Three results per page here, where the real Places text search returns up to 20 per page.
	 */
	static final int PAGE_SIZE = 3;

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	public static HttpServer start(int port) throws IOException {
		List<String[]> places = Files.lines(Paths.get("stubs/places.txt")).map(line -> line.split("\\|")).toList();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// The key parameter is never read here, while the real service rejects requests with an
		// invalid key.
		server.createContext("/textsearch/xml", exchange -> {
			// A next page's token is "<offset>:<category>"; a new search's query is "<category> in <city>".
			String[] token = Objects.requireNonNullElseGet(parameter(exchange, "pagetoken"),
					() -> "0:" + parameter(exchange, "query").split(" in ")[0]).split(":", 2);
			int offset = Integer.parseInt(token[0]);
			// Matches only the category column, exactly and ignoring case, where the real service
			// runs a free-text search.
			List<String[]> found = places.stream().filter(place -> place[1].equalsIgnoreCase(token[1])).toList();
			String body = found.stream().skip(offset).limit(PAGE_SIZE).map(place -> result(place, ""))
					.collect(Collectors.joining());
			if (offset + PAGE_SIZE < found.size()) {
				body += "<next_page_token>" + (offset + PAGE_SIZE) + ":" + token[1] + "</next_page_token>";
			}
			reply(exchange, "PlaceSearchResponse", found.isEmpty() ? "ZERO_RESULTS" : "OK", body);
		});
		server.createContext("/details/xml", exchange -> {
			String body = places.stream().filter(place -> place[0].equals(parameter(exchange, "reference")))
					.map(place -> result(place, "<formatted_phone_number>" + place[4]
							+ "</formatted_phone_number><website>" + place[5] + "</website>"))
					.collect(Collectors.joining());
			reply(exchange, "PlaceDetailsResponse", body.isEmpty() ? "NOT_FOUND" : "OK", body);
		});
		server.start();
		return server;
	}

	static String result(String[] place, String details) {
		return "<result><name>" + place[2] + "</name><formatted_address>" + place[3] + "</formatted_address>"
				+ details + "<rating>" + place[6] + "</rating><reference>" + place[0] + "</reference></result>";
	}

	static String parameter(HttpExchange exchange, String name) {
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			if (pair.startsWith(name + "=")) {
				return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	static void reply(HttpExchange exchange, String root, String status, String body) throws IOException {
		byte[] xml = ("<" + root + "><status>" + status + "</status>" + body + "</" + root + ">")
				.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, xml.length);
		exchange.getResponseBody().write(xml);
		exchange.close();
	}
}
