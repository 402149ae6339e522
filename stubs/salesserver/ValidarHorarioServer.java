// Replacement for the sales server's EXT.ValidarHorario (the real server cannot be had): answers
// POST /vendas-afv/EXT.ValidarHorario with form body vendedor=<code> by deciding from its data file and the
// current time: "true" when the seller is known and now is inside his working hours, else a short message why.
//
// Data file, one seller a line: code;HH:mm;HH:mm[;days] (start, end, ISO weekday digits 1 = Monday .. 7 = Sunday;
// no days = every day); '#' starts a comment. Sample: stubs/salesserver/vendedores.txt.
// Start it on 127.0.0.1 (port 0 = any free port; it prints the address to give the app as ENDERECO_ACESSO):
//   java stubs/salesserver/ValidarHorarioServer.java 8091 stubs/salesserver/vendedores.txt
// or, compiled with the project: java -cp target/classes salesserver.ValidarHorarioServer 8091 stubs/salesserver/vendedores.txt
// Tests: ValidarHorarioServer.start(0, file) returns the port; ValidarHorarioServer.stop().
package salesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;

public class ValidarHorarioServer {
	private static final String PATH = "/vendas-afv/EXT.ValidarHorario";
	private static final String[] DAY_NAMES = {"seg", "ter", "qua", "qui", "sex", "sáb", "dom"};
	private static HttpServer server;

	/** A seller's working hours: from start to end (minutes included) on the given ISO weekdays. */
	private static class Hours {
		LocalTime start, end;
		String days;
	}

	public static void main(String[] args) throws Exception {
		int port = start(Integer.parseInt(args[0]), args[1]);
		System.out.println("ValidarHorario em http://127.0.0.1:" + port + "/vendas-afv/ (porta " + port + ")");
	}

	/** Starts the server on 127.0.0.1 with the sellers of the data file; returns the port it listens on. */
	public static synchronized int start(int port, String dataFile) throws IOException {
		final Map<String, Hours> sellers = load(dataFile);
		stop();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, exchange -> {
			String seller = field(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "vendedor");
			String answer = decide(sellers.get(seller), seller, LocalDateTime.now());
			System.out.println("vendedor=" + seller + " -> " + answer);
			reply(exchange, answer);
		});
		server.start();
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	private static String decide(Hours h, String seller, LocalDateTime now) {
		if (seller.isEmpty())
			return "Vendedor não informado.";
		if (h == null)
			return "Vendedor " + seller + " não cadastrado no servidor.";
		LocalTime t = now.toLocalTime().truncatedTo(ChronoUnit.MINUTES);
		boolean inTime = h.start.isAfter(h.end) ? !t.isBefore(h.start) || !t.isAfter(h.end)
				: !t.isBefore(h.start) && !t.isAfter(h.end);
		if (inTime && h.days.indexOf((char) ('0' + now.getDayOfWeek().getValue())) >= 0)
			return "true";
		StringBuilder days = new StringBuilder();
		for (char d : h.days.toCharArray())
			days.append(days.length() > 0 ? ", " : "").append(DAY_NAMES[d - '1']);
		return "Fora do horário de trabalho do vendedor " + seller + ": " + h.start + " às " + h.end
				+ (h.days.length() == 7 ? "" : " (" + days + ")") + ".";
	}

	private static Map<String, Hours> load(String dataFile) throws IOException {
		Map<String, Hours> sellers = new HashMap<String, Hours>();
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			line = line.replaceAll("#.*", "").trim();
			if (line.isEmpty())
				continue;
			String[] f = line.split(";");
			Hours h = new Hours();
			h.start = LocalTime.parse(f[1].trim());
			h.end = LocalTime.parse(f[2].trim());
			h.days = f.length > 3 ? f[3].trim() : "1234567";
			if (!h.days.matches("[1-7]+"))
				throw new IOException("Dias inválidos na linha: " + line);
			sellers.put(f[0].trim(), h);
		}
		return sellers;
	}

	/** The decoded value of a field of a form body ("" when absent). */
	private static String field(String body, String name) {
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name))
				return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim();
		}
		return "";
	}

	private static void reply(HttpExchange exchange, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
