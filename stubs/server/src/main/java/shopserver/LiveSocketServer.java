// Stands in for the live room's chat socket server (the websocketUrl a live session hands out):
// a plain WebSocket (RFC 6455) server over java.net sockets on 127.0.0.1. A client joins room R
// at ws://127.0.0.1:PORT/live/R?userId=..&userName=..&isAnchor=..; it relays each barrage and
// like a viewer sends to everyone in the room, answers the heartbeat ping, pushes the room's
// counts and recommended goods on join, and relays the room's anchor commands (commodity, pause,
// continue, close, action). It also serves GET /media/NAME (the stream and replay URLs).
package shopserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class LiveSocketServer {

    /** What the room's state holder does with joins and anchor commands. */
    interface Rooms {
        /** A client joined: the messages (JSON text) sent to it first. */
        List<String> onJoin(String roomNo, Conn conn);

        void onLeave(String roomNo, Conn conn);

        /** The anchor of the room, by user id, or null for a room that does not exist. */
        String anchorOf(String roomNo);

        /** An anchor command received; true when it is to be relayed to the room. */
        boolean onAnchorCommand(String roomNo, String type, String message);
    }

    static final class Conn {
        final Socket socket;
        final String roomNo;
        final String userId;
        final String userName;
        final boolean anchor;
        private final OutputStream out;

        Conn(Socket socket, String roomNo, String userId, String userName, boolean anchor) throws IOException {
            this.socket = socket;
            this.roomNo = roomNo;
            this.userId = userId;
            this.userName = userName;
            this.anchor = anchor;
            this.out = socket.getOutputStream();
        }

        /** Sends one unmasked frame; a broken socket is closed and left to its reader. */
        synchronized void send(int opcode, byte[] payload) {
            try {
                ByteArrayOutputStream f = new ByteArrayOutputStream();
                f.write(0x80 | opcode);
                if (payload.length < 126) {
                    f.write(payload.length);
                } else if (payload.length < 65536) {
                    f.write(126);
                    f.write(payload.length >> 8);
                    f.write(payload.length & 0xff);
                } else {
                    f.write(127);
                    for (int i = 7; i >= 0; i--) {
                        f.write((int) (((long) payload.length >> (8 * i)) & 0xff));
                    }
                }
                f.write(payload);
                out.write(f.toByteArray());
                out.flush();
            } catch (IOException e) {
                closeQuietly(socket);
            }
        }

        void sendText(String text) {
            send(0x1, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket server;
    private final Rooms rooms;
    private final Map<String, List<Conn>> members = new ConcurrentHashMap<>();

    LiveSocketServer(Rooms rooms) throws IOException {
        this.rooms = rooms;
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "live-socket-accept");
        t.setDaemon(true);
        t.start();
    }

    /** host:port it listens on. */
    String hostPort() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    /** Sends a {"type":..,"message":..} frame to every client of the room. */
    void broadcast(String roomNo, String type, String message) {
        String text = message(type, message);
        for (Conn c : members.getOrDefault(roomNo, new ArrayList<>())) {
            c.sendText(text);
        }
    }

    int count(String roomNo) {
        return members.getOrDefault(roomNo, new ArrayList<>()).size();
    }

    static String message(String type, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("message", message);
        return o.toString();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "live-socket");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        Conn conn = null;
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            String requestLine = readLine(in);
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int i = line.indexOf(':');
                if (i > 0) {
                    headers.put(line.substring(0, i).trim().toLowerCase(), line.substring(i + 1).trim());
                }
            }
            String[] parts = requestLine.split(" ");
            String target = parts.length > 1 ? parts[1] : "/";
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            Map<String, String> query = parseQuery(target.contains("?") ? target.substring(target.indexOf('?') + 1) : "");
            String key = headers.get("sec-websocket-key");
            // Only the Sec-WebSocket-Key and Upgrade headers decide the handshake here. The
            // request method and Sec-WebSocket-Version are never checked. RFC 6455, by contrast,
            // requires a GET and version 13, and a server must refuse other versions with an error
            // status such as 426.
            if (key == null || !"websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                serveMedia(s, path);
                return;
            }
            String roomNo = path.startsWith("/live/") ? path.substring("/live/".length()) : "";
            String anchorId = rooms.anchorOf(roomNo);
            if (anchorId == null) {
                plain(s, "404 Not Found", "text/plain", "no such room".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String userId = query.getOrDefault("userId", "");
            boolean anchor = "true".equals(query.get("isAnchor")) && anchorId.equals(userId);
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.US_ASCII)));
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            conn = new Conn(s, roomNo, userId, query.getOrDefault("userName", ""), anchor);
            members.computeIfAbsent(roomNo, r -> new CopyOnWriteArrayList<>()).add(conn);
            ShopServer.log("live socket: " + (anchor ? "anchor " : "viewer ") + userId + " joined room " + roomNo);
            for (String m : rooms.onJoin(roomNo, conn)) {
                conn.sendText(m);
            }
            readFrames(in, conn);
        } catch (Exception e) {
            // the client went away or spoke no WebSocket: the connection ends
        } finally {
            if (conn != null) {
                List<Conn> list = members.get(conn.roomNo);
                if (list != null) {
                    list.remove(conn);
                }
                rooms.onLeave(conn.roomNo, conn);
                ShopServer.log("live socket: " + conn.userId + " left room " + conn.roomNo);
            }
            closeQuietly(s);
        }
    }

    private void readFrames(DataInputStream in, Conn conn) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        while (true) {
            int b0 = in.readUnsignedByte();
            int b1 = in.readUnsignedByte();
            boolean fin = (b0 & 0x80) != 0;
            // The three RSV bits of b0 are ignored here. RFC 6455 instead has the server fail the
            // connection when any of them is set and no extension was negotiated.
            int opcode = b0 & 0x0f;
            long len = b1 & 0x7f;
            if (len == 126) {
                len = in.readUnsignedShort();
            } else if (len == 127) {
                len = in.readLong();
            }
            byte[] mask = new byte[4];
            // Unmasked client frames are read like masked ones in this stub. Under RFC 6455, a
            // server must close the connection when a client frame arrives without a mask.
            boolean masked = (b1 & 0x80) != 0;
            if (masked) {
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) len];
            in.readFully(payload);
            if (masked) {
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
            }
            if (opcode == 0x8) {
                conn.send(0x8, payload.length >= 2 ? new byte[]{payload[0], payload[1]} : new byte[0]);
                return;
            } else if (opcode == 0x9) {
                conn.send(0xA, payload);
            } else if (opcode == 0x1 || opcode == 0x0) {
                text.write(payload);
                if (fin) {
                    // The assembled text is decoded without UTF-8 validation, so malformed bytes
                    // become U+FFFD replacement characters. RFC 6455 instead makes an endpoint
                    // fail the connection on invalid UTF-8 in a text message.
                    onText(conn, new String(text.toByteArray(), StandardCharsets.UTF_8));
                    text.reset();
                }
            }
        }
    }

    private void onText(Conn conn, String text) {
        String type;
        String message;
        try {
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            type = o.has("type") && !o.get("type").isJsonNull() ? o.get("type").getAsString() : "";
            message = o.has("message") && !o.get("message").isJsonNull() ? o.get("message").getAsString() : "";
        } catch (RuntimeException e) {
            return;
        }
        ShopServer.log("live socket: room " + conn.roomNo + " <- " + conn.userId + " " + text);
        switch (type) {
            case "ping":
                conn.sendText("{\"type\":\"pong\"}");
                break;
            case "barrage":
            case "thumbs":
                // The sender's name travels in front of the text, as the room's rows read it:
                // "<userName>:<text>", userName being "name\ufe4c\ufe34no\ufe4c".
                if (!message.isEmpty()) {
                    broadcast(conn.roomNo, type, conn.userName + ":" + message);
                }
                break;
            case "commodity":
            case "pause":
            case "continue":
            case "close":
            case "action":
                if (conn.anchor && rooms.onAnchorCommand(conn.roomNo, type, message)) {
                    broadcast(conn.roomNo, type, message);
                }
                break;
            default:
                break;
        }
    }

    private static void serveMedia(Socket s, String path) throws IOException {
        if (path.startsWith("/media/") && path.length() > "/media/".length()) {
            // A few bytes stand for the video: the player stand-in takes the URL and decodes nothing.
            byte[] body = ("media " + path.substring("/media/".length())).getBytes(StandardCharsets.UTF_8);
            plain(s, "200 OK", path.endsWith(".mp4") ? "video/mp4" : "video/x-flv", body);
        } else {
            plain(s, "404 Not Found", "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void plain(Socket s, String status, String type, byte[] body) throws IOException {
        OutputStream out = s.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != '\n') {
            if (c < 0) {
                throw new EOFException();
            }
            if (c != '\r') {
                b.write(c);
            }
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
