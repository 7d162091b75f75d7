/*
 * Stand-in for the horoscope web service, which can't be had here. GET /<today|week|month|year>/<sign>
 * answers JSON: sunsign, horoscope and the period's label (from today's date) under date, week, month or
 * year; the text's phrases are chosen by sign, period and label. Run: java <this file> [port]
 */
package horoscope;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

public class HoroscopeServer {

    static final List<String> SIGNS = List.of("Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
            "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces");
    static final List<String> PERIODS = List.of("today", "week", "month", "year");
    static final String[] OPENINGS = {"The stars favour bold steps", "Patience serves you well",
            "Fresh energy lifts you", "An old question finds its answer", "Your charm opens doors"};
    static final String[] FIELDS = {"at work", "at home", "with money", "in love", "with a friend", "in health"};
    static final String[] ADVICE = {"Trust your instinct.", "Listen first.", "Say yes.", "Finish what you started.",
            "Rest well."};
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH);

    /** The answer's JSON, or null for an unknown period or sign. */
    public static String answer(String period, String sign, LocalDate today) {
        int p = PERIODS.indexOf(period);
        int s = SIGNS.stream().map(name -> name.toLowerCase(Locale.ROOT)).toList().indexOf(sign.toLowerCase(Locale.ROOT));
        if (p < 0 || s < 0) {
            return null;
        }
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        String label = switch (p) {
            case 0 -> today.format(DAY);
            case 1 -> monday.format(DAY) + " - " + monday.plusDays(6).format(DAY);
            case 2 -> today.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH));
            default -> String.valueOf(today.getYear());
        };
        int seed = (label.hashCode() * 31 + s) * 7 + p & Integer.MAX_VALUE;
        String text = OPENINGS[seed % OPENINGS.length] + " " + FIELDS[(seed / 5 + s) % FIELDS.length] + " this "
                + (p == 0 ? "day" : PERIODS.get(p)) + ", " + SIGNS.get(s) + ". " + ADVICE[(seed / 7 + p) % ADVICE.length];
        return "{\"sunsign\":\"" + SIGNS.get(s) + "\",\"horoscope\":\"" + text + "\",\""
                + (p == 0 ? "date" : PERIODS.get(p)) + "\":\"" + label + "\"}";
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            String json = parts.length == 3 ? answer(parts[1], parts[2], LocalDate.now()) : null;
            byte[] body = (json == null ? "{\"error\":\"not found\"}" : json).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(json == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8642).getAddress().getPort();
        System.out.println("Horoscope service on http://127.0.0.1:" + port + "/");
    }
}
