package app.proxy.route;

import com.dortera.libs.netx.DNS$Type;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Pattern;

/**
 * The DNS wire format used by the NetX resolver: one recursive question for A or AAAA records, and
 * the addresses of the answer.
 */
public final class DnsPacket {
    private static final Pattern IPV4_LITERAL = Pattern.compile("^[0-9]{1,3}(\\.[0-9]{1,3}){3}$");

    private DnsPacket() {
    }

    /**
     * Answers hosts that need no lookup: an IP literal of the asked family is returned as is, one
     * of the other family gives null (no address of that family). Any other host throws, which
     * means "not in the static table".
     */
    public static InetAddress[] resolveStatic(String host, DNS$Type type) throws IOException {
        boolean v4 = IPV4_LITERAL.matcher(host).matches();
        boolean v6 = !v4 && host.indexOf(':') >= 0;
        if (!v4 && !v6) {
            throw new IOException("no static entry for " + host);
        }
        InetAddress address = InetAddress.getByName(host);
        boolean match = type == DNS$Type.IPv6 ? address instanceof Inet6Address : address instanceof Inet4Address;
        return match ? new InetAddress[]{address} : null;
    }

    /**
     * Clears the buffer and writes a query for host, ready to be sent (position 0, limit at its
     * end).
     */
    public static void writeQuery(ByteBuffer buffer, String host, DNS$Type type) {
        buffer.clear();
        buffer.putShort((short) ThreadLocalRandom.current().nextInt(0x10000));
        // flags: standard query, recursion desired
        buffer.putShort((short) 0x0100);
        buffer.putShort((short) 1);
        buffer.putShort((short) 0);
        buffer.putShort((short) 0);
        buffer.putShort((short) 0);
        String name = host.endsWith(".") ? host.substring(0, host.length() - 1) : host;
        for (String label : name.split("\\.")) {
            byte[] bytes = label.getBytes();
            if (bytes.length == 0 || bytes.length > 63) {
                throw new IllegalArgumentException("bad host name " + host);
            }
            buffer.put((byte) bytes.length);
            buffer.put(bytes);
        }
        buffer.put((byte) 0);
        buffer.putShort((short) (type == DNS$Type.IPv6 ? 28 : 1));
        // class IN
        buffer.putShort((short) 1);
        buffer.flip();
    }

    /**
     * Reads a response from the buffer's position and returns the A and AAAA addresses it
     * answers, in order. A name error gives an empty array; any other error code, a truncated
     * reply or a question for another name throws.
     */
    public static InetAddress[] readAnswers(ByteBuffer buffer, String host) throws IOException {
        int start = buffer.position();
        buffer.getShort();
        int flags = buffer.getShort() & 0xffff;
        int questions = buffer.getShort() & 0xffff;
        int answers = buffer.getShort() & 0xffff;
        buffer.getShort();
        buffer.getShort();
        if ((flags & 0x8000) == 0) {
            throw new IOException("not a dns response");
        }
        int rcode = flags & 0xf;
        if (rcode == 3) {
            return new InetAddress[0];
        }
        if (rcode != 0) {
            throw new IOException("dns error " + rcode);
        }
        if ((flags & 0x0200) != 0) {
            throw new IOException("dns response truncated");
        }
        for (int i = 0; i < questions; i++) {
            String name = readName(buffer, start);
            if (i == 0 && !name.equalsIgnoreCase(host.endsWith(".") ? host.substring(0, host.length() - 1) : host)) {
                throw new IOException("dns response for another name: " + name);
            }
            buffer.getShort();
            buffer.getShort();
        }
        ArrayList<InetAddress> result = new ArrayList<>();
        for (int i = 0; i < answers; i++) {
            readName(buffer, start);
            int type = buffer.getShort() & 0xffff;
            int klass = buffer.getShort() & 0xffff;
            buffer.getInt();
            int length = buffer.getShort() & 0xffff;
            if ((type == 1 && length == 4 || type == 28 && length == 16) && klass == 1) {
                byte[] address = new byte[length];
                buffer.get(address);
                result.add(InetAddress.getByAddress(host, address));
            } else {
                buffer.position(buffer.position() + length);
            }
        }
        return result.toArray(new InetAddress[0]);
    }

    private static String readName(ByteBuffer buffer, int start) throws IOException {
        StringBuilder name = new StringBuilder();
        int position = -1;
        int jumps = 0;
        while (true) {
            int length = buffer.get() & 0xff;
            if (length == 0) {
                break;
            }
            if ((length & 0xc0) == 0xc0) {
                // compression pointer: the rest of the name is elsewhere in the message
                int offset = ((length & 0x3f) << 8) | (buffer.get() & 0xff);
                if (position < 0) {
                    position = buffer.position();
                }
                if (++jumps > 32) {
                    throw new IOException("dns name loop");
                }
                buffer.position(start + offset);
                continue;
            }
            byte[] label = new byte[length];
            buffer.get(label);
            if (name.length() > 0) {
                name.append('.');
            }
            name.append(new String(label));
        }
        if (position >= 0) {
            buffer.position(position);
        }
        return name.toString().toLowerCase(Locale.ROOT);
    }
}
