/*
 * Holds one poll response: a key, a title, a duration in milliseconds and seven answer bytes,
 * where non-zero means chosen. Records are made three ways: create from values, fromBuffer parsing
 * the layout toBuffer writes, and fromReader parsing a PacketBuffer stream that begins with one
 * skipped byte and takes the title from a user lookup. Both parsing factories return null when
 * reading fails. toBuffer writes duration, the answer bytes, then key and title, each with an int
 * size.
 */
package com.BriteTor.tommsframework;

public class PollRecord
{
	//--------------------------------------------------------------------------------
	// 멤버 변수
	
	private String pollKey;
	private String title;
	private long durationMillis;
	private byte[] answers;

	//--------------------------------------------------------------------------------
	// 멤버 접근자

	public synchronized String getPollKey() { return this.pollKey; }
	public synchronized String getTitle() { return this.title; }
	public synchronized long getDuration() { return this.durationMillis; }
	public synchronized byte[] getAnswers() { return answers; }

	//--------------------------------------------------------------------------------
	// 값 객체 생성, Factory 패턴 사용

	private void setValues(String pollKey, String title, long durationMillis, boolean[] answers)
	{
		this.pollKey		= pollKey;	
		this.title			= title;	
		this.durationMillis	= durationMillis;	
		// Always seven slots: extra inputs are dropped and missing ones stay 0, e.g.
		// {true,false,true} gives 1,0,1,0,0,0,0.
		this.answers	 	= new byte[7];

		for(int i = 0; i < this.answers.length && i < answers.length; i++)
			this.answers[i] = (byte)(answers[i]? 1 : 0);
	}

	//--------------------------------------------------------------------------------

	public String toString()
	{
		StringBuilder builder = new StringBuilder();

		builder.append("Poll : ");
		builder.append(this.title);
		builder.append(" (");
		builder.append(this.pollKey);
		builder.append(") ");

		if (this.answers != null)
		{
			// One two-character cell per answer, with O marking a chosen one.
			for (int i = 0; i < answers.length; i++)
				builder.append(this.answers[i] != 0 ? "O " : "  ");
		}
		else
			builder.append("no answer");

		builder.append(" sec : ");
		// Milliseconds are shown as seconds, e.g. 1500 prints 1.50.
		builder.append(String.format("%.2f", this.durationMillis / 1000.0f));

		return builder.toString();
	}

	//--------------------------------------------------------------------------------
	// 버퍼로 부터 설문 결과를 읽어서 설문 정보를 만든다

	private boolean readFromBuffer(PacketBuffer2 reader)
	{
		if (reader == null) return false;

		boolean result = false;
		try	
		{
			// 설문 소요 시간을 읽는다
			this.durationMillis = reader.readUnsignedInt();

			// 선택한 답변을 읽는다
			this.answers = new byte[7];
			reader.readBytes(this.answers);

			// poll key 를 읽는다
			int pollKeySize = readLength(reader);
			byte[] pollKeyBytes = new byte [pollKeySize];
			reader.readBytes(pollKeyBytes);
			this.pollKey = new String(pollKeyBytes, "UTF-16LE");

			// 이름을 읽는다
			int titleSize = readLength(reader);
			byte[] titleBytes = new byte [titleSize];
			reader.readBytes(titleBytes);
			this.title = new String(titleBytes, "UTF-16LE");
			//---------- Success ----------//
			result = true;
		}
		catch (Exception ignored)
		{
		}

		DebugLog.info("TFXPollData", this.toString() + (result ? " success" : " fail"));
		return result;
	}

	// 버퍼에서 길이 값을 읽고, 버퍼 크기를 넘지 않는지 확인한다
	private static int readLength(PacketBuffer2 reader) throws Exception
	{
		int size = reader.readInt();
		byte[] buffer = reader.getBuffer();
		// The size is bounded by the whole buffer's length, not by the bytes left after the read
		// position.
		if (size < 0 || buffer == null || size > buffer.length)
			throw new IllegalStateException("invalid length : " + size);
		return size;
	}

	//--------------------------------------------------------------------------------
	// 버퍼로 부터 설문 결과를 읽어서 설문 정보를 만든다

	private boolean readFromReader(PacketBuffer reader)
	{
		if (reader == null) return false;

		boolean result = false;
		try
		{
			// 선두 1 바이트를 건너뛴다
			reader.readNextByte();

			// 설문 소요 시간을 읽는다
			this.durationMillis = reader.readUnsignedInt();

			// 선택한 답변을 읽는다
			this.answers = new byte[7];
			reader.readFully(this.answers);

			// poll key 를 읽는다
			this.pollKey = reader.readUtf16String();

			// poll key 로 사용자를 찾아 이름을 얻는다
			AppManager manager = AppManager.getInstance();
			// The user's display name becomes the title when the key matches a user, otherwise the
			// key itself.
			User2 user = manager.getUserById(this.pollKey);
			if(user != null)
			{
				this.title = user.getDisplayName();
			}
			else
			{
				this.title = this.pollKey;
			}
			result = true;
		}
		catch (Exception ignored)
		{
		}

		DebugLog.info("TFXPollData", this.toString());
		return result;
	}
	
	//--------------------------------------------------------------------------------

	public static PollRecord create
	(
		String pollKey, 
		String title, 
		long durationMillis, 
		boolean[] answers
	)
	{
		PollRecord poll = new PollRecord();	
		poll.setValues(pollKey, title, durationMillis, answers);
		return poll;
	}

	public static PollRecord fromBuffer(PacketBuffer2 reader)
	{
		PollRecord poll = new PollRecord();
		if (!poll.readFromBuffer(reader))
			return null;
		return poll;
	}

	public static PollRecord fromReader(PacketBuffer reader)
	{
		PollRecord poll = new PollRecord();
		if (!poll.readFromReader(reader))
			return null;
		return poll;
	}

	public boolean hasAnswer(int index)
	{
		// Indexes outside 0 to 6, a null array or a shorter array all give false.
		if (index < 0 || index >= 7) return false;
		if (this.answers == null || index >= this.answers.length) return false;
		return this.answers[index] != 0;
	}

	public byte[] toBuffer() {

		PacketBuffer2 pb = new PacketBuffer2(2048);
		// The duration is cut to 32 bits; readFromBuffer reads it back unsigned.
		pb.writeInt((int)this.durationMillis);
		// answers must be non-null here; every factory path sets a seven-byte array.
		pb.writeBytes(this.answers);
		// Key then title, the same order readFromBuffer reads them.
		pb.writeStringWithIntSize(this.pollKey);
		pb.writeStringWithIntSize(this.title);

		// Only the written bytes are copied out of the 2048-byte working buffer.
		byte[] record = new byte[pb.getWriteIndex()];
		pb.readBytes(record, 0, pb.getWriteIndex());		
		return record;
	}
	
}
