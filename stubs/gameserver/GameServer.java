// Stands in for the game server that utils/TransportDriver.java talks to at game-server.example:5485
// (build/hosts points that name at 127.0.0.1). One JSON request per TCP connection; each message is a
// 10-byte length prefix (one digit value 0-9 per byte, most significant first) then UTF-8 JSON whose
// keys are the field names of model/DataClass.java. It answers from its own data file,
// game-server-data.json beside this class, and from the request: 21 (a new guest), 502 (sync),
// 175 (omens) and 65 (a rating, which it records).
package gameserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class GameServer implements Closeable {

    public static final int PORT = 5485;
    private static final int PREFIX = 10;

    private final JSONObject data;
    private final ServerSocket serverSocket;
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final List<Integer> requestCodes = Collections.synchronizedList(new ArrayList<>());
    private final List<JSONObject> ratings = Collections.synchronizedList(new ArrayList<>());

    private GameServer(JSONObject data, int port) throws IOException {
        this.data = data;
        for (Object o : array("users")) {
            JSONObject user = (JSONObject) o;
            users.put(user.getString("uuid"), user);
        }
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread acceptor = new Thread(this::acceptLoop, "game-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts the server on 127.0.0.1:5485 with its own data file. */
    public static GameServer start() throws IOException {
        return start(loadData());
    }

    /** Starts the server on 127.0.0.1:5485 with the given data (same form as the data file). */
    public static GameServer start(JSONObject data) throws IOException {
        return new GameServer(data, PORT);
    }

    /** Reads game-server-data.json from beside this class. */
    public static JSONObject loadData() throws IOException {
        try (InputStream in = GameServer.class.getResourceAsStream("game-server-data.json")) {
            if (in == null) throw new IOException("game-server-data.json not found");
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The request codes received, in order. */
    public List<Integer> requestCodes() {
        synchronized (requestCodes) {
            return new ArrayList<>(requestCodes);
        }
    }

    /** The ratings received with request 65: rateData objects {uuid, rate, message}. */
    public List<JSONObject> ratings() {
        synchronized (ratings) {
            return new ArrayList<>(ratings);
        }
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), "game-server-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!serverSocket.isClosed()) e.printStackTrace();
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(10_000);
            JSONObject request = JSON.parseObject(read(s.getInputStream()));
            JSONObject reply = answer(request);
            write(s.getOutputStream(), reply.toJSONString());
        } catch (Exception e) {
            System.err.println("game-server: " + e);
        }
    }

    JSONObject answer(JSONObject request) {
        int code = request.getIntValue("requestCode");
        requestCodes.add(code);
        System.out.println("game-server: request " + code);
        switch (code) {
            case 21: return joinGuest();
            case 502: return sync(request);
            case 175: return omens();
            case 65: return rate(request);
            default:
                JSONObject reply = new JSONObject();
                reply.put("isSuccessful", false);
                return reply;
        }
    }

    /** 21: registers a new guest and returns its uuid and username. */
    private JSONObject joinGuest() {
        String uuid = UUID.randomUUID().toString();
        JSONObject user = new JSONObject();
        user.put("uuid", uuid);
        user.put("username", data.getString("guestNamePrefix") + (users.size() + 1));
        user.put("coin", 0);
        users.put(uuid, user);

        JSONObject userData = new JSONObject();
        userData.put("isSuccessful", true);
        userData.put("uuid", uuid);
        userData.put("username", user.getString("username"));
        JSONObject reply = new JSONObject();
        reply.put("requestCode", 21);
        reply.put("userData", userData);
        return reply;
    }

    /** 502: the user, categories, news, content beyond the client's totals, banners, settings and update. */
    private JSONObject sync(JSONObject request) {
        JSONObject reply = new JSONObject();
        reply.put("requestCode", 502);

        JSONObject requestUser = request.getJSONObject("userData");
        JSONObject user = requestUser == null ? null : users.get(String.valueOf(requestUser.getString("uuid")));
        JSONObject userData = new JSONObject();
        if (user != null) {
            userData.put("isSuccessful", true);
            userData.put("uuid", user.getString("uuid"));
            userData.put("username", user.getString("username"));
            userData.put("coin", user.getIntValue("coin"));
        } else {
            userData.put("isSuccessful", false);
            userData.put("failure", true);
        }
        reply.put("userData", userData);

        reply.put("categoryListData", success());
        reply.put("categoryListDataList", array("categories"));
        reply.put("newsData", success());
        reply.put("newsList", array("news"));

        JSONArray adabazi = beyond(array("contentAdabazi"), request.getIntValue("totalAdabaziContent"));
        JSONArray boom = beyond(array("contentBoom"), request.getIntValue("totalBoomContent"));
        JSONArray song = beyond(array("contentSong"), request.getIntValue("totalSongContent"));
        JSONObject contentData = new JSONObject();
        contentData.put("isAdabaziAvailable", !adabazi.isEmpty());
        contentData.put("isBoomAvailable", !boom.isEmpty());
        contentData.put("isSongAvailable", !song.isEmpty());
        reply.put("contentData", contentData);
        reply.put("contentAdabaziList", adabazi);
        reply.put("contentBoomList", boom);
        reply.put("contentSongList", song);

        reply.put("bannerList", array("banners"));
        reply.putAll(data.getJSONObject("settings"));

        JSONObject update = data.getJSONObject("update");
        if (update != null && update.getIntValue("versionCode") > request.getIntValue("appVersion")) {
            JSONObject updateData = new JSONObject();
            updateData.putAll(update);
            updateData.put("isSuccessful", true);
            reply.put("updateData", updateData);
        }
        return reply;
    }

    /** 175: the omens. */
    private JSONObject omens() {
        JSONObject reply = new JSONObject();
        reply.put("requestCode", 175);
        reply.put("omenList", array("omens"));
        return reply;
    }

    /** 65: records the rating. */
    private JSONObject rate(JSONObject request) {
        JSONObject rateData = request.getJSONObject("rateData");
        JSONObject reply = new JSONObject();
        reply.put("requestCode", 65);
        if (rateData == null) {
            reply.put("isSuccessful", false);
            return reply;
        }
        ratings.add(rateData);
        System.out.println("game-server: rating " + rateData.toJSONString());
        reply.put("isSuccessful", true);
        return reply;
    }

    /** The items of a list after the first {@code total}, by ascending id: what the client lacks. */
    private static JSONArray beyond(JSONArray all, int total) {
        List<JSONObject> items = new ArrayList<>();
        for (Object o : all) items.add((JSONObject) o);
        items.sort((a, b) -> Long.compare(a.getLongValue("id"), b.getLongValue("id")));
        JSONArray rest = new JSONArray();
        for (int i = Math.max(total, 0); i < items.size(); i++) rest.add(items.get(i));
        return rest;
    }

    private JSONArray array(String key) {
        JSONArray a = data.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    private static JSONObject success() {
        JSONObject o = new JSONObject();
        o.put("isSuccessful", true);
        return o;
    }

    private static String read(InputStream in) throws IOException {
        byte[] prefix = in.readNBytes(PREFIX);
        if (prefix.length < PREFIX) throw new IOException("EOF");
        int size = 0;
        for (byte b : prefix) size = size * 10 + b;
        if (size < 0 || size > 10 * 1024 * 1024) throw new IOException("DamagedData");
        byte[] body = in.readNBytes(size);
        if (body.length < size) throw new IOException("EOF");
        return new String(body, StandardCharsets.UTF_8);
    }

    private static void write(OutputStream out, String message) throws IOException {
        byte[] body = message.getBytes(StandardCharsets.UTF_8);
        byte[] prefix = new byte[PREFIX];
        for (int i = PREFIX - 1, len = body.length; i >= 0; i--, len /= 10) prefix[i] = (byte) (len % 10);
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(prefix);
        frame.write(body);
        out.write(frame.toByteArray());
        out.flush();
    }
}
