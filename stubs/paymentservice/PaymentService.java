// Stands in for the payment web service at https://inax.ir
// (DatabaseValue.PAYMENT_SERVICE_BASE_URL), which data/repository/payment/RemoteRepo.kt calls
// through data/remote/ApiService. build/hosts points inax.ir at a loopback address of its own; it
// listens there on 443 with TLS, its key and certificate coming from the JVM's key store
// (javax.net.ssl.keyStore: the stand-in certificate for inax.ir that the build makes and that tests
// also trust). It reads the form (or query) fields of each call, checks them as the service would
// (account, method, product, mobile number, operator, amount, package, bill and payment ids: a
// refused call gets a code other than 1) and answers from its own data: the internet packages per
// operator, the charge-code amounts per operator, and the bill's type and amount from its ids. An
// accepted order gets a transaction id and the address of an invoice page that it serves; it never
// reports a completed payment: every invoice stays unpaid.
package paymentservice;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLContext;

public final class PaymentService implements Closeable {

    public static final int PORT = 443;
    private static final String HOST = "https://inax.ir";

    /** Internet packages: id, operator, period, SIM type, name, amount (toman). */
    private static final String[][] PACKAGES = {
            {"106", "MCI", "daily", "credit", "همراه اول-۶ گیگابایت یک‌روزه", "12000"},
            {"101", "MCI", "daily", "credit", "همراه اول-۱ گیگابایت یک‌روزه", "5000"},
            {"102", "MCI", "daily", "credit", "همراه اول-۳ گیگابایت یک‌روزه", "9000"},
            {"103", "MCI", "weekly", "credit", "همراه اول-۵ گیگابایت هفت‌روزه", "19000"},
            {"104", "MCI", "monthly", "credit", "همراه اول-۲۰ گیگابایت سی‌روزه", "59000"},
            {"105", "MCI", "monthly", "permanent", "همراه اول-۲۵ گیگابایت سی‌روزه دائمی", "69000"},
            {"201", "MTN", "daily", "credit", "ایرانسل-۲ گیگابایت یک‌روزه", "7000"},
            {"202", "MTN", "weekly", "credit", "ایرانسل-۷ گیگابایت هفت‌روزه", "24000"},
            {"203", "MTN", "weekly", "permanent", "ایرانسل-۷ گیگابایت هفت‌روزه دائمی", "26000"},
            {"204", "MTN", "monthly", "credit", "ایرانسل-۳۰ گیگابایت سی‌روزه", "79000"},
            {"301", "RTL", "daily", "credit", "رایتل-۱ گیگابایت یک‌روزه", "4000"},
            {"302", "RTL", "monthly", "credit", "رایتل-۱۵ گیگابایت سی‌روزه", "45000"},
    };

    /** Charge-code amounts sold per operator (toman). */
    private static final Map<String, List<Integer>> PIN_AMOUNTS = Map.of(
            "MCI", List.of(1000, 2000, 5000, 10000, 20000),
            "MTN", List.of(1000, 2000, 5000, 10000, 20000, 50000),
            "RTL", List.of(2000, 5000, 10000, 20000));

    /** Bill types by the second-to-last digit of a bill id: English and Persian names. */
    private static final Map<Character, String[]> BILL_TYPES = Map.of(
            '1', new String[]{"water", "آب"},
            '2', new String[]{"electricity", "برق"},
            '3', new String[]{"gas", "گاز"},
            '4', new String[]{"phone", "تلفن ثابت"},
            '5', new String[]{"mobile", "تلفن همراه"},
            '6', new String[]{"municipality", "عوارض شهرداری"});

    private static final int MIN_TOPUP = 1000;
    private static final int MAX_TOPUP = 50000;

    private final String username;
    private final String password;
    private final HttpsServer server;
    private final Gson gson = new Gson();
    private final AtomicLong transIds = new AtomicLong(7_000_000);
    private final Map<Long, Map<String, String>> invoices = Collections.synchronizedMap(new LinkedHashMap<>());

    /** Starts serving the account given by username and password. */
    public PaymentService(String username, String password) throws IOException, GeneralSecurityException {
        this.username = username;
        this.password = password;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(URI.create(HOST).getHost()), PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", this::handle);
        server.start();
    }

