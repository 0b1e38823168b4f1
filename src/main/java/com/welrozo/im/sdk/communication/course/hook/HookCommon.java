/*
 * Holds the Intent extra keys that UCSHookServiceBusiness reads to get the session id, enterprise
 * flag and IM address, plus a key named for a Messenger JSON string.
 */
package com.welrozo.im.sdk.communication.course.hook;

public class HookCommon {
    public final static String START_HOOK_SERVICE_PARAMS_SID = "start_hook_service_params_sid";
    public final static String START_HOOK_SERVICE_PARAMS_IS_ENTERPRISE = "start_hook_service_params_is_enterprise";
    public final static String START_HOOK_SERVICE_PARAMS_IM_ADDRESS = "start_hook_service_params_im_address";
    public final static String MESSENGER_JSON_STRING_PARAM = "messenger_json_string_param";
}
