/*
 * Checks that Crypto.encrypt matches a vector made with openssl AES-128-ECB under the same
 * 16-character key, and that decrypt accepts Base64 with or without line breaks.
 */
package com.ixbevia.teamkonnect.apputil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

	// Computed with: printf 'Password1' | openssl enc -aes-128-ecb -K <hex of ENCRYPTION_KEY16> -base64
	private static final String OPENSSL_VECTOR = "TvGRZWi4m7ROvb7vSSs4HA==";

	@Test
	public void encryptsAsTheServerDoesAndDecryptsBack() throws Exception {
		Crypto crypto = new Crypto();
		String encrypted = crypto.encrypt("Password1", "ENCRYPTION_KEY16");
		// The encrypted form ends in a newline, so the expected value is the openssl vector plus
		// "\n".
		assertEquals(OPENSSL_VECTOR + "\n", encrypted);
		assertEquals("Password1", crypto.decrypt(encrypted, "ENCRYPTION_KEY16"));
		// The server's replies carry no line break.
		assertEquals("Password1", crypto.decrypt(OPENSSL_VECTOR, "ENCRYPTION_KEY16"));
	}

	@Test
	public void roundTripsLongTextWithWrappedBase64() throws Exception {
		Crypto crypto = new Crypto();
		String plain = "DefaultEndpointsProtocol=http;AccountName=devstoreaccount1;AccountKey=Eby8vdM02xNOcqFl";
		String encrypted = crypto.encrypt(plain, "YOUR_16_BYTE_KEY");
		assertEquals(plain, crypto.decrypt(encrypted, "YOUR_16_BYTE_KEY"));
		// The test name expects this longer text to give Base64 wrapped over several lines.
		// Decrypting it with every newline removed must give the same text.
		assertEquals(plain, crypto.decrypt(encrypted.replace("\n", ""), "YOUR_16_BYTE_KEY"));
	}

	@Test(expected = Exception.class)
	public void wrongKeyFails() throws Exception {
		Crypto crypto = new Crypto();
		// Decrypting with a different 16-character key is expected to throw rather than return
		// altered text.
		crypto.decrypt(crypto.encrypt("Password1", "ENCRYPTION_KEY16"), "YOUR_16_CHAR_KEY");
	}
}
