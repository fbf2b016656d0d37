package app.net.transport.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/**
 * Encrypts request payloads with the cipher described in {@link CryptoUtil}, whose
 * {@code decrypt} undoes it.
 */
public final class Encryptor {
    private Encryptor() {
    }

    public static String encrypt(String plainText, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(CryptoUtil.TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, CryptoUtil.keyFor(key));
        // PKCS5 pads to 16-byte blocks, e.g. 20 bytes of text become 32.
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // Without padding, 32 bytes encode to 43 characters.
        return Base64.encodeToString(encrypted, CryptoUtil.BASE64_FLAGS);
    }
}
