/*
 * Turns each byte into two upper-case hex digits, high nibble first.
 */
package ybad;

import java.nio.charset.StandardCharsets;

/**
 * Upper-case hexadecimal text of bytes, or of a string's UTF-8 bytes.
 */
public class HexEncoder {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    public static String encode(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The & 0xF drops the sign that >> carries into negative bytes: byte -1 shifts to -1,
            // masks to 15, and gives "FF".
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0xF];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0xF];
        }
        return new String(out);
    }

    public static String encode(String text) {
        return encode(text.getBytes(StandardCharsets.UTF_8));
    }
}
