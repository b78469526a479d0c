// Stands in for the watch's air format, the bytes the native codec and the watch firmware exchange.
package standin.watch;

import java.nio.ByteBuffer;

/**
 * One packet: kind (1 number, 2 data), the event type, an error code, then a 4-byte number or
 * the data bytes.
 */
final class Frame {
    static final int NUMBER = 1;
    static final int DATA = 2;

    final int kind;
    final int type;
    final int error;
    final int value;
    final byte[] data;

    private Frame(int kind, int type, int error, int value, byte[] data) {
        this.kind = kind;
        this.type = type;
        this.error = error;
        this.value = value;
        this.data = data;
    }

    static byte[] number(int type, int error, int value) {
        return ByteBuffer.allocate(8).put((byte) NUMBER).putShort((short) type).put((byte) error).putInt(value).array();
    }

    static byte[] data(int type, int error, byte[] data) {
        return ByteBuffer.allocate(4 + data.length).put((byte) DATA).putShort((short) type).put((byte) error).put(data).array();
    }

    static Frame parse(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        int kind = buffer.get();
        int type = buffer.getShort() & 0xFFFF;
        int error = buffer.get();
        if (kind == NUMBER) {
            return new Frame(kind, type, error, buffer.getInt(), null);
        }
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        return new Frame(kind, type, error, 0, data);
    }
}
