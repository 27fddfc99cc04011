package com.melvitro.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.apache.log4j.Logger;

/**
 * Hashes an enable secret the way "enable secret 5" shows it: an MD5-based crypt string
 * "$1$" + salt + "$" + 22 characters, 30 characters in all with a 4-character salt. The salt is
 * random, so the same secret gives a different string each time.
 */
public final class HashGenerator {

	private static final Logger LOGGER = Logger.getLogger(HashGenerator.class.getName());

	private static final String MAGIC = "$1$";

	/**
	 * Characters of the salt and of the encoded digest
	 */
	private static final String ITOA64 = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

	private static final int SALT_LENGTH = 4;

	private static final SecureRandom RANDOM = new SecureRandom();

	private HashGenerator() {
	}

	/**
	 * @param secret
	 *            the secret to hash; null is hashed as ""
	 * @return the crypt string, or null if the platform has no MD5
	 */
	public static String getMD5Hash(String secret) {
		StringBuilder salt = new StringBuilder();
		for (int i = 0; i < SALT_LENGTH; i++) {
			salt.append(ITOA64.charAt(RANDOM.nextInt(ITOA64.length())));
		}
		try {
			return md5Crypt(secret == null ? "" : secret, salt.toString());
		} catch (NoSuchAlgorithmException e) {
			LOGGER.error(e + e.getMessage());
			return null;
		}
	}

	private static String md5Crypt(String secret, String salt) throws NoSuchAlgorithmException {
		byte[] password = secret.getBytes(StandardCharsets.UTF_8);
		byte[] saltBytes = salt.getBytes(StandardCharsets.US_ASCII);
		byte[] magic = MAGIC.getBytes(StandardCharsets.US_ASCII);

		MessageDigest alternate = MessageDigest.getInstance("MD5");
		alternate.update(password);
		alternate.update(saltBytes);
		alternate.update(password);
		byte[] alternateSum = alternate.digest();

		MessageDigest context = MessageDigest.getInstance("MD5");
		context.update(password);
		context.update(magic);
		context.update(saltBytes);
		for (int length = password.length; length > 0; length -= 16) {
			context.update(alternateSum, 0, Math.min(length, 16));
		}
		for (int i = password.length; i != 0; i >>>= 1) {
			if ((i & 1) != 0) {
				context.update((byte) 0);
			} else {
				context.update(password, 0, password.length > 0 ? 1 : 0);
			}
		}
		byte[] sum = context.digest();

		// 1000 further rounds, each mixing the password, the salt and the previous sum.
		for (int round = 0; round < 1000; round++) {
			MessageDigest roundContext = MessageDigest.getInstance("MD5");
			if ((round & 1) != 0) {
				roundContext.update(password);
			} else {
				roundContext.update(sum);
			}
			if (round % 3 != 0) {
				roundContext.update(saltBytes);
			}
			if (round % 7 != 0) {
				roundContext.update(password);
			}
			if ((round & 1) != 0) {
				roundContext.update(sum);
			} else {
				roundContext.update(password);
			}
			sum = roundContext.digest();
		}

		StringBuilder result = new StringBuilder(MAGIC).append(salt).append('$');
		encode(result, sum[0], sum[6], sum[12], 4);
		encode(result, sum[1], sum[7], sum[13], 4);
		encode(result, sum[2], sum[8], sum[14], 4);
		encode(result, sum[3], sum[9], sum[15], 4);
		encode(result, sum[4], sum[10], sum[5], 4);
		encode(result, (byte) 0, (byte) 0, sum[11], 2);
		return result.toString();
	}

	/**
	 * Appends count characters, 6 bits each, of the 24-bit value high-middle-low, lowest bits
	 * first.
	 */
	private static void encode(StringBuilder result, byte high, byte middle, byte low, int count) {
		int value = ((high & 0xff) << 16) | ((middle & 0xff) << 8) | (low & 0xff);
		for (int i = 0; i < count; i++) {
			result.append(ITOA64.charAt(value & 0x3f));
			value >>>= 6;
		}
	}
}
