/*
 * Base class for message bodies: it holds one extension string and writes it to, and reads it
 * from, an Android Parcel. Subclasses with their own fields call super in both directions so this
 * string comes first in the parcel.
 */
package com.welrozo.im.sdk.communication.course.bean.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description：消息体的基类。保存的是扩展协议，如果真正发送，需要转化为不同的对象
 *
 * @publish
 */
public class UCSMessageContent implements Parcelable
{
	private String extendProtocol;

	public String getExtendProtocol()
	{
		return extendProtocol;
	}

	public void setExtendProtocol(String extendProtocol)
	{
		this.extendProtocol = extendProtocol;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.extendProtocol);
	}

	public UCSMessageContent()
	{
	}

	/**
	 * Reads back the single string written by writeToParcel, so the two must stay in step.
	 */
	protected UCSMessageContent(Parcel in)
	{
		this.extendProtocol = in.readString();
	}

	public static final Creator<UCSMessageContent> CREATOR = new Creator<UCSMessageContent>()
	{
		@Override
		public UCSMessageContent createFromParcel(Parcel source)
		{
			return new UCSMessageContent(source);
		}

		@Override
		public UCSMessageContent[] newArray(int size)
		{
			return new UCSMessageContent[size];
		}
	};
}
