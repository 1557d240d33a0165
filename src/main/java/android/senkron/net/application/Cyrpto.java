/*
 * Encrypts text into Base64 strings and decrypts such strings back, deriving a DESede key from a
 * key string through MD5. The one-argument overloads of _encrypt and _decrypt take that key string
 * from Functions.getBES(). _encrypt swallows any failure and returns null, while _decrypt passes
 * failures to the caller. md5 turns a string's MD5 digest into hex text, which _decrypt uses to
 * build its key.
 */
package android.senkron.net.application;

import android.senkron.UIHelper.Functions;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class Cyrpto {
    Cipher ecipher;

    Cipher dcipher;

    // 8-byte Salt
    byte[] salt = {
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
    };

    // Iteration count
    int iterationCount = 19;

    public String _encrypt(String plainText) throws Exception {
        return _encrypt(plainText, Functions.getBES());
    }

    public String _encrypt(String plainText, String scrkey) throws Exception {
        // Stays null when any step below throws, so callers get null rather than an exception.
        String encoded = null;
        try {
            // The key material is the raw 16-byte MD5 digest of the key string's UTF-8 bytes.
            byte[] keyAsBytes = MessageDigest.getInstance("md5").digest(scrkey.getBytes("UTF8"));
            SecretKeySpec key = new SecretKeySpec(keyAsBytes, "DESede");
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte[] encodedBytes = cipher.doFinal(plainText.getBytes("UTF8"));
            encoded = new String(Base64.encodeBase64(encodedBytes));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encoded;
    }

    public String _decrypt(String encrypted) throws Exception {
        return _decrypt(encrypted, Functions.getBES());
    }

    public String _decrypt(String textoCriptografado, String scrkey) throws Exception {
        try {
            // Here the key bytes are the characters of md5's hex text in the platform charset, not
            // the raw digest.
            SecretKeySpec key = new SecretKeySpec((md5(scrkey)).getBytes(), "DESede");
            IvParameterSpec iv = new IvParameterSpec("0123456789123456".getBytes());
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] decodedBytes = cipher.doFinal(new Base64().decode(textoCriptografado.getBytes()));
            return new String(decodedBytes, "UTF8");
        } catch (Exception e) {
            // Unlike _encrypt, failures reach the caller.
            throw e;
        }
    }

    public static String md5(String s) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(s.getBytes());
        byte messageDigest[] = digest.digest();

        // Signum 1 keeps the value positive. toString(16) drops leading zeros, so a digest
        // starting 0x0A 0x1F gives text starting "a1f", and the result can be shorter than 32
        // characters.
        BigInteger number = new BigInteger(1, messageDigest);
        return number.toString(16);
    }
}
