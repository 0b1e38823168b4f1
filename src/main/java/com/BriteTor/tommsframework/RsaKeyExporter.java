/*
 * Generates a 2048-bit RSA key pair, exports the public half as a little-endian key blob, and
 * decrypts PKCS#1 v1.5 padded data with the private half. generateKeys must run first; until then
 * getPublicBlob and decrypt return null. Export state such as the modulus bytes and bit count sits
 * in static fields, so every instance and call shares and overwrites it.
 */
package com.BriteTor.tommsframework;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaKeyExporter
{
	private static final int []typeCodes = {0x00, 0xA400, 0x2400};
	private static int bitCount = 0;
	private static int byteLength = 0;
	private static byte[] modulusBytes = null;
	private static int publicExponent = 0;

	private PrivateKey privateKey = null;
	private PublicKey publicKey = null;

	private static byte[] exportKey(byte[] publicKey, int exportType)
	{
		// Only export types 1 and 2 are accepted. The type picks the matching entry of typeCodes,
		// and index 0 is never used.
		if ((publicKey == null) || (exportType != 1 && exportType != 2)) return null;

		byte[] resultBlob = null;
		try
		{
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			DataOutputStream bw = new DataOutputStream(bo);

			X509EncodedKeySpec spec = new X509EncodedKeySpec(publicKey);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			RSAPublicKey rsaPublicKey = (RSAPublicKey) keyFactory.generatePublic(spec);

			modulusBytes = rsaPublicKey.getModulus().toByteArray();

			// BigInteger.toByteArray is big-endian two's complement and adds a zero sign byte when
			// the top bit is set, so a 2048-bit modulus can come back as 257 bytes. byteLength
			// counts only the 256 magnitude bytes, and bitCount becomes 2048.
			if (modulusBytes[0] == (byte) 0x00)
				byteLength = modulusBytes.length - 1;
			else
				byteLength = modulusBytes.length;
			bitCount = byteLength * 8;

			// 3. blob header (8 bytes)
			bw.write((byte) 0x06);	// type, PUBLICKEYBLOB, PRIVATEKEYBLOB
			bw.write((byte) 0x02);	// version
			bw.writeShort(0);
			writeIntLe( typeCodes[exportType], bw);		// Key type, CALG_RSA_KEYX
			bw.writeBytes("RSA1");	// magic number (public key)

			// 4. data
			writeIntLe( bitCount, bw);
			// Parses the exponent through its decimal text, so it must fit in an int; otherwise
			// the NumberFormatException is caught below and null is returned.
			publicExponent = Integer.parseInt(rsaPublicKey.getPublicExponent().toString());
			writeIntLe(publicExponent, bw);

			// Modulus, little endian
			// This reverses the shared array in place, so a leading sign byte moves to the end and
			// writing only byteLength bytes drops it.
			reverseBytes(modulusBytes);
			bw.write(modulusBytes, 0, byteLength);
			bw.flush();
			bw.close();

			resultBlob = bo.toByteArray();
		} catch (Exception ex)
		{
			System.err.println(ex);
			return null;
		}
		return resultBlob;
	}

	/**
	 * Emits the low byte first; for example 2048 (0x800) becomes 00 08 00 00.
	 */
	private static void writeIntLe(int val, OutputStream out) throws IOException
	{
		out.write(val & 0xFF);
		out.write((val >>> 8) & 0xFF);
		out.write((val >>> 16) & 0xFF);
		out.write((val >>> 24) & 0xFF);
	}

	public static void reverseBytes(byte[] data)
	{ 
		int len = data.length;
		for (int i = 0; i < len / 2; i++)
		{ 
			byte temp = data[i]; 
			data[i] = data[len - i - 1]; 
			data[len - i - 1] = temp; 
		} 
	} 

	public void generateKeys() throws NoSuchAlgorithmException
	{
		KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
		keyGen.initialize(2048);
		KeyPair kp = keyGen.genKeyPair();
		privateKey = kp.getPrivate();
		publicKey = kp.getPublic();
	}

	public byte[] getPublicBlob()
	{
		if (publicKey == null) return null;
		return exportKey(publicKey.getEncoded(), 1);
	}

	public byte[] decrypt(byte[] raw) throws Exception
	{
		if (privateKey == null) return null;
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		return cipher.doFinal(raw);
	}
}
