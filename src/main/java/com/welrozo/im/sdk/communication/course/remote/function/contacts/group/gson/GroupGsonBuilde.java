/*
 * Builds the Gson that the group callbacks hand to JsonUtils.onContactsCompleted. getGoupGson
 * registers thirteen adapters, each of which turns one type into an integer via getValue and back
 * via findByValue. Twelve of them come from this package and the Sex adapter comes from the friend
 * gson package. Every call creates a new GsonBuilder and a new Gson, so no instance is shared
 * between callers and nothing needs to be set up first.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.gson.SexSerialization;
import com.welrozo.imsdk.types.GroupAllForbidTalk;
import com.welrozo.imsdk.types.GroupAttribute;
import com.welrozo.imsdk.types.GroupIdentityVerification;
import com.welrozo.imsdk.types.GroupMemberIdentity;
import com.welrozo.imsdk.types.GroupMemberInvitationFlag;
import com.welrozo.imsdk.types.GroupNotifyState;
import com.welrozo.imsdk.types.GroupOpenInvitation;
import com.welrozo.imsdk.types.GroupShowRecord;
import com.welrozo.imsdk.types.GroupState;
import com.welrozo.imsdk.types.GroupType;
import com.welrozo.imsdk.types.Reminder;
import com.welrozo.imsdk.types.ReminderStrategy;
import com.welrozo.imsdk.types.Sex;

/**
 * 用于群组JSON序列和反序列化的封装类
 *
 */

public class GroupGsonBuilde {
	
	/**
	 * registerTypeAdapter matches the exact class given, and each type is registered once here.
	 * Supporting another type therefore takes both its serialization class and a new line in this
	 * list.
	 */
	public static Gson getGoupGson () {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(GroupIdentityVerification.class, new GroupIdentityVerificationSerialization());
		gsonBuilder.registerTypeAdapter(GroupAllForbidTalk.class, new GroupAllForbidTalkSerialization());
		gsonBuilder.registerTypeAdapter(GroupAttribute.class, new GroupAttributeSerialization());
		gsonBuilder.registerTypeAdapter(GroupMemberInvitationFlag.class, new GroupMemberInvitationFlagSerialization());
		gsonBuilder.registerTypeAdapter(GroupOpenInvitation.class, new GroupOpenInvitationSerialization());
		gsonBuilder.registerTypeAdapter(GroupShowRecord.class, new GroupShowRecordSerialization());
		gsonBuilder.registerTypeAdapter(GroupState.class, new GroupStateSerialization());
		gsonBuilder.registerTypeAdapter(GroupType.class, new GroupTypeSerialization());
		gsonBuilder.registerTypeAdapter(Reminder.class, new ReminderSerialization());

		gsonBuilder.registerTypeAdapter(GroupMemberIdentity.class, new GroupMemberIdentitySerialization());
		gsonBuilder.registerTypeAdapter(GroupNotifyState.class, new GroupNotifyStateSerialization());
		gsonBuilder.registerTypeAdapter(ReminderStrategy.class, new ReminderStrategySerialization());
		// The Sex adapter is the one defined in the friend gson package, so Sex values inside
		// group data use that same mapping.
		gsonBuilder.registerTypeAdapter(Sex.class, new SexSerialization());
		gsonBuilder.disableHtmlEscaping();
		return gsonBuilder.create();
	}

}
