// StubServer: a stand-in for the app's backend (<endpoint>/api/...) for local runs and tests.
//
// Run it with the JDK's single-file source launcher (Java 17), from the repository root:
//     java stubs/server/stub/StubServer.java 8080 [stubs/server/places.tsv]
// then point the app's endpoint_url setting (SharedPreferences com.zenmero.config) at the URL it prints.
// It needs nothing but the JDK. Every answer is computed from the request and the places file;
// the JSON shapes follow the app's Kotshi adapters in src/main/java/com/zenmero/api/.

package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /** One line of the places file. */
    record Place(String kind, String shortName, String longName, String canonicalName,
                 double lat, double lng, String countryCode, String iata, String timeZone) {
        ZoneId zone() { return ZoneId.of(timeZone); }
        /** "Europe", "America", ...: ground routes only join places of the same region. */
        String region() { return timeZone.contains("/") ? timeZone.substring(0, timeZone.indexOf('/')) : timeZone; }
    }

    /** Means of transport: speed, detour over the great-circle distance, fixed minutes, price in USD. */
    enum Mode {
        CAR("car", "Car", 80, 1.25, 0, 0, 0.12),
        TAXI("taxi", "Taxi", 40, 1.3, 5, 3, 1.8),
        TRAIN("train", "Train", 130, 1.15, 10, 12, 0.14),
        BUS("bus", "Bus", 70, 1.2, 15, 5, 0.06),
        PLANE("plane", "Plane", 800, 1.0, 30, 45, 0.10);

        final String kind, label;
        final double speedKmh, detour, baseUsd, usdPerKm;
        final int extraMinutes;

        Mode(String kind, String label, double speedKmh, double detour, int extraMinutes, double baseUsd, double usdPerKm) {
            this.kind = kind; this.label = label; this.speedKmh = speedKmh; this.detour = detour;
            this.extraMinutes = extraMinutes; this.baseUsd = baseUsd; this.usdPerKm = usdPerKm;
        }

        int distanceKm(double km) { return (int) Math.max(1, Math.round(km * detour)); }
        int minutes(double km) { return Math.max(1, (int) Math.round(km * detour / speedKmh * 60) + extraMinutes); }
        double priceUsd(double km) { return baseUsd + usdPerKm * km * detour; }
    }

    /** Who runs trains, buses and flights from a country: {rail, rail code, airline, airline code, bus, bus code}. */
    record Operators(String rail, String railCode, String airline, String airlineCode, String bus, String busCode) {}

    private static final Operators DEFAULT_OPERATORS =
            new Operators("Regional Rail", "RR", "Regional Air", "RA", "Coach Lines", "CL");
    private static final Map<String, Operators> OPERATORS = Map.ofEntries(
            Map.entry("GB", new Operators("National Rail", "NR", "British Airways", "BA", "National Express", "NX")),
            Map.entry("FR", new Operators("SNCF", "SNCF", "Air France", "AF", "BlaBlaCar Bus", "BBC")),
            Map.entry("BE", new Operators("SNCB", "SNCB", "Brussels Airlines", "SN", "FlixBus", "FLIX")),
            Map.entry("NL", new Operators("NS", "NS", "KLM", "KL", "FlixBus", "FLIX")),
            Map.entry("DE", new Operators("Deutsche Bahn", "DB", "Lufthansa", "LH", "FlixBus", "FLIX")),
            Map.entry("ES", new Operators("Renfe", "RENFE", "Iberia", "IB", "Alsa", "ALSA")),
            Map.entry("IT", new Operators("Trenitalia", "TI", "ITA Airways", "AZ", "Itabus", "ITB")),
            Map.entry("CZ", new Operators("\u010Cesk\u00E9 dr\u00E1hy", "CD", "Czech Airlines", "OK", "RegioJet", "RJ")),
            Map.entry("AT", new Operators("\u00D6BB", "OEBB", "Austrian Airlines", "OS", "FlixBus", "FLIX")),
            Map.entry("IE", new Operators("Irish Rail", "IR", "Aer Lingus", "EI", "Bus \u00C9ireann", "BE")),
            Map.entry("PT", new Operators("CP", "CP", "TAP Air Portugal", "TP", "Rede Expressos", "RE")),
            Map.entry("US", new Operators("Amtrak", "AMTK", "American Airlines", "AA", "Greyhound", "GH")),
            Map.entry("AU", new Operators("NSW TrainLink", "NSWTL", "Qantas", "QF", "Greyhound Australia", "GA")),
            Map.entry("JP", new Operators("JR", "JR", "Japan Airlines", "JL", "Willer Express", "WE")));

    /** International dialling prefix of each country whose operators run here; unknown countries dial +1. */
    private static final Map<String, String> DIAL_CODES = Map.ofEntries(
            Map.entry("GB", "+44"), Map.entry("FR", "+33"), Map.entry("BE", "+32"), Map.entry("NL", "+31"),
            Map.entry("DE", "+49"), Map.entry("ES", "+34"), Map.entry("IT", "+39"), Map.entry("CZ", "+420"),
            Map.entry("AT", "+43"), Map.entry("IE", "+353"), Map.entry("PT", "+351"), Map.entry("US", "+1"),
            Map.entry("AU", "+61"), Map.entry("JP", "+81"));

    /** Units of each currency for one US dollar; unknown currencies fall back to USD. */
    private static final Map<String, Double> USD_RATES = Map.of(
            "USD", 1.0, "EUR", 0.92, "GBP", 0.79, "AUD", 1.52, "JPY", 150.0, "CAD", 1.36, "CHF", 0.88);

    private static final List<String> EXITS = Collections.synchronizedList(new ArrayList<>());
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");
    private static final Pattern DESTINATION_URL = Pattern.compile("\"destinationUrl\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern TIMESTAMP = Pattern.compile("\"timestamp\"\\s*:\\s*(-?\\d+)");

    private static final String[] HOTEL_WORDS = {"Grand", "Royal", "City", "Park", "Central", "Riverside", "Old Town",
            "Harbour", "Garden", "Station", "Plaza", "Boutique"};
    private static final String[] HOTEL_TYPES = {"Hotel", "Apartments", "Hostel", "Guesthouse"};
    private static final String[] STREETS = {"High Street", "Market Square", "Station Road", "Church Lane", "Park Avenue",
            "River Walk", "Castle Street", "Garden Row"};

    /** An error answered as HTTP status + a small JSON body. */
    static final class ApiError extends RuntimeException {
        final int status;
        ApiError(int status, String message) { super(message); this.status = status; }
    }

    private final List<Place> places;

    private StubServer(List<Place> places) { this.places = places; }

    // Public API

    /** Starts a server on localhost; port 0 picks a free port (read it from getAddress().getPort()). */
    public static HttpServer start(int port, Path placesFile) {
        try {
            StubServer stub = new StubServer(loadPlaces(placesFile));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", stub::handle);
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The raw bodies of the LogExit requests received so far (by every server in this JVM). */
    public static List<String> exits() {
        synchronized (EXITS) {
            return List.copyOf(EXITS);
        }
    }

    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: java stubs/server/stub/StubServer.java <port> [places.tsv]");
            System.exit(2);
        }
        Path placesFile = Path.of(args.length > 1 ? args[1] : "stubs/server/places.tsv");
        HttpServer server = start(Integer.parseInt(args[0]), placesFile);
        int port = server.getAddress().getPort();
        System.out.println("StubServer listening on http://127.0.0.1:" + port + "/ (API under /api/, places from "
                + placesFile + ")");
    }

    static List<Place> loadPlaces(Path file) throws IOException {
        List<Place> result = new ArrayList<>();
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (line.isBlank() || line.startsWith("#") || line.startsWith("kind\t")) continue;
            String[] f = line.split("\t", -1);
            if (f.length != 9) throw new IOException(file + ":" + (i + 1) + ": expected 9 tab-separated columns");
            result.add(new Place(f[0], f[1], f[2], f[3], Double.parseDouble(f[4]), Double.parseDouble(f[5]),
                    f[6], f[7].trim().toUpperCase(Locale.ROOT), f[8]));
        }
        return List.copyOf(result);
    }

    // HTTP plumbing

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String body;
        try {
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            Object answer = switch (path) {
                case "/api/1.5/json/autocomplete" -> get(method, () -> autocomplete(q));
                case "/api/1.5/json/search" -> get(method, () -> search(q));
                case "/api/1.5/json/schedules" -> get(method, () -> schedules(q));
                case "/api/1.5/json/flightschedules" -> get(method, () -> flightSchedules(q));
                case "/api/1.5/json/HotelCity" -> get(method, () -> hotelCity(q));
                case "/api/1.5/json/HotelList" -> get(method, () -> hotelList(q));
                case "/api/1.5/json/HotelInfo" -> get(method, () -> hotelInfo(q));
                case "/api/json/LogExit" -> {
                    if (!method.equals("POST")) throw new ApiError(405, "use POST");
                    yield logExit(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                }
                default -> throw new ApiError(404, "no such endpoint: " + path);
            };
            body = json(answer);
        } catch (ApiError e) {
            status = e.status;
            body = json(obj("error", e.getMessage(), "status", e.status));
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = json(obj("error", String.valueOf(e), "status", 500));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println(method + " " + exchange.getRequestURI() + " -> " + status);
    }

    private static Object get(String method, Supplier<Object> handler) {
        if (!method.equals("GET")) throw new ApiError(405, "use GET");
        return handler.get();
    }

    /** Decodes a query string; blank values count as absent. */
    static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!value.isBlank()) result.put(key, value.trim());
        }
        return result;
    }

    // 1. Autocomplete

    private Object autocomplete(Map<String, String> q) {
        String needle = fold(q.getOrDefault("query", ""));
        String country = q.get("countryCode");
        List<Place> hits = needle.isEmpty() ? List.of() : places.stream()
                .filter(p -> matchRank(p, needle) >= 0)
                .sorted(Comparator.<Place>comparingInt(p -> matchRank(p, needle))
                        .thenComparing(p -> !p.countryCode().equalsIgnoreCase(country))
                        .thenComparingInt(p -> List.of("city", "station", "busstation", "airport").indexOf(p.kind()))
                        .thenComparing(Place::shortName))
                .limit(10)
                .toList();
        List<Object> results = new ArrayList<>();
        for (Place p : hits) {
            results.add(obj("kind", p.kind(), "shortName", p.shortName(), "longName", p.longName(),
                    "canonicalName", p.canonicalName(), "lat", p.lat(), "lng", p.lng()));
        }
        return obj("request", obj("query", q.get("query"), "countryCode", country, "languageCode", q.get("languageCode")),
                "results", results);
    }

    /** 0: a name starts with the query, 1: a word does, 2: a name contains it, -1: no match. */
    private static int matchRank(Place p, String needle) {
        int best = -1;
        for (String name : List.of(p.shortName(), p.longName(), p.canonicalName())) {
            String hay = fold(name);
            int rank = hay.startsWith(needle) ? 0 : (" " + hay).contains(" " + needle) ? 1 : hay.contains(needle) ? 2 : -1;
            if (rank >= 0 && (best < 0 || rank < best)) best = rank;
        }
        return best;
    }

    /** Lower case, no accents, punctuation and dashes as single spaces. */
    static String fold(String s) {
        String plain = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }

    // 2. Search

    private Object search(Map<String, String> q) {
        Place origin = resolve(q.get("oName"), q.get("oPos"));
        Place destination = resolve(q.get("dName"), q.get("dPos"));
        if (origin == null || destination == null) {
            String which = origin == null ? "origin " + describe(q.get("oName"), q.get("oPos"))
                    : "destination " + describe(q.get("dName"), q.get("dPos"));
            throw new ApiError(404, "unknown " + which);
        }
        if (origin.equals(destination)) throw new ApiError(400, "origin and destination are the same place");

        SearchBuilder b = new SearchBuilder(currency(q.get("currencyCode")));
        double km = km(origin, destination);
        if (origin.region().equals(destination.region()) && km < 3000) {
            b.route("Drive", List.of(b.segment(origin, destination, Mode.CAR, true, null)), null);
            if (km >= 30) {
                Mode mode = km < 1500 ? Mode.TRAIN : Mode.BUS;
                Map<String, Object> info = obj(
                        "configuration", obj("bitfield", 1, "defaultPassengerAge", 30, "maxPassengers", 9),
                        "data", mode.kind + "|" + origin.canonicalName() + "|" + destination.canonicalName());
                b.route(mode == Mode.TRAIN ? "Train" : "Bus",
                        List.of(b.segment(origin, destination, mode, true, info)), info);
            }
        }
        Place from = airportFor(origin), to = airportFor(destination);
        if (from != null && to != null && km(from, to) >= 100) {
            List<Integer> segments = new ArrayList<>();
            if (!from.equals(origin)) segments.add(b.segment(origin, from, Mode.TAXI, false, null));
            segments.add(b.segment(from, to, Mode.PLANE, true, null));
            if (!to.equals(destination)) segments.add(b.segment(to, destination, Mode.TAXI, false, null));
            b.route("Fly", segments, null);
        }
        if (b.routes.isEmpty()) {
            throw new ApiError(404, "no route between " + origin.canonicalName() + " and " + destination.canonicalName());
        }
        Map<String, Object> request = obj("oName", q.getOrDefault("oName", origin.canonicalName()),
                "dName", q.getOrDefault("dName", destination.canonicalName()),
                "currencyCode", q.get("currencyCode"), "languageCode", q.get("languageCode"));
        return b.build(request, b.place(origin), b.place(destination));
    }

    /** Collects the index-linked arrays of a search response. */
    private static final class SearchBuilder {
        final String currency;
        final List<Object> carriers = new ArrayList<>(), hops = new ArrayList<>(), lines = new ArrayList<>(),
                options = new ArrayList<>(), paths = new ArrayList<>(), places = new ArrayList<>(),
                segments = new ArrayList<>(), vehicles = new ArrayList<>();
        final List<Integer> segmentMinutes = new ArrayList<>();
        final List<Map<String, Object>> segmentBookings = new ArrayList<>(); // null where a segment can't be booked
        final List<Map.Entry<Integer, Object>> routes = new ArrayList<>(); // total minutes -> route
        final Map<String, Integer> placeIndex = new HashMap<>(), vehicleIndex = new HashMap<>(),
                carrierIndex = new HashMap<>();

        SearchBuilder(String currency) { this.currency = currency; }

        int place(Place p) {
            return placeIndex.computeIfAbsent(p.canonicalName(), k -> {
                places.add(obj("kind", p.kind(), "lat", p.lat(), "lng", p.lng(), "shortName", p.shortName(),
                        "code", p.iata().isEmpty() ? null : p.iata(), "countryCode", p.countryCode(),
                        "canonicalName", p.canonicalName(), "longName", p.longName(), "timeZone", p.timeZone()));
                return places.size() - 1;
            });
        }

        int vehicle(Mode mode) {
            return vehicleIndex.computeIfAbsent(mode.kind, k -> {
                vehicles.add(obj("kind", mode.kind, "name", mode.label));
                return vehicles.size() - 1;
            });
        }

        /** The carrier's index; its contacts are those of its home site, its phone in the country it leaves from. */
        int carrier(String[] nameAndCode, String countryCode) {
            return carrierIndex.computeIfAbsent(nameAndCode[0], k -> {
                carriers.add(obj("name", nameAndCode[0], "code", nameAndCode[1], "url", homeUrl(nameAndCode[0]),
                        "email", "contact@" + domain(nameAndCode[0]), "phone", phone(nameAndCode[0], countryCode)));
                return carriers.size() - 1;
            });
        }

        /** Adds a one-option, one-hop segment from one place to another and returns its index. */
        int segment(Place from, Place to, Mode mode, boolean major, Map<String, Object> scheduleInfo) {
            double km = km(from, to);
            String[] carrier = mode == Mode.CAR || mode == Mode.TAXI ? null : carrierFor(mode, from, to);
            paths.add(polyline(from.lat(), from.lng(), to.lat(), to.lng()));
            lines.add(obj("places", List.of(place(from), place(to)), "distance", mode.distanceKm(km) * 1000,
                    "names", carrier == null ? null : List.of(carrier[0]), "path", paths.size() - 1));
            List<Object> prices = List.of(price(mode.priceUsd(km), currency));
            Integer carrierIdx = carrier == null ? null : carrier(carrier, from.countryCode());
            // Scheduled trips are booked with their operator, priced in the requested currency
            Map<String, Object> booking = carrier == null || scheduleInfo == null ? null
                    : obj("provider", carrier[0], "currencyCode", currency);
            hops.add(obj("duration", mode.minutes(km), "line", lines.size() - 1, "vehicle", vehicle(mode),
                    "frequency", carrier == null ? null : departures(mode, km, from, to).size() * 7,
                    "indicativePrices", prices, "marketingCarrier", carrierIdx, "operatingCarrier", carrierIdx));
            options.add(obj("hops", List.of(hops.size() - 1), "indicativePrices", prices));
            segments.add(obj("isMajor", major, "options", List.of(options.size() - 1), "scheduleInfo", scheduleInfo,
                    "bookingInfo", booking));
            segmentMinutes.add(mode.minutes(km));
            segmentBookings.add(booking);
            return segments.size() - 1;
        }

        void route(String name, List<Integer> segmentIndexes, Map<String, Object> scheduleInfo) {
            int minutes = segmentIndexes.stream().mapToInt(segmentMinutes::get).sum();
            // A scheduled route is booked as its first segment is
            Map<String, Object> booking = scheduleInfo == null ? null : segmentBookings.get(segmentIndexes.get(0));
            routes.add(Map.entry(minutes, obj("name", name, "canonicalName", name, "segments", segmentIndexes,
                    "scheduleInfo", scheduleInfo, "bookingInfo", booking)));
        }

        Object build(Map<String, Object> request, int originPlace, int destinationPlace) {
            List<Object> sortedRoutes = routes.stream().sorted(Map.Entry.comparingByKey()).map(Map.Entry::getValue).toList();
            return obj("carriers", carriers, "hops", hops, "lines", lines, "options", options, "paths", paths,
                    "places", places, "request", request,
                    "result", obj("originPlace", originPlace, "destinationPlace", destinationPlace),
                    "routes", sortedRoutes, "segments", segments, "transitImages", List.of(), "vehicles", vehicles);
        }
    }

    /** Name and code of the company running a train, bus or flight between two places. */
    static String[] carrierFor(Mode mode, Place from, Place to) {
        Operators o = OPERATORS.getOrDefault(from.countryCode(), DEFAULT_OPERATORS);
        return switch (mode) {
            case TRAIN -> !from.countryCode().equals(to.countryCode())
                    && (from.countryCode().equals("GB") || to.countryCode().equals("GB"))
                    ? new String[] {"Eurostar", "ES"} : new String[] {o.rail(), o.railCode()};
            case BUS -> new String[] {o.bus(), o.busCode()};
            default -> new String[] {o.airline(), o.airlineCode()};
        };
    }

    static String homeUrl(String companyName) {
        return "https://www." + domain(companyName) + "/";
    }

    /** The company's web and mail domain, e.g. "eurostar.example". */
    static String domain(String companyName) {
        return fold(companyName).replace(" ", "") + ".example";
    }

    /** A customer-service number: the country's prefix and ten digits from the company's name. */
    static String phone(String companyName, String countryCode) {
        String n = Long.toString(1_000_000_000L + Math.floorMod(companyName.hashCode(), 9_000_000_000L));
        return DIAL_CODES.getOrDefault(countryCode, "+1") + " " + n.substring(0, 3) + " " + n.substring(3, 6) + " "
                + n.substring(6);
    }

    // 3 and 4. Schedules

    private Object schedules(Map<String, String> q) {
        String data = q.get("searchData");
        if (data == null) throw new ApiError(400, "searchData is required");
        String[] parts = data.split("\\|", -1);
        Mode mode = parts.length != 3 ? null : parts[0].equals("train") ? Mode.TRAIN : parts[0].equals("bus") ? Mode.BUS : null;
        Place origin = parts.length == 3 ? byCanonical(parts[1]) : null;
        Place destination = parts.length == 3 ? byCanonical(parts[2]) : null;
        if (mode == null || origin == null || destination == null || origin.equals(destination)) {
            throw new ApiError(400, "unknown or garbled searchData: " + data);
        }
        LocalDateTime after = null;
        if (q.containsKey("oDateTime")) {
            try {
                after = LocalDateTime.parse(q.get("oDateTime"));
            } catch (DateTimeParseException e) {
                throw new ApiError(400, "oDateTime is not yyyy-MM-ddTHH:mm: " + q.get("oDateTime"));
            }
        }
        return timetable(mode, origin, destination, after, List.<String[]>of(carrierFor(mode, origin, destination)));
    }

    private Object flightSchedules(Map<String, String> q) {
        Place origin = byIata(q.get("oName")), destination = byIata(q.get("dName"));
        if (origin == null || destination == null) {
            throw new ApiError(404, "unknown airport code " + (origin == null ? q.get("oName") : q.get("dName")));
        }
        if (origin.equals(destination)) throw new ApiError(400, "origin and destination are the same airport");
        String[] first = carrierFor(Mode.PLANE, origin, destination);
        String[] second = carrierFor(Mode.PLANE, destination, origin);
        List<String[]> carriers = first[0].equals(second[0]) ? List.<String[]>of(first) : List.<String[]>of(first, second);
        return timetable(Mode.PLANE, origin, destination, null, carriers);
    }

    /** Departure times of a day: from about 06:00 every interval until 22:30 (offset per pair). */
    static List<LocalTime> departures(Mode mode, double km, Place from, Place to) {
        int interval = mode == Mode.PLANE ? (km < 1500 ? 120 : km < 5000 ? 240 : 480)
                : (km < 300 ? 60 : km < 800 ? 90 : 180);
        int offset = Math.floorMod((mode.kind + from.canonicalName() + to.canonicalName()).hashCode(), 30);
        List<LocalTime> result = new ArrayList<>();
        for (int m = 6 * 60 + offset; m <= 22 * 60 + 30; m += interval) result.add(LocalTime.of(m / 60, m % 60));
        return result;
    }

    /**
     * Builds a schedules response: one itinerary per departure, each one leg of one hop. Departures are those
     * of the requested day at or after the requested time (the next day's when none is left), or all of today.
     */
    private Object timetable(Mode mode, Place origin, Place destination, LocalDateTime after, List<String[]> carriers) {
        double km = km(origin, destination);
        int minutes = mode.minutes(km);
        LocalDate day = after != null ? after.toLocalDate() : LocalDate.now(origin.zone());
        LocalTime from = after != null ? after.toLocalTime() : LocalTime.MIN;
        List<LocalTime> times = departures(mode, km, origin, destination);
        List<LocalDateTime> departures = new ArrayList<>();
        for (LocalTime t : times) if (!t.isBefore(from)) departures.add(day.atTime(t));
        if (departures.isEmpty()) for (LocalTime t : times) departures.add(day.plusDays(1).atTime(t));

        List<Object> carrierList = new ArrayList<>(), lines = new ArrayList<>();
        for (String[] c : carriers) {
            carrierList.add(obj("name", c[0], "code", c[1], "homeUrl", homeUrl(c[0])));
            lines.add(obj("direction", destination.shortName(), "name", c[0], "path", 0,
                    "places", List.of(0, 1), "color", mode == Mode.PLANE ? "6a3fb0" : mode == Mode.BUS ? "2e8b57" : "1f5fa8",
                    "textColor", "ffffff"));
        }
        List<String> facilities = switch (mode) {
            case TRAIN -> List.of("Wi-Fi", "Cafe car", "Power outlets");
            case BUS -> List.of("Wi-Fi", "Toilet", "Power outlets");
            default -> List.of("In-flight entertainment", "Meals");
        };
        List<Object> facilityList = new ArrayList<>(), indexes = new ArrayList<>();
        for (String f : facilities) {
            indexes.add(facilityList.size());
            facilityList.add(obj("name", f));
        }

        List<Object> hops = new ArrayList<>(), legs = new ArrayList<>(), itineraries = new ArrayList<>();
        int serviceBase = 100 + Math.floorMod((origin.canonicalName() + destination.canonicalName()).hashCode(), 800);
        for (int i = 0; i < departures.size(); i++) {
            ZonedDateTime departs = departures.get(i).atZone(origin.zone());
            ZonedDateTime arrives = departs.plusMinutes(minutes).withZoneSameInstant(destination.zone());
            long dayChange = ChronoUnit.DAYS.between(departs.toLocalDate(), arrives.toLocalDate());
            int carrier = i % carriers.size();
            hops.add(obj("departureDate", departs.toLocalDate().toString(), "departureTime", HH_MM.format(departs),
                    "arrivalDate", arrives.toLocalDate().toString(), "arrivalTime", HH_MM.format(arrives),
                    "dayChange", dayChange == 0 ? null : (int) dayChange, "duration", minutes, "line", carrier,
                    "marketingCarrier", carrier, "vehicle", 0, "name", carriers.get(carrier)[1] + " " + (serviceBase + 2 * i)));
            legs.add(obj("duration", minutes, "hops", List.of(i), "operatingDays", 127));
            itineraries.add(obj("duration", minutes, "itineraryId", mode.kind + "|" + origin.canonicalName() + "|"
                    + destination.canonicalName() + "|" + DATE_TIME.format(departures.get(i)), "legs", List.of(i),
                    "transitKind", mode.kind));
        }
        return obj("carriers", carrierList, "facilities", facilityList, "hops", hops, "layovers", List.of(),
                "legs", legs, "lines", lines, "outboundItineraries", itineraries,
                "paths", List.of(polyline(origin.lat(), origin.lng(), destination.lat(), destination.lng())),
                "places", List.of(schedulePlace(origin), schedulePlace(destination)),
                "request", obj("originCanonical", origin.canonicalName(), "originKind", origin.kind(),
                        "destinationCanonical", destination.canonicalName(), "destinationKind", destination.kind(),
                        "outboundDateTime", DATE_TIME.format(after != null ? after : day.atStartOfDay())),
                "vehicles", List.of(obj("kind", mode.kind, "name", mode.label, "facilities", indexes)));
    }

    private static Object schedulePlace(Place p) {
        return obj("name", p.shortName(), "code", p.iata().isEmpty() ? null : p.iata(), "lat", p.lat(), "lng", p.lng(),
                "timeZone", p.timeZone());
    }

    // 5, 6 and 7. Hotels

    private Object hotelCity(Map<String, String> q) {
        Place place = resolve(q.get("name"), q.get("pos"));
        if (place == null) throw new ApiError(404, "no place known: " + describe(q.get("name"), q.get("pos")));
        return obj("HotelCityId", "city-" + cityOf(place).canonicalName());
    }

    private Object hotelList(Map<String, String> q) {
        double[] center;
        if (q.containsKey("pos")) {
            center = position(q.get("pos"));
        } else {
            Place named = byCanonical(q.get("name"));
            if (named == null) throw new ApiError(q.containsKey("name") ? 404 : 400, "pos or a known name is required");
            center = new double[] {named.lat(), named.lng()};
        }
        LocalDate arrival = date(q.get("arrivalDate"), LocalDate.now());
        LocalDate departure = date(q.get("departureDate"), arrival.plusDays(1));
        if (!departure.isAfter(arrival)) throw new ApiError(400, "departureDate must be after arrivalDate");
        String currency = currency(q.get("currencyCode"));
        Place near = nearest(center[0], center[1], 50, p -> true);
        Place city = near == null ? null : cityOf(near);

        Random random = new Random(String.format(Locale.ROOT, "%.4f,%.4f", center[0], center[1]).hashCode());
        int count = 10 + random.nextInt(11);
        List<Hotel> hotels = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            double lat = center[0] + (random.nextDouble() * 2 - 1) * 0.025;
            double lng = center[1] + (random.nextDouble() * 2 - 1) * 0.025 / Math.cos(Math.toRadians(center[0]));
            hotels.add(hotel(String.format(Locale.ROOT, "H_%.5f_%.5f_%d", lat, lng, i)));
        }
        hotels.sort(Comparator.comparingDouble(Hotel::score).reversed().thenComparing(Hotel::id));

        List<Object> items = new ArrayList<>();
        List<Double> rates = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (Hotel h : hotels) {
            double usd = 0;
            for (LocalDate night = arrival; night.isBefore(departure); night = night.plusDays(1)) {
                boolean weekend = night.getDayOfWeek() == DayOfWeek.FRIDAY || night.getDayOfWeek() == DayOfWeek.SATURDAY;
                usd += h.nightlyUsd() * (weekend ? 1.2 : 1.0);
            }
            double rate = convert(usd, currency);
            rates.add(rate);
            if (!types.contains(h.type())) types.add(h.type());
            minLat = Math.min(minLat, h.lat()); maxLat = Math.max(maxLat, h.lat());
            minLng = Math.min(minLng, h.lng()); maxLng = Math.max(maxLng, h.lng());
            items.add(obj("lat", h.lat(), "lng", h.lng(), "hotelId", h.id(), "hotelName", h.name(), "rating", h.stars(),
                    "reviewScore", h.score(), "hotelType", h.type(), "minRate", rate,
                    "cityIds", city == null ? List.of() : List.of("city-" + city.canonicalName()), "ranking", items.size() + 1));
        }
        List<Double> sorted = rates.stream().sorted().toList();
        List<Double> pricePoints = new ArrayList<>();
        for (int quartile = 0; quartile <= 4; quartile++) pricePoints.add(sorted.get(quartile * (sorted.size() - 1) / 4));
        Collections.sort(types);
        String cityId = city == null ? null : "city-" + city.canonicalName();
        return obj("hotelList", items, "lat", center[0], "lng", center[1], "markerTypes", types, "currencyCode", currency,
                "pricePoints", pricePoints, "priceMaxRange", (int) Math.ceil(sorted.get(sorted.size() - 1)),
                "listViewUrl", "https://hotels.example/list?pos=" + center[0] + "," + center[1] + "&checkin=" + arrival
                        + "&checkout=" + departure + "&currency=" + currency,
                "bounds", obj("maxLat", maxLat, "minLat", minLat, "maxLng", maxLng, "minLng", minLng),
                "cityName", city == null ? null : city.shortName(), "maxHotels", count, "cityId", cityId,
                "zoom", q.containsKey("zoom") ? integer(q.get("zoom"), "zoom") : 12, "providerName", "Booking.com",
                "facilityIds", List.of("wifi", "parking", "breakfast", "pool"),
                "facilityDescriptions", List.of("Free Wi-Fi", "Parking", "Breakfast included", "Swimming pool"));
    }

    private Object hotelInfo(Map<String, String> q) {
        String id = q.get("hotelId");
        if (id == null) throw new ApiError(400, "hotelId is required");
        Hotel h = hotel(id);
        Random random = new Random(id.hashCode() * 31L);
        Place city = nearest(h.lat(), h.lng(), 20_000, p -> p.kind().equals("city"));
        String encoded = URLEncoder.encode(id, StandardCharsets.UTF_8);
        String params = "?lang=" + q.getOrDefault("languageCode", "en") + "&currency=" + currency(q.get("currencyCode"));
        return obj("name", h.name(), "address", (1 + random.nextInt(200)) + " " + STREETS[random.nextInt(STREETS.length)]
                        + (city == null ? "" : ", " + city.shortName()),
                "imageUrl", "https://images.hotels.example/" + encoded + "/main.jpg",
                "tileImageUrl", "https://images.hotels.example/" + encoded + "/tile.jpg",
                "hotelUrl", "https://hotels.example/hotel/" + encoded + params,
                "hotelUrlAlt", "https://m.hotels.example/hotel/" + encoded + params,
                "starRating", h.stars(), "numReviews", h.reviews(), "reviewScore", h.score(), "lat", h.lat(), "lng", h.lng());
    }

    record Hotel(String id, double lat, double lng, String name, int type, int stars, double score, int reviews,
                 double nightlyUsd) {}

    /** A hotel is a pure function of its id "H_<lat>_<lng>_<index>": HotelList and HotelInfo agree on it. */
    private Hotel hotel(String id) {
        String[] f = id.split("_");
        double lat, lng;
        try {
            if (f.length != 4 || !f[0].equals("H")) throw new NumberFormatException();
            lat = Double.parseDouble(f[1]);
            lng = Double.parseDouble(f[2]);
            Integer.parseInt(f[3]);
        } catch (NumberFormatException e) {
            throw new ApiError(404, "unknown hotelId: " + id);
        }
        Random random = new Random(id.hashCode());
        int roll = random.nextInt(10);
        int type = roll < 6 ? 0 : roll < 8 ? 1 : roll < 9 ? 2 : 3;
        int stars = type == 2 ? 1 + random.nextInt(2) : 2 + random.nextInt(4);
        double score = Math.round((5.5 + stars * 0.5 + random.nextDouble() * 2.3) * 10) / 10.0;
        Place city = nearest(lat, lng, 20_000, p -> p.kind().equals("city"));
        String name = HOTEL_WORDS[random.nextInt(HOTEL_WORDS.length)] + " " + HOTEL_TYPES[type]
                + (city == null ? "" : " " + city.shortName());
        double nightly = type == 2 ? 25 + random.nextInt(20) : 30 + stars * 35 + random.nextInt(60);
        return new Hotel(id, lat, lng, name, type, stars, Math.min(score, 9.9), 20 + random.nextInt(3000), nightly);
    }

    // 8. Exit logging

    private static Object logExit(String body) {
        Matcher url = DESTINATION_URL.matcher(body);
        if (!url.find()) throw new ApiError(400, "body needs a destinationUrl");
        Matcher timestamp = TIMESTAMP.matcher(body);
        EXITS.add(body);
        System.out.println("LogExit " + url.group(1).replace("\\/", "/")
                + (timestamp.find() ? " at " + Instant.ofEpochMilli(Long.parseLong(timestamp.group(1))) : ""));
        return obj();
    }

    // Places and geometry

    Place byCanonical(String name) {
        if (name == null) return null;
        String wanted = name.trim().replace(' ', '-');
        return places.stream().filter(p -> p.canonicalName().equalsIgnoreCase(wanted)).findFirst().orElse(null);
    }

    Place byIata(String code) {
        return code == null ? null : places.stream().filter(p -> p.iata().equalsIgnoreCase(code.trim())).findFirst().orElse(null);
    }

    /** By canonical name, failing that the nearest place within 50 km of "lat,lng". */
    Place resolve(String name, String pos) {
        Place byName = byCanonical(name);
        if (byName != null || pos == null) return byName;
        double[] p = position(pos);
        return nearest(p[0], p[1], 50, x -> true);
    }

    Place nearest(double lat, double lng, double maxKm, Predicate<Place> filter) {
        Place best = null;
        double bestKm = maxKm;
        for (Place p : places) {
            double d = km(lat, lng, p.lat(), p.lng());
            if (filter.test(p) && d <= bestKm) {
                best = p;
                bestKm = d;
            }
        }
        return best;
    }

    /** The place itself when it has an airport, else the nearest airport within 100 km. */
    Place airportFor(Place p) {
        return !p.iata().isEmpty() ? p : nearest(p.lat(), p.lng(), 100, x -> !x.iata().isEmpty());
    }

    /** The city a station or airport belongs to (nearest city within 50 km), else the place itself. */
    Place cityOf(Place p) {
        if (p.kind().equals("city")) return p;
        Place city = nearest(p.lat(), p.lng(), 50, x -> x.kind().equals("city"));
        return city != null ? city : p;
    }

    static double km(Place a, Place b) { return km(a.lat(), a.lng(), b.lat(), b.lng()); }

    /** Great-circle distance (haversine). */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0088 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Google's encoded polyline format (precision 1e5) of lat,lng pairs. */
    static String polyline(double... latLngs) {
        StringBuilder out = new StringBuilder();
        long previousLat = 0, previousLng = 0;
        for (int i = 0; i + 1 < latLngs.length; i += 2) {
            long lat = Math.round(latLngs[i] * 1e5), lng = Math.round(latLngs[i + 1] * 1e5);
            encodeSigned(out, lat - previousLat);
            encodeSigned(out, lng - previousLng);
            previousLat = lat;
            previousLng = lng;
        }
        return out.toString();
    }

    private static void encodeSigned(StringBuilder out, long value) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    // Parameters, money

    static double[] position(String pos) {
        String[] f = pos.split(",");
        try {
            if (f.length != 2) throw new NumberFormatException();
            double lat = Double.parseDouble(f[0].trim()), lng = Double.parseDouble(f[1].trim());
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new NumberFormatException();
            return new double[] {lat, lng};
        } catch (NumberFormatException e) {
            throw new ApiError(400, "position is not \"lat,lng\": " + pos);
        }
    }

    static LocalDate date(String value, LocalDate fallback) {
        try {
            return value == null ? fallback : LocalDate.parse(value);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "date is not yyyy-MM-dd: " + value);
        }
    }

    static int integer(String value, String name) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, name + " is not a number: " + value);
        }
    }

    private static String describe(String name, String pos) {
        return name != null ? "'" + name + "'" + (pos != null ? " (" + pos + ")" : "") : pos != null ? "near " + pos : "(none given)";
    }

    static String currency(String code) {
        String c = code == null ? "USD" : code.toUpperCase(Locale.ROOT);
        return USD_RATES.containsKey(c) ? c : "USD";
    }

    static double convert(double usd, String currency) {
        double value = usd * USD_RATES.get(currency);
        return currency.equals("JPY") ? Math.round(value) : Math.round(value * 100) / 100.0;
    }

    static Object price(double usd, String currency) {
        return obj("currencyCode", currency, "price", convert(usd, currency),
                "priceLow", convert(usd * 0.8, currency), "priceHigh", convert(usd * 1.4, currency));
    }

    // JSON writing

    /** An ordered JSON object from name/value pairs; null values are left out. */
    static Map<String, Object> obj(Object... namesAndValues) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) result.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return result;
    }

    static String json(Object value) {
        StringBuilder out = new StringBuilder();
        write(out, value);
        return out.toString();
    }

    private static void write(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof String s) {
            quote(out, s);
        } else if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            if (!Double.isFinite(d)) throw new IllegalArgumentException("not a JSON number: " + d);
            out.append(d);
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof Map<?, ?> map) {
            out.append('{');
            String separator = "";
            for (Map.Entry<?, ?> e : map.entrySet()) {
                out.append(separator);
                quote(out, String.valueOf(e.getKey()));
                out.append(':');
                write(out, e.getValue());
                separator = ",";
            }
            out.append('}');
        } else if (value instanceof Collection<?> list) {
            out.append('[');
            String separator = "";
            for (Object item : list) {
                out.append(separator);
                write(out, item);
                separator = ",";
            }
            out.append(']');
        } else {
            throw new IllegalArgumentException("cannot write " + value.getClass() + " as JSON");
        }
    }

    private static void quote(StringBuilder out, String s) {
        out.append('"');
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20 || c == '\u2028' || c == '\u2029') out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        out.append('"');
    }
}
