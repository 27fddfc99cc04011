package com.melvitro.common;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.apache.commons.codec.digest.Md5Crypt;

/**
 * Hashes an enable secret the way "enable secret 5" shows it: an MD5-based crypt string
 * "$1$" + salt + "$" + 22 characters, 30 characters in all with a 4-character salt. The salt is
 * random, so the same secret gives a different string each time.
 */
public final class HashGenerator {

	private static final String MAGIC = "$1$";

	/**
	 * Characters of the salt
	 */
	private static final String ITOA64 = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

	private static final int SALT_LENGTH = 4;

	private static final SecureRandom RANDOM = new SecureRandom();

	private HashGenerator() {
	}

	/**
	 * @param secret
	 *            the secret to hash; null is hashed as ""
	 * @return the crypt string
	 */
	public static String getMD5Hash(String secret) {
		StringBuilder salt = new StringBuilder();
		for (int i = 0; i < SALT_LENGTH; i++) {
			salt.append(ITOA64.charAt(RANDOM.nextInt(ITOA64.length())));
		}
		return Md5Crypt.md5Crypt((secret == null ? "" : secret).getBytes(StandardCharsets.UTF_8), MAGIC + salt);
	}
}
