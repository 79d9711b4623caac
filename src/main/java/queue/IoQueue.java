package queue;

import java.util.ArrayDeque;

/**
 * Pool of transfer buffers shared by the running downloads of the SpeedRun service, so each
 * chunk copy reuses a buffer instead of allocating one. At most capacity buffers are kept.
 */
public final class IoQueue {
    public static final int BUFFER_SIZE = 64 * 1024;

    public final int capacity;
    private final ArrayDeque<byte[]> buffers = new ArrayDeque<>();

    public IoQueue(int capacity) {
        this.capacity = capacity;
    }

    public byte[] take() {
        synchronized (buffers) {
            byte[] buffer = buffers.poll();
            return buffer != null ? buffer : new byte[BUFFER_SIZE];
        }
    }

    public void give(byte[] buffer) {
        synchronized (buffers) {
            if (buffers.size() < capacity) {
                buffers.push(buffer);
            }
        }
    }
}
