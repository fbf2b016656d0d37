package app.net.transport.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The transport's payload cipher: AES (ECB, PKCS5 padding) under the 16-byte MD5 of the key
 * string, so any key length works; cipher text is Base64, URL-safe, without wrapping or padding.
 * {@link #decrypt} is the exact inverse of {@link Encryptor#encrypt}.
 */
public final class CryptoUtil {
    /**
     * Shared with Encryptor; changing it makes text encrypted earlier unreadable.
     */
    static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private CryptoUtil() {
    }

    static SecretKeySpec keyFor(String key) throws Exception {
        // MD5 gives 16 bytes, so the key is AES-128 whatever the string's length.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(md5, "AES");
    }

    public static String decrypt(String cipherText, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keyFor(key));
        // Same flags as Encryptor; other flags would misread "-" and "_" or the missing padding.
        byte[] plain = cipher.doFinal(Base64.decode(cipherText, BASE64_FLAGS));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
