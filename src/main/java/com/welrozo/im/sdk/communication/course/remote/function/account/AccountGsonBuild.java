/*
 * Builds Gson instances that read and write the SDK's account value types as plain JSON integers.
 * Each public getter creates a new GsonBuilder, registers the nested adapters that one kind of
 * payload needs, turns off HTML escaping and returns a new Gson, so calls share no state. Every
 * nested adapter follows one pattern: serialize writes the type's getValue() as a JSON number, and
 * deserialize reads the element as an int and looks it up with the type's findByValue. Types
 * without a registered adapter keep Gson's default handling.
 */
package com.welrozo.im.sdk.communication.course.remote.function.account;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welrozo.imsdk.types.AuthorizeFlag;
import com.welrozo.imsdk.types.DeviceType;
import com.welrozo.imsdk.types.IMStatus;
import com.welrozo.imsdk.types.RefuseStranger;
import com.welrozo.imsdk.types.Sex;
import com.welrozo.imsdk.types.UserOpenInformation;
import com.welrozo.imsdk.types.UserOpenInvitation;

import java.lang.reflect.Type;

/**
 * 通用的 GsonBuild 解析类
 */

public class AccountGsonBuild {
    /**
     * 通用的 GsonBuild 解析类
     *
     * @return Gson
     */
    public static Gson getAuthorizedGson() {
        // Only DeviceType gets a custom adapter here. Registering one class that implements both
        // JsonSerializer and JsonDeserializer makes Gson use it when reading and when writing.
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.registerTypeAdapter(DeviceType.class, new DeviceTypeSerialization());
        gsonb.disableHtmlEscaping(); // 配置装换 HTML 字符
        return gsonb.create();
    }

    /**
     * Configured the same way as getAuthorizedGson: only DeviceType is mapped to an integer.
     */
    public static Gson getTokenDevicesGson() {
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.registerTypeAdapter(DeviceType.class, new DeviceTypeSerialization());
        gsonb.disableHtmlEscaping(); // 配置装换 HTML 字符
        return gsonb.create();
    }

    /**
     * Adds IMStatus to the DeviceType mapping so both fields travel as integers;
     * getUsersStatusGson below builds exactly the same configuration.
     */
    public static Gson getDeviceStatusGson() {
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.registerTypeAdapter(DeviceType.class, new DeviceTypeSerialization());
        gsonb.registerTypeAdapter(IMStatus.class, new IMStatusSerialization());
        gsonb.disableHtmlEscaping(); // 配置装换 HTML 字符
        return gsonb.create();
    }

    public static Gson getUsersStatusGson() {
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.registerTypeAdapter(DeviceType.class, new DeviceTypeSerialization());
        gsonb.registerTypeAdapter(IMStatus.class, new IMStatusSerialization());
        gsonb.disableHtmlEscaping(); // 配置装换 HTML 字符
        return gsonb.create();
    }

    /**
     * Maps only Sex, so DeviceType and IMStatus fields in this instance fall back to Gson's
     * default handling.
     */
    public static Gson getPublicInfoGson() {
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.registerTypeAdapter(Sex.class, new SexSerialization());
        gsonb.disableHtmlEscaping(); // 配置装换 HTML 字符
        return gsonb.create();
    }

    /**
     * Registers five integer adapters: Sex plus AuthorizeFlag, UserOpenInvitation,
     * UserOpenInformation and RefuseStranger. Each of these fields is therefore read and written
     * as a number.
     */
    public static Gson getUserInfoGson() {
        GsonBuilder gsonb = new GsonBuilder();
        gsonb.registerTypeAdapter(Sex.class, new SexSerialization());
        gsonb.registerTypeAdapter(AuthorizeFlag.class, new AuthorizeFlagSerialization());
        gsonb.registerTypeAdapter(UserOpenInvitation.class, new UserOpenInvitationSerialization());
        gsonb.registerTypeAdapter(UserOpenInformation.class, new UserOpenInformationSerialization());
        gsonb.registerTypeAdapter(RefuseStranger.class, new RefuseStrangerSerialization());
        gsonb.disableHtmlEscaping(); // 配置装换 HTML 字符
        return gsonb.create();
    }

    /**
     * Shared by getPublicInfoGson and getUserInfoGson. A JSON element 1 becomes
     * Sex.findByValue(1), and serializing that value writes its getValue() back as a number.
     */
    static class SexSerialization implements JsonSerializer<Sex>, JsonDeserializer<Sex> {
        @Override
        public Sex deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // getAsInt throws when the element is not a number or numeric string, and that aborts
            // the whole fromJson call. The result for a number with no matching value is decided
            // by findByValue.
            return Sex.findByValue(json.getAsInt());
        }

        @Override
        public JsonElement serialize(Sex src, Type typeOfSrc, JsonSerializationContext context) {
            // Gson handles null values itself before reaching this adapter, so a null field is
            // written as JSON null rather than passed in as src.
            return new JsonPrimitive(src.getValue());
        }
    }

    /**
     * Same integer mapping as SexSerialization; registered only in getUserInfoGson.
     */
    static class AuthorizeFlagSerialization implements JsonSerializer<AuthorizeFlag>, JsonDeserializer<AuthorizeFlag> {
        @Override
        public AuthorizeFlag deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return AuthorizeFlag.findByValue(json.getAsInt());
        }

        @Override
        public JsonElement serialize(AuthorizeFlag src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }
    }

    /**
     * Same integer mapping; registered only in getUserInfoGson.
     */
    static class UserOpenInvitationSerialization implements JsonSerializer<UserOpenInvitation>, JsonDeserializer<UserOpenInvitation> {
        @Override
        public UserOpenInvitation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return UserOpenInvitation.findByValue(json.getAsInt());
        }

        @Override
        public JsonElement serialize(UserOpenInvitation src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }
    }

    /**
     * Same integer mapping; registered only in getUserInfoGson.
     */
    static class UserOpenInformationSerialization implements JsonSerializer<UserOpenInformation>, JsonDeserializer<UserOpenInformation> {
        @Override
        public UserOpenInformation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return UserOpenInformation.findByValue(json.getAsInt());
        }

        @Override
        public JsonElement serialize(UserOpenInformation src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }
    }

    /**
     * Same integer mapping; registered only in getUserInfoGson.
     */
    static class RefuseStrangerSerialization implements JsonSerializer<RefuseStranger>, JsonDeserializer<RefuseStranger> {
        @Override
        public RefuseStranger deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return RefuseStranger.findByValue(json.getAsInt());
        }

        @Override
        public JsonElement serialize(RefuseStranger src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }
    }

    /**
     * Registered by all four device and status getters, so DeviceType has the same integer form in
     * each of those payloads.
     */
    static class DeviceTypeSerialization implements JsonSerializer<DeviceType>, JsonDeserializer<DeviceType> {
        @Override
        public DeviceType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return DeviceType.findByValue(json.getAsInt());
        }

        @Override
        public JsonElement serialize(DeviceType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }
    }

    /**
     * Registered only by getDeviceStatusGson and getUsersStatusGson.
     */
    static class IMStatusSerialization implements JsonSerializer<IMStatus>, JsonDeserializer<IMStatus> {
        @Override
        public IMStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return IMStatus.findByValue(json.getAsInt());
        }

        @Override
        public JsonElement serialize(IMStatus src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getValue());
        }
    }

}
