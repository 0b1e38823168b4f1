/*
 * Wraps a native block cipher and builds an encrypted container on it. Encoder writes a header
 * byte (flag bit plus 4-bit padding count), a little-endian 4-byte padded length and the
 * ciphertext into one buffer whose plaintext already sits at offset 5. The file and data writers
 * put a UTF-16LE marker in front and encrypt only the first TF_DOC_ENCRYPT_SIZE bytes, copying the
 * rest as plaintext; DecryptFile and IsEncryptedFile read that layout back. The media helpers clip
 * lengths to 16-byte multiples before calling the native routines.
 */
package com.BriteTor.tommsframework.Native;

import android.os.SystemClock;

import com.BriteTor.tommsframework.ByteBits;
import com.BriteTor.tommsframework.ByteUtils;
import com.BriteTor.tommsframework.StringUtils2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class libSeedx {

	private static final String TAG = "libSeedx";

	/**
	 * Written as UTF-16LE at the start of encrypted files; readers expect exactly twice its char
	 * count in bytes.
	 */
	public static final String TF_ENCRYPTEDDATA = "TommsFactory Encrypted Data File Ver 1.7";
	/**
	 * Cap on leading plaintext bytes that get encrypted; the 30 extra bytes in the work buffers
	 * cover the 5-byte prefix and up to 15 padding bytes.
	 */
	public static final int TF_DOC_ENCRYPT_SIZE = 10*1024;

	static{	    
		// Runs on first use of the class; if the library cannot be loaded, class initialisation
		// fails with UnsatisfiedLinkError.
		System.loadLibrary("Seedx");
	}

	private native int JNISeedxInit(byte[] pKey);
	private native int JNISeedxEncoder(byte[] pData, int iPos, int len);
	private native int JNISeedxDecoder(byte[] pData, int iPos, int len);

	public native int encryptMediaData(byte[] pData, int iPos, int len);
	public native int decryptMediaData(byte[] pData, int iPos, int len);


	public int SeedxInit(byte[] pKey)
	{
		return JNISeedxInit(pKey);
	}

	public int SeedxEncoder(byte[] pData, int iPos, int len)
	{
		return JNISeedxEncoder(pData, iPos, len);
	}

	public int SeedxDecoder(byte[] pData, int iPos, int len)
	{
		return JNISeedxDecoder(pData, iPos, len);
	}

	/**
	 * Packs a two-bit value from elapsedRealtime modulo 3 (0 to 2), a flag bit at position 3 that
	 * readers require to be 1, and the padding count in the four bits from position 4; an
	 * out-of-range count returns 0, whose flag is clear.
	 */
	private byte MakeHeader(int len)
	{
		int size;
		byte nHeader1;

		if (len < 0 || len > 15) {
			return 0;
		}

		size = 3;
		nHeader1 = (byte)0;
		nHeader1 = ByteBits.writeBits(nHeader1,0,2,(int)(SystemClock.elapsedRealtime()%size));
		nHeader1 = ByteBits.writeBits(nHeader1,3,1,1);
		nHeader1 = ByteBits.writeBits(nHeader1,4,4,len);

		return nHeader1;
	}

	/**
	 * True whenever the flag bit is set, since the 0..15 check accepts any four-bit field.
	 */
	public boolean IsEncrypted(byte head)
	{
		int len;

		len = GetHeaderValue(head);

		if (len>=0&&len<=15)
			return true;

		return false;
	}

	public int GetHeaderValue(byte head)
	{
		if (ByteBits.readBits(head, 3, 1)!=1) {
			return -1;
		}

		return ByteBits.readBits(head, 4, 4);
	}

	/**
	 * Pads size to the next multiple of 16: size 10 gives padding 6 and count 16, size 32 gives 0
	 * and 32. The caller must place plaintext at offset 5 with room up to 5+count; the cipher runs
	 * in place and the return value is the whole block length 5+count.
	 */
	public int Encoder(byte[] buf,int size)
	{
		int count;  
		int len;

		len = (16 - size % 16) % 16;
		buf[0] = MakeHeader(len);
		count = size + len;

		// padded length, little-endian
		ByteUtils.writeIntLE(buf, 1, count);

		SeedxEncoder(buf,5, count);

		return 5+count;
	}

	/**
	 * len is the bytes available from start; a negative count, one longer than len-5, or a missing
	 * flag returns -1, otherwise it returns count minus padding, e.g. 16 minus 6 gives 10.
	 */
	public int Decoder(byte[]buf, int start,int len)
	{
		int count;
		int len2;
		int len3;
		byte head;

		head = buf[start];

		count = ByteUtils.readIntLE(buf, start+1);

		if (count < 0 || len - 5 < count) {
			return -1;
		}

		len2 = GetHeaderValue(head);
		if (len2 < 0) {
			return -1;
		}
		SeedxDecoder(buf, start + 5, count);

		len3 = count - len2;

		return len3;   
	}

	/**
	 * For callers that already read header and length: decrypts buf[0..size) in place and returns
	 * size minus padding.
	 */
	public int DecoderNoHeader(byte[]buf, int size, int padding)
	{
		int len3;

		SeedxDecoder(buf,0,size);

		len3 = size - padding;

		return len3;
	}

	private boolean CompareString(String str1,String str2)
	{
		int len;
		int i;
		char ch1,ch2;

		len = str1.length();

		if (len != str2.length()) {
			return false;
		}

		for (i = 0; i < len; i++) {
			ch1 = str1.charAt(i);
			ch2 = str2.charAt(i);

			if (ch1 != ch2) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Output is marker, Encoder block over up to the first TF_DOC_ENCRYPT_SIZE source bytes, then
	 * the rest copied unchanged; an empty source returns false, leaving an empty output file.
	 */
	public boolean FileToEncodedFile(String szPath,String szPath2)  throws Exception {

		FileInputStream in;
		FileOutputStream out;
		File fd;
		File fd2;
		long filelen;
		int readn;
		byte ehead[];
		int hsize;
		byte temp[];
		byte tbuf[];
		int len;

		hsize = TF_ENCRYPTEDDATA.length();

		// file open
		fd = new File(szPath);

		in = new FileInputStream(fd);

		tbuf = new byte[TF_DOC_ENCRYPT_SIZE+30];

		fd2 = new File(szPath2);

		// Missing parent directories are created; failure throws before the output file is opened.
		File parentDir = fd2.getParentFile();

		// make sure the directory exists
		if (!parentDir.exists())
		{   
			if (!parentDir.mkdirs()) { 
				throw new IllegalStateException("Couldn't create dir: " + parentDir);
			}
		}
		out = new FileOutputStream(fd2);

		filelen = fd.length();
		len = (int) ((filelen<=TF_DOC_ENCRYPT_SIZE)?filelen:TF_DOC_ENCRYPT_SIZE);

		// only the first block of the file is encrypted
		if (len < 1) {
			out.close();
			in.close();
			return false;
		}

		// Offset 5 leaves room for Encoder to write header and length in front without copying.
		readn = in.read(tbuf, 5, len);
		if (readn < 0) 
		{
			out.close();
			in.close();
			return false;
		}


		len = Encoder(tbuf, len);
		if (len < 0) {
			out.close();
			in.close();
			return false;
		}

		// Write Encrypt Header File
		temp = TF_ENCRYPTEDDATA.getBytes("UTF-16LE");
		ehead = new byte[temp.length];
		System.arraycopy(temp, 0, ehead, 0, temp.length);
		out.write(ehead,0,ehead.length);

		out.write(tbuf,0,len);

		// The input is already past the encrypted block, so this copies only the plaintext tail.
		temp = new byte[1024];

		while ((readn = in.read(temp)) != -1) {
			out.write(temp, 0, readn);
		}

		out.close();
		in.close();

		return true;
	}

	/**
	 * Same layout as FileToEncodedFile, with the tail written from the array after the encrypted
	 * prefix.
	 */
	public boolean DataToEncodedFile(ByteArrayOutputStream bos,String szPath) throws Exception
	{
		FileOutputStream out;
		File fd2;
		long filelen;
		byte ehead[];
		int hsize;
		int len;
		int elen;
		byte temp[];
		byte tbuf[];
		byte rbuf[];

		hsize = TF_ENCRYPTEDDATA.length();

		rbuf = bos.toByteArray();

		tbuf = new byte[TF_DOC_ENCRYPT_SIZE+30];

		fd2 = new File(szPath);
		File parentDir = fd2.getParentFile();
		// make sure the directory exists
		if (!parentDir.exists())
		{   
			if (!parentDir.mkdirs()) { 
				throw new IllegalStateException("Couldn't create dir: " + parentDir);
			}
		}
		out = new FileOutputStream(fd2);

		filelen = bos.size();
		len = (int) ((filelen<=TF_DOC_ENCRYPT_SIZE)?filelen:TF_DOC_ENCRYPT_SIZE);

		// only the first block of the data is encrypted
		if (len < 1) {
			out.close();
			return false;
		}

		System.arraycopy(rbuf, 0, tbuf, 5, len);

		elen = Encoder(tbuf, len);
		if (elen < 0) {
			out.close();
			return false;
		}

		// Write Encrypt Header File
		temp = TF_ENCRYPTEDDATA.getBytes("UTF-16LE");
		ehead = new byte[temp.length];
		System.arraycopy(temp, 0, ehead, 0, temp.length);
		out.write(ehead,0,ehead.length);

		out.write(tbuf,0,elen);
		out.write(rbuf,len,rbuf.length-len);

		out.close();

		return true;
	}

	/**
	 * Returns szPath2 on success, or an empty string on a marker mismatch, short read, clear flag,
	 * bad length or exception.
	 */
	public String DecryptFile(String szPath,String szPath2)
	{
		FileOutputStream out = null;
		FileInputStream in = null;
		int hsize;
		byte ehead[];
		byte temp[];
		int count;
		int len;
		int nHeaderValue;
		byte nHeader1;

		hsize = TF_ENCRYPTEDDATA.length()*2;

		try {
			ehead = new byte[hsize];
			// file open
			in = new FileInputStream(szPath);

			count = in.read(ehead);
			if (count != hsize) {
				in.close();
				return "";
			}
			if (!CompareString(StringUtils2.readUtf16String(ehead, 0, ehead.length).substring(0,TF_ENCRYPTEDDATA.length()),TF_ENCRYPTEDDATA)) {
				in.close();
				return "";
			}

			ehead = new byte[1];
			count = in.read(ehead);
			if (count != 1) {
				in.close();
				return "";
			}

			nHeaderValue = 0;
			nHeader1 = ehead[0];
			if (ByteBits.readBits(nHeader1, 3, 1) != 1) {
				in.close();
				return "";
			}
			else {
				nHeaderValue = ByteBits.readBits(nHeader1, 4, 4);

				if (nHeaderValue>=0&&nHeaderValue<=15) {

					// 4-byte length of the encrypted block
					ehead = new byte[4];
					count = in.read(ehead);
					if (count != ehead.length) {
						in.close();
						return "";
					}

					// Read unsigned so it is never negative, and capped by the bytes left in the
					// file, which bounds the allocation below.
					long blockLen = ByteUtils.readUnsignedIntLE(ehead, 0);
					if (blockLen < 0 || blockLen > in.getChannel().size() - in.getChannel().position()) {
						in.close();
						return "";
					}
					len = (int) blockLen;

					temp = new byte[len];
					count = in.read(temp);

					// Uses the bytes actually read; an empty block yields a non-positive length
					// and is rejected.
					len = DecoderNoHeader(temp,count,nHeaderValue);
					if (len <= 0) {
						in.close();
						return "";
					}

					out = new FileOutputStream(szPath2);

					out.write(temp,0,len);

					temp = new byte[TF_DOC_ENCRYPT_SIZE];

					// Write decrypted file
					while ((len = in.read(temp))>=1) {
						out.write(temp,0,len);
					}


					out.close();

					in.close();
				}
				else {
					in.close();
					return "";
				}
			}
		} catch (Exception ex) {
			if (in != null) { try {in.close();}catch(Exception e3){}; }
			return "";
		} finally {
			if (in != null) { try {in.close();}catch(Exception e3){}; }
		}

		return szPath2;      
	}

	/**
	 * Checks the marker and the flag bit of the next byte without decrypting; any exception gives
	 * false.
	 */
	public boolean IsEncryptedFile(String szPath)
	{
		FileInputStream in = null;
		int hsize;
		byte ehead[];
		int count;
		byte temp2[],nHeader1;
		int nHeaderValue;

		hsize = TF_ENCRYPTEDDATA.length()*2;

		try {
			ehead = new byte[hsize];
			// file open
			in = new FileInputStream(szPath);

			count = in.read(ehead);
			if (count != hsize) {
				in.close();
				return false;
			}
			if (!CompareString(StringUtils2.readUtf16String(ehead, 0, ehead.length).substring(0,TF_ENCRYPTEDDATA.length()),TF_ENCRYPTEDDATA)) {
				in.close();
				return false;
			}

			temp2 = new byte[1];
			count = in.read(temp2);
			if (count != 1) {
				in.close();
				return false;
			}

			nHeader1 = temp2[0];
			nHeaderValue = 0;
			if (ByteBits.readBits(nHeader1, 3, 1) != 1) {
				in.close();
				return false;
			}
			else {
				nHeaderValue = ByteBits.readBits(nHeader1, 4, 4);

				if (nHeaderValue>=0&&nHeaderValue<=15) {
					in.close();
					return true;
				}
				else {
					in.close();
					return false;
				}
			}

		} catch (Exception ex) {
		}
		return false;
	}

	/**
	 * The buffer reserves 5 prefix and 16 padding bytes, so bData.length-21 is the string's byte
	 * count; "AB" is 4 bytes, padded by 12 to a 21-byte result. A null string returns null.
	 */
	public byte[] EncoderStringW(String str) {
		byte bData[] = null;
		byte rData[];
		int len;

		try {bData = str.getBytes("UTF-16LE");} catch (Exception ex) {}

		if (bData == null) {
			return null;
		}

		rData = new byte[bData.length+5+16];

		System.arraycopy(bData, 0, rData, 5, bData.length);

		bData = rData;

		len = Encoder(bData, bData.length-21);

		rData = new byte[len];

		System.arraycopy(bData, 0, rData, 0, len);

		return rData;
	}

	public byte[] EncoderStringA(String str) {
		byte bData[] = null;
		byte rData[];
		int len;

		try {bData = str.getBytes("US-ASCII");} catch (Exception ex) {}

		if (bData == null) {
			return null;
		}

		rData = new byte[bData.length+5+16];

		System.arraycopy(bData, 0, rData, 5, bData.length);

		bData = rData;

		len = Encoder(bData, bData.length-21);

		rData = new byte[len];

		System.arraycopy(bData, 0, rData, 0, len);

		return rData;
	}

	/**
	 * Lengths under 16 give -1; above 512 only the first 512 bytes are processed, otherwise the
	 * length rounds down to a multiple of 16: 100 becomes 96, 1000 becomes 512.
	 */
	public int encryptVideoData(byte[] pData, int iPos, int len) {		
		if (len < 16) {
			return -1;
		}
		if (len <= 512) {
			len = len-(len%16);
		}
		else {
			len = 512;
		}

		return encryptMediaData(pData,iPos,len);
	}

	public int decryptVideoData(byte[] pData, int iPos, int len) {
		if (len < 16) {
			return -1;
		}
		if (len <= 512) {
			len = len-(len%16);
		}
		else {
			len = 512;
		}

		return decryptMediaData(pData,iPos,len);
	}

	/**
	 * No 512-byte cap here: 1000 becomes 992, leaving the trailing 8 bytes untouched.
	 */
	public int encryptAudioData(byte[] pData, int iPos, int len) {
		if (len < 16) {
			return -1;
		}

		len = len-(len%16);

		return encryptMediaData(pData,iPos,len);
	}

	public int decryptAudioData(byte[] pData, int iPos, int len) {
		if (len < 16) {
			return -1;
		}

		len = len-(len%16);

		return decryptMediaData(pData,iPos,len);
	}


}