    /** The invoices issued so far, in order: the fields of each order and its state. */
    public List<Map<String, String>> invoices() {
        synchronized (invoices) {
            return new ArrayList<>(invoices.values());
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/invoice/")) {
                invoicePage(exchange, path.substring("/invoice/".length()));
                return;
            }
            Map<String, String> fields = new LinkedHashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), fields);
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), fields);
            send(exchange, 200, "application/json", gson.toJson(answer(fields)));
        } finally {
            exchange.close();
        }
    }

    private static void parse(String form, Map<String, String> fields) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> answer(Map<String, String> f) {
        if (!username.equals(f.get("username")) || !password.equals(f.get("password")))
            return reply(-2, "invalid username or password");
        String method = f.getOrDefault("method", "");
        switch (method) {
            case "products":
                return products();
            case "check_bill": {
                String error = checkBill(f);
                if (error != null) return reply(-7, error);
                return bill(f.get("bill_id"), f.get("pay_id"));
            }
            case "invoice":
                return invoice(f);
            default:
                return reply(-1, "unknown method: " + method);
        }
    }

    private Map<String, Object> products() {
        Map<String, Map<String, Map<String, Map<String, Map<String, String>>>>> internet = new LinkedHashMap<>();
        for (String[] p : PACKAGES) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("id", p[0]);
            item.put("operator", p[1]);
            item.put("internet_type", p[2]);
            item.put("sim_type", p[3]);
            item.put("name", p[4]);
            item.put("title", p[4].substring(p[4].indexOf('-') + 1));
            item.put("amount", p[5]);
            internet.computeIfAbsent(p[1], k -> new LinkedHashMap<>())
                    .computeIfAbsent(p[2], k -> new LinkedHashMap<>())
                    .computeIfAbsent(p[3], k -> new LinkedHashMap<>())
                    .put(p[0], item);
        }
        Map<String, Object> reply = reply(1, "products");
        reply.put("products", Map.of("internet", internet));
        return reply;
    }

    private Map<String, Object> invoice(Map<String, String> f) {
        String product = f.getOrDefault("product", "");
        String mobile = f.getOrDefault("mobile", "");
        String operator = f.getOrDefault("operator", "");
        if (f.getOrDefault("order_id", "").isEmpty()) return reply(-1, "order_id is required");
        int amount;
        switch (product) {
            case "topup":
            case "pin": {
                if (!validMobile(mobile)) return reply(-3, "invalid mobile number");
                if (!PIN_AMOUNTS.containsKey(operator)) return reply(-4, "unknown operator: " + operator);
                amount = parseInt(f.get("amount"));
                if (product.equals("pin") ? !PIN_AMOUNTS.get(operator).contains(amount)
                        : amount < MIN_TOPUP || amount > MAX_TOPUP)
                    return reply(-5, "invalid amount");
                if (!Arrays.asList("normal", "amazing").contains(f.getOrDefault("charge_type", "")))
                    return reply(-5, "invalid charge_type");
                break;
            }
            case "internet": {
                if (!validMobile(mobile)) return reply(-3, "invalid mobile number");
                if (!PIN_AMOUNTS.containsKey(operator)) return reply(-4, "unknown operator: " + operator);
                String[] p = Arrays.stream(PACKAGES).filter(x -> x[0].equals(f.get("product_id"))).findFirst().orElse(null);
                if (p == null || !p[1].equals(operator) || !p[2].equals(f.get("internet_type")) || !p[3].equals(f.get("sim_type")))
                    return reply(-6, "unknown package for this operator");
                amount = parseInt(f.get("amount"));
                if (amount != Integer.parseInt(p[5])) return reply(-5, "invalid amount");
                break;
            }
            case "bill": {
                if (!mobile.isEmpty() && !validMobile(mobile)) return reply(-3, "invalid mobile number");
                String error = checkBill(f);
                if (error != null) return reply(-7, error);
                amount = (int) billAmount(f.get("pay_id"));
                break;
            }
            default:
                return reply(-6, "unknown product: " + product);
        }
        long transId = transIds.incrementAndGet();
        Map<String, String> order = new LinkedHashMap<>(f);
        order.remove("password");
        order.put("amount", String.valueOf(amount));
        order.put("trans_id", String.valueOf(transId));
        order.put("state", "unpaid");
        invoices.put(transId, order);
        Map<String, Object> reply = reply(1, "invoice created");
        reply.put("trans_id", transId);
        reply.put("amount", String.valueOf(amount));
        reply.put("url", HOST + "/invoice/" + transId);
        return reply;
    }

    /** A refusal reason for the bill and payment ids, or null if the service accepts them. */
    private static String checkBill(Map<String, String> f) {
        String billId = f.getOrDefault("bill_id", "");
        String payId = f.getOrDefault("pay_id", "");
        if (!billId.matches("\\d{6,13}")) return "invalid bill_id";
        if (!payId.matches("\\d{6,13}")) return "invalid pay_id";
        if (!BILL_TYPES.containsKey(billId.charAt(billId.length() - 2))) return "unknown bill type";
        if (billAmount(payId) <= 0) return "invalid pay_id";
        return null;
    }

    private Map<String, Object> bill(String billId, String payId) {
        String[] type = BILL_TYPES.get(billId.charAt(billId.length() - 2));
        Map<String, Object> reply = reply(1, "bill found");
        reply.put("amount", String.valueOf(billAmount(payId)));
        reply.put("type_en", type[0]);
        reply.put("type_fa", type[1]);
        reply.put("bill_type_fa", type[1]);
        return reply;
    }

    /** The amount (rial) a payment id carries: its digits before the last five, in thousands. */
    private static long billAmount(String payId) {
        return payId.length() <= 5 ? 0 : Long.parseLong(payId.substring(0, payId.length() - 5)) * 1000;
    }

    private static boolean validMobile(String mobile) {
        return mobile.matches("09\\d{9}");
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    private static Map<String, Object> reply(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    /** The invoice page: what is ordered and its state, which stays unpaid. */
    private void invoicePage(HttpExchange exchange, String id) throws IOException {
        Map<String, String> order = null;
        try {
            order = invoices.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (order == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "no such invoice");
            return;
        }
        send(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>Invoice " + id + "</h1><p>"
                + order.get("product") + ", " + order.get("amount") + "</p><p>State: unpaid</p></body></html>");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
