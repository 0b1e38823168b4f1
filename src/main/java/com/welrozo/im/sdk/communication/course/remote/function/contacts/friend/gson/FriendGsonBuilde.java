/*
 * Builds the Gson shared by the friend callbacks, registering adapters that write FriendState,
 * FriendType and Sex as their integer codes.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welrozo.imsdk.types.FriendState;
import com.welrozo.imsdk.types.FriendType;
import com.welrozo.imsdk.types.Sex;

/**
 * Gson构建器
 * @hide
 */
public class FriendGsonBuilde {
	/**
	 * Creates a new Gson on every call; nothing is cached between calls.
	 */
	public static Gson getFriendGson() {
		GsonBuilder gb = new GsonBuilder();
		gb.registerTypeAdapter(FriendState.class, new FriendStateSerialization());
		gb.registerTypeAdapter(FriendType.class, new FriendTypeSerialization());
		gb.registerTypeAdapter(Sex.class, new SexSerialization());
		// Leaves characters such as < > & ' = unescaped in the JSON strings.
		gb.disableHtmlEscaping();
		return gb.create();
	}
}
