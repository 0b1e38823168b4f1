/*
 * Builds a Gson for enterprise contact data that writes and reads six enum-like types as integer
 * codes through the adapters in this package and the Sex adapter from the friend package.
 */
package com.welrozo.im.sdk.communication.course.remote.function.contacts.enterprise.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.gson.SexSerialization;
import com.welrozo.imsdk.types.BuddyIdentity;
import com.welrozo.imsdk.types.EnterOpenInformation;
import com.welrozo.imsdk.types.EnterOpenInvitation;
import com.welrozo.imsdk.types.EnterState;
import com.welrozo.imsdk.types.Sex;
import com.welrozo.imsdk.types.UserState;

public class EnterpriseGsonBuilde {

    /**
     * Creates a new Gson on every call; the instance it returns does not change once built, so a
     * caller may keep it and reuse it.
     */
    public static Gson getEnterGson() {
        GsonBuilder gb = new GsonBuilder();
        gb.registerTypeAdapter(EnterState.class, new EnterStateSerialization());
        gb.registerTypeAdapter(EnterOpenInvitation.class, new EnterOpenInvitationSerialization());
        gb.registerTypeAdapter(UserState.class, new UserStateSerialization());
        gb.registerTypeAdapter(BuddyIdentity.class, new BuddyIdentitySerialization());
        // Sex is handled by the adapter from the friend package, so both packages encode it the
        // same way.
        gb.registerTypeAdapter(Sex.class, new SexSerialization());
        gb.registerTypeAdapter(EnterOpenInformation.class, new EnterOpenInformationSerialization());
        gb.disableHtmlEscaping();
        Gson gson = gb.create();
        return gson;
    }

}
