/*
 * Loads a poll definition from a file: enabled, anonymous and multiple-choice flags, a title and a
 * list of item strings. open builds an instance and returns it only when loadFile succeeds,
 * otherwise null. loadFile reads the whole file into memory, checks a fixed header string, reads
 * three int flags, then reads encrypted strings through AppManager until one is null or a read
 * throws. The loaded values are logged whether or not loading succeeded.
 */
package com.BriteTor.tommsframework;

import android.os.SystemClock;

import java.io.FileInputStream;
import java.util.ArrayList;

public class PollContent
{
	//--------------------------------------------------------------------------------
	// 멤버 변수

	private boolean enabled = true;
	private boolean anonymous = false;
	private boolean multiple = false;
	/**
	 * Set at construction and set again after a successful load.
	 */
	private long lastUpdateTime = SystemClock.elapsedRealtime();

	private String title;
	/**
	 * Stays null when the file holds a title but no items.
	 */
	private ArrayList<String> items;

	//--------------------------------------------------------------------------------
	// 멤버 함수

	public synchronized String getTitle() { return this.title; }
	public synchronized boolean isAnonymous() { return this.anonymous; }
	public synchronized boolean isMultiple() { return this.multiple; }
	public synchronized ArrayList<String> getItems() { return this.items; }

	//--------------------------------------------------------------------------------
	// 생성자: 클래스 내부만 사용한다

	private PollContent() {}

	//--------------------------------------------------------------------------------
	// Static 함수

	public static PollContent open(String path)
	{
		PollContent pc = new PollContent();
		if (!pc.loadFile(path)) return null;
		return pc;
	}

	//--------------------------------------------------------------------------------
	// 내부 작업 함수

	// 파일에서 읽어서 설문을 생성해 온다
	private boolean loadFile(String filePath)
	{
		boolean result = false;

		try
		{
			String header = "TommsFactory Polling Data File Ver 1.7";
			// The header is compared as two bytes per character, so the byte count is twice the
			// character count.
			int headerSize = header.length() * 2;
			AppManager manager = AppManager.getInstance();

			FileInputStream is = new FileInputStream(filePath);
			// available() is taken as the file size and the data is read with a single read call.
			byte[] data = new byte[is.available()];
			is.read(data);
			is.close();

			PacketBuffer2 reader = new PacketBuffer2(data);

			// 파일 식별자를 확인한다
			if (header.compareTo(reader.readString(headerSize)) == 0)
			{
				int nInt;

				// Any non-zero int counts as true.
				nInt = reader.readInt(); this.enabled = (nInt != 0);
				nInt = reader.readInt(); this.anonymous = (nInt != 0);
				nInt = reader.readInt(); this.multiple = (nInt != 0);

				// 설문타이틀 읽기
				this.title = manager.readEncryptedString(reader, true);

				// 설문내용 읽기
				while (true)
				{
					String string = "";

					// 설문내용을 읽는다
					try
					{
						string = manager.readEncryptedString(reader, true);
						if (string == null) break;
					}
					catch(Exception e)
					{
						break;
					}

					// 설문내용 추가
					if (this.items == null)	this.items = new ArrayList<String>();
					this.items.add(string);
				}

				this.lastUpdateTime = SystemClock.elapsedRealtime();
				//----- 파일 읽기 완료 -----
				result = true;
			}
		}
		catch (Exception e)
		{
			DebugLog.error("TFXPollContent", "readFromFile : " + filePath, e);
		}

		//----- 읽은 내용 확인 덤프 -----
		int i = 0;
		DebugLog.info("TFXPollContent", "Read Polling data file --------------------------------------------");
		DebugLog.info("TFXPollContent", "Title      : " + this.title);
		DebugLog.info("TFXPollContent", "Enable     : " + ((this.enabled) ? "YES" : "NO"));
		DebugLog.info("TFXPollContent", "Anonymouse : " + ((this.anonymous) ? "YES" : "NO"));
		DebugLog.info("TFXPollContent", "Multiple   : " + ((this.multiple) ? "YES" : "NO"));
		DebugLog.info("TFXPollContent", "Itmes      : " + ((this.items == null) ? "null" : this.items.size()));
		if (this.items != null)
		{
			for (String item : this.items)
			{
				DebugLog.info("TFXPollContent", "  " + i + " item : " + item);
				i += 1;
			}
		}
		DebugLog.info("TFXPollContent", "-------------------------------------------------------------------");

		return result;
	}
}
