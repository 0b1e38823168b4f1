/*
 * Offline file message content: file id, download URI, name, byte size, MD5 hash and an operation
 * code, plus Parcel support. writeToParcel and the Parcel constructor walk the same sequence,
 * first the base class extension string and then these six fields, and CREATOR rebuilds instances
 * from that layout.
 */
package com.welrozo.im.sdk.communication.course.bean.message;

import android.os.Parcel;

/**
 * 消息-离线文件
 */
public final class UCSMessageOfflineFile extends UCSMessageContent
{
	/**
	 * 输出-离线文件ID
	 */
	private String fileId;
	/**
	 * 输出-离线文件下载地址
	 */
	private String fileUri;
	/**
	 * 输出-离线文件名称
	 */
	private String fileName = "";
	/**
	 * 输出-文件大小，单位B
	 */
	private long fileSize = 0;
	/**
	 * 输出-文件的MD5值
	 */
	private String hash;
	/**
	 * 输出-操作码
	 */
	private int opCode = 0;

	public UCSMessageOfflineFile()
	{
	}

	public String getFileId()
	{
		return fileId;
	}

	public String getFileUri()
	{
		return fileUri;
	}

	public String getFileName()
	{
		return fileName;
	}

	public long getFileSize()
	{
		return fileSize;
	}

	public String getHash()
	{
		return hash;
	}

	public int getOpCode()
	{
		return opCode;
	}

	public void setFileId(String fileId)
	{
		this.fileId = fileId;
	}

	public void setFileUri(String fileUri)
	{
		this.fileUri = fileUri;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public void setFileSize(long fileSize)
	{
		this.fileSize = fileSize;
	}

	public void setHash(String hash)
	{
		this.hash = hash;
	}

	public void setOpCode(int opCode)
	{
		this.opCode = opCode;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Field order here and in the Parcel constructor must stay identical; moving one write, such
	 * as fileSize ahead of fileName, would shift every later read and corrupt the rebuilt object.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The base string goes first because the Parcel constructor calls super(in) before reading
		// its own fields.
		super.writeToParcel(dest, flags);
		dest.writeString(this.fileId);
		dest.writeString(this.fileUri);
		dest.writeString(this.fileName);
		dest.writeLong(this.fileSize);
		dest.writeString(this.hash);
		dest.writeInt(this.opCode);
	}

	protected UCSMessageOfflineFile(Parcel in)
	{
		super(in);
		this.fileId = in.readString();
		this.fileUri = in.readString();
		this.fileName = in.readString();
		this.fileSize = in.readLong();
		this.hash = in.readString();
		this.opCode = in.readInt();
	}

	public static final Creator<UCSMessageOfflineFile> CREATOR = new Creator<UCSMessageOfflineFile>()
	{
		@Override
		public UCSMessageOfflineFile createFromParcel(Parcel source)
		{
			return new UCSMessageOfflineFile(source);
		}

		@Override
		public UCSMessageOfflineFile[] newArray(int size)
		{
			return new UCSMessageOfflineFile[size];
		}
	};
}
