package backend;

/*
 * Stand-in for the public DNS resolvers the app's local proxy (NetX) asks, which can't be had
 * here: a resolver on port 53 (UDP and TCP) of a loopback address of this machine, chosen at random
 * so that several runs can share the machine. It answers A and AAAA questions for the names of its
 * own data file (stubs/backend/hosts.txt) and "no such name" for any other; it asks no other
 * server. start() puts its address in the "netx-dns" setting (system property remoteconfig.netx-dns)
 * that the proxy reads.
 */

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public final class DnsServer {
    private static final Map<String, InetAddress> hosts = new LinkedHashMap<>();
    private static InetAddress address;
    /** Questions answered, for tests: "name type". */
    public static final java.util.List<String> asked = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    private DnsServer() {
    }

    /**
     * Starts the resolver once and points the "netx-dns" setting at it; returns its address, or
     * null when port 53 can't be bound here.
     */
    public static synchronized InetAddress start() throws IOException {
        if (address == null) {
            for (String line : Files.readAllLines(new File("stubs/backend/hosts.txt").toPath())) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length == 2 && !fields[0].startsWith("#")) hosts.put(fields[0].toLowerCase(), InetAddress.getByName(fields[1]));
            }
            ThreadLocalRandom random = ThreadLocalRandom.current();
            InetAddress chosen = InetAddress.getByName("127.53." + random.nextInt(1, 255) + "." + random.nextInt(1, 255));
            DatagramSocket udp;
            ServerSocket tcp;
            try {
                udp = new DatagramSocket(new InetSocketAddress(chosen, 53));
                tcp = new ServerSocket(53, 50, chosen);
            } catch (IOException e) {
                // Port 53 needs root or a low net.ipv4.ip_unprivileged_port_start: without it the
                // setting stays as it is and the proxy finds no resolver.
                return null;
            }
            daemon("dns stand-in udp", () -> {
                byte[] buffer = new byte[4096];
                while (true) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    udp.receive(packet);
                    byte[] reply = answer(ByteBuffer.wrap(packet.getData(), 0, packet.getLength()));
                    udp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                }
            });
            daemon("dns stand-in tcp", () -> {
                while (true) {
                    Socket client = tcp.accept();
                    daemon("dns stand-in tcp client", () -> {
                        try (Socket socket = client) {
                            DataInputStream in = new DataInputStream(socket.getInputStream());
                            byte[] query = new byte[in.readUnsignedShort()];
                            in.readFully(query);
                            byte[] reply = answer(ByteBuffer.wrap(query));
                            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                            out.writeShort(reply.length);
                            out.write(reply);
                        }
                    });
                }
            });
            address = chosen;
        }
        System.setProperty("remoteconfig.netx-dns", address.getHostAddress() + ", ::1");
        return address;
    }

    private interface Loop {
        void run() throws IOException;
    }

    private static void daemon(String name, Loop loop) {
        Thread thread = new Thread(() -> {
            try {
                loop.run();
            } catch (IOException e) {
                // the peer went away; a closed socket ends the loop
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
    }

    /** The reply to one query: its id and question, and the answer from the data file. */
    static byte[] answer(ByteBuffer query) {
        int id = query.getShort() & 0xffff;
        int flags = query.getShort() & 0xffff;
        query.position(12);
        StringBuilder name = new StringBuilder();
        for (int length; (length = query.get() & 0xff) != 0; ) {
            byte[] label = new byte[length];
            query.get(label);
            name.append(name.length() > 0 ? "." : "").append(new String(label, StandardCharsets.US_ASCII));
        }
        int type = query.getShort() & 0xffff;
        query.getShort();
        int questionEnd = query.position();
        InetAddress found = hosts.get(name.toString().toLowerCase());
        boolean match = found != null && (type == 1 ? found.getAddress().length == 4 : type == 28 && found.getAddress().length == 16);
        asked.add(name + " " + type);
        ByteBuffer reply = ByteBuffer.allocate(questionEnd + 32);
        reply.putShort((short) id);
        // a response, recursion desired copied, recursion available; rcode 3 for an unknown name
        reply.putShort((short) (0x8080 | (flags & 0x0100) | (found == null ? 3 : 0)));
        reply.putShort((short) 1).putShort((short) (match ? 1 : 0)).putShort((short) 0).putShort((short) 0);
        reply.put(query.array(), query.arrayOffset() + 12, questionEnd - 12);
        if (match) {
            // the name as a pointer to the question, class IN, 60 s
            reply.putShort((short) 0xc00c).putShort((short) type).putShort((short) 1).putInt(60);
            reply.putShort((short) found.getAddress().length).put(found.getAddress());
        }
        byte[] out = new byte[reply.position()];
        reply.flip();
        reply.get(out);
        return out;
    }
}
