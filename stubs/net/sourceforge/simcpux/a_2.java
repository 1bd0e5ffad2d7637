// Stand-in for the WeChat sample helper the app calls by its shrunk name (not served by any
// registry): derives the request "key" header and the SMS token from the text the caller builds,
// as the hex MD5 digest of that text. It holds no secret of its own.
package net.sourceforge.simcpux;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class a_2 {
    /** Hex MD5 of text (lower case). */
    public static String a(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Same digest, used for the SMS code token. */
    public static String b(String text) {
        return a(text);
    }
}
