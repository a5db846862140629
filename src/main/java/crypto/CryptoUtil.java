/*
 * Seals strings with AES-GCM and opens them again. encrypt and decrypt both go through the private
 * cipher helper, which hashes the key string with SHA-256 into a 32-byte AES key on every call.
 * The text layout is unwrapped Base64 of the 12-byte IV, then the ciphertext with its 16-byte tag,
 * and decrypt splits it back in that order.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM under a key derived (SHA-256) from a key string. The text is Base64 of a random IV and
 * the sealed bytes; a wrong key or text that is not this output fails to decrypt and throws.
 */
public final class CryptoUtil {
    private static final String DEFAULT_KEY = "com.b1413.cele/secure-store";
    private static final int IV_BYTES = 12;
    private static final int TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtil() {
    }

    public static String defaultKey() {
        return DEFAULT_KEY;
    }

    public static String encrypt(String key, String plain) throws GeneralSecurityException {
        byte[] iv = new byte[IV_BYTES];
        // A fresh random IV per call means the same plain text and key give a different text each
        // time. GCM needs an IV that is never reused under one key.
        RANDOM.nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // For plain "v": sealed is 1 + 16 tag bytes, out is 12 + 17 = 29 bytes, and the Base64
        // text is 40 characters.
        byte[] out = Arrays.copyOf(iv, IV_BYTES + sealed.length);
        System.arraycopy(sealed, 0, out, IV_BYTES, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String text) throws GeneralSecurityException {
        // Text that is not Base64 makes decode throw IllegalArgumentException rather than a
        // GeneralSecurityException.
        byte[] data = Base64.decode(text, Base64.NO_WRAP);
        // Only input shorter than the IV is caught here. Data of 12 to 27 bytes, too short to hold
        // a tag, is left for doFinal to reject.
        if (data.length < IV_BYTES) {
            throw new GeneralSecurityException("Not an encrypted text");
        }
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(data, IV_BYTES));
        return new String(cipher.doFinal(data, IV_BYTES, data.length - IV_BYTES), StandardCharsets.UTF_8);
    }

    /**
     * A new Cipher is built for every call, so no cipher state is shared; only the SecureRandom is
     * shared across calls.
     */
    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(TAG_BITS, iv));
        return cipher;
    }
}
