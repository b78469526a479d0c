package com.vallelia.ble.common;

import java.nio.charset.Charset;

/**
 * Text and byte conversions at the native codec boundary. JSON commands go down as C strings
 * (UTF-8 bytes ended by one 0 byte); plain text fields (names, numbers, message bodies) go down
 * as bare UTF-8 bytes.
 */
public class ByteDataConvertUtil {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * JSON text as a C string: its UTF-8 bytes followed by a terminating 0 byte.
     */
    public static byte[] getJsonByte(String json) {
        byte[] text = json.getBytes(UTF_8);
        byte[] bytes = new byte[text.length + 1];
        System.arraycopy(text, 0, bytes, 0, text.length);
        return bytes;
    }

    /**
     * Bare UTF-8 bytes of the text, no terminator.
     */
    public static byte[] stringToByte(String text) {
        return text.getBytes(UTF_8);
    }

    /**
     * Reads UTF-8 text up to the first 0 byte, or to the end when there is none, so both forms
     * above read back to the text they were made from.
     */
    public static String bytetoString(byte[] bytes) {
        int length = 0;
        while (length < bytes.length && bytes[length] != 0) {
            length++;
        }
        return new String(bytes, 0, length, UTF_8);
    }
}
