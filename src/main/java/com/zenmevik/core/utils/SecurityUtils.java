/*
 * Holds one process-wide symmetric key and a pair of Cipher objects in static fields. initialize
 * either generates a random key with KeyGenerator or wraps key bytes from the caller, then builds
 * an encrypt cipher and a decrypt cipher from the algorithm name. encode and decode use those
 * ciphers and throw InitializationMissing until initialize has run, while encodeWithKey and
 * decodeWithKey build a one-off cipher from a given key. The public useBase64 flag applies to all
 * four. Most methods are synchronized on the class, so two threads never use the shared ciphers at
 * once.
 */
package com.zenmevik.core.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class SecurityUtils {
    private static SecretKey secretKey;
    private static KeyGeneratorAlgorithms mKeyGeneratorAlgorithms = KeyGeneratorAlgorithms.AES; // Default
    private static int keySize = 256;
    private static String seed = "SEED_PLACEHOLDER";
    private static KeyGenerator keyGenerator = null;
    private static Cipher encodeCipher = null;
    private static Cipher decodeCipher = null;
    /**
     * When true, adds a Base64 step to every encode and decode call; both sides of a matching pair
     * must see the same value.
     */
    public static boolean useBase64 = true;

    public static synchronized void initialize(KeyGeneratorAlgorithms kAlgo, Integer keysize) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
        mKeyGeneratorAlgorithms = kAlgo;
        // The JCA algorithm name selects both the key generator here and the ciphers below.
        keyGenerator = KeyGenerator.getInstance(kAlgo.getName());

        SecureRandom random = new SecureRandom();
        if (keysize == null) {
            // A null keysize means a 256-bit key.
            keyGenerator.init(256, random);
        } else {
            keySize = keysize;
            keyGenerator.init(keysize, random);
        }

        // Calling initialize again replaces the key and both ciphers, so data encoded under the
        // earlier key no longer decodes.
        secretKey = keyGenerator.generateKey();

        encodeCipher = Cipher.getInstance(kAlgo.getName());
        decodeCipher = Cipher.getInstance(kAlgo.getName());

        encodeCipher.init(Cipher.ENCRYPT_MODE, secretKey);
        decodeCipher.init(Cipher.DECRYPT_MODE, secretKey);
    }

    public static synchronized void initialize(KeyGeneratorAlgorithms kAlgo, Integer keysize, byte[] key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
        mKeyGeneratorAlgorithms = kAlgo;

        encodeCipher = Cipher.getInstance(kAlgo.getName());
        decodeCipher = Cipher.getInstance(kAlgo.getName());

        // The key bytes are used as given; their length must suit the algorithm (for AES, 16, 24
        // or 32 bytes) or init throws InvalidKeyException.
        secretKey = new SecretKeySpec(key, kAlgo.getName());

        encodeCipher.init(Cipher.ENCRYPT_MODE, secretKey);
        decodeCipher.init(Cipher.DECRYPT_MODE, secretKey);
    }

    public static synchronized byte[] encode(byte[] source) throws UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException, InitializationMissing, InvalidKeyException {
        if (encodeCipher == null || secretKey == null) throw new InitializationMissing();

        // Base64 is applied to the plaintext before encryption, so the result is raw ciphertext;
        // doFinal resets the cipher so the next call can reuse it.
        return useBase64 ? encodeCipher.doFinal(Base64.encodeBase64(source)) : encodeCipher.doFinal(source);
    }

    public static synchronized byte[] decode(byte[] source) throws UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException, InitializationMissing, InvalidKeyException {
        if (decodeCipher == null || secretKey == null) throw new InitializationMissing();

        // Mirror of encode: decrypts first, then undoes the Base64 applied to the plaintext.
        return useBase64 ? Base64.decodeBase64(decodeCipher.doFinal(source)) : decodeCipher.doFinal(source);
    }

    public static synchronized byte[] decodeWithKey(KeyGeneratorAlgorithms kAlgo, byte[] source, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(kAlgo.getName());
        SecretKeySpec skeySpec = new SecretKeySpec(key, kAlgo.getName());

        cipher.init(Cipher.DECRYPT_MODE, skeySpec);

        // Expects Base64 ciphertext, the form that encodeWithKey returns; output of encode puts
        // Base64 on the other side and does not match this order when useBase64 is true.
        return useBase64 ? cipher.doFinal(Base64.decodeBase64(source)) : cipher.doFinal(source);
    }

    public static synchronized byte[] encodeWithKey(KeyGeneratorAlgorithms kAlgo, byte[] source, byte[] key) throws Exception {

        Cipher cipher = Cipher.getInstance(kAlgo.getName());
        SecretKeySpec skeySpec = new SecretKeySpec(key, kAlgo.getName());

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

        // Here Base64 wraps the ciphertext, unlike encode, where it wraps the plaintext.
        return useBase64 ? Base64.encodeBase64(cipher.doFinal(source)) : cipher.doFinal(source);
    }

    public static byte[] getSecretKey() throws InitializationMissing {
        if (secretKey == null) throw new InitializationMissing();

        // Returns the raw key bytes, for example 32 bytes for a 256-bit AES key.
        return secretKey.getEncoded();
    }

    public static synchronized String getSeed() {
        return seed;
    }

    public static void setSeed(String currentSeed) {
        seed = currentSeed;
    }

    public static int getKeySize() {
        return keySize;
    }

    public static KeyGeneratorAlgorithms getmKeyGeneratorAlgorithms() {
        return mKeyGeneratorAlgorithms;
    }

    /**
     * Each constant carries the JCA name passed to KeyGenerator.getInstance and
     * Cipher.getInstance, plus a description.
     */
    public enum KeyGeneratorAlgorithms {
        AES("AES",
                "Key generator for use with the AES algorithm."),
        ARCFOUR("ARCFOUR",
                "Key generator for use with the ARCFOUR (RC4) algorithm."),
        Blowfish("Blowfish",
                "Key generator for use with the Blowfish algorithm."),
        DES("DES",
                "Key generator for use with the DES algorithm."),
        DESede("DESede",
                "Key generator for use with the DESede (triple-DES) algorithm."),
        HmacMD5("HmacMD5",
                "Key generator for use with the HmacMD5 algorithm."),
        HmacSHA1("HmacSHA1",
                "Keys generator for use with the HmacSHA algorithms."),
        HmacSHA256("HmacSHA256",
                "Keys generator for use with the HmacSHA algorithms."),
        HmacSHA384("HmacSHA384",
                "Keys generator for use with the HmacSHA algorithms."),
        HmacSHA512("HmacSHA512",
                "Keys generator for use with the HmacSHA algorithms."),
        RC2("RC2",
                "Key generator for use with the RC2 algorithm.");

        private final String name;
        private final String description;

        KeyGeneratorAlgorithms(String name, String desc) {
            this.name = name;
            this.description = desc;
        }

        public String getDescription() {
            return description;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Thrown by encode, decode and getSecretKey before initialize has run; only toString exposes
     * the text, because no message reaches the superclass.
     */
    public static class InitializationMissing extends Exception {
        private static final long serialVersionUID = -7108053775155360909L;
        String message = "Initialize first!";

        public InitializationMissing() {
        }

        public InitializationMissing(String mes) {
            message = mes;
        }

        public String toString() {
            return message;
        }
    }

}
