/*
 * Parses login replies for every login-style handler into a LoginResponse, then overwrites the
 * code with the request id and the message with the reason. Subclasses only supply execute, so all
 * login paths share this parsing and code mapping.
 */
package com.welrozo.account.handler.auth;

import com.google.gson.Gson;
import com.welrozo.account.AccountResultCode;
import com.welrozo.account.bean.auth.LoginResponse;
import com.welrozo.account.handler.AAccountCallbcakReqIdAsyncTaskHandler;

public abstract class BaseLoginHandler extends AAccountCallbcakReqIdAsyncTaskHandler<LoginResponse> {

    @Override
    public LoginResponse doCallback(String resultData, int requestId, String reason) throws Exception {
        Gson gson = new Gson();
        // If resultData is null or empty, Gson returns null, so an empty response is used instead.
        LoginResponse loginResponse = gson.fromJson(resultData, LoginResponse.class);
        if (loginResponse == null) {
            loginResponse = gson.fromJson("{}", LoginResponse.class);
        }
        // The code starts as the request id, so any id not matched below reaches the caller
        // unchanged.
        loginResponse.setCode(requestId);
        loginResponse.setMessage(reason);
        // Only -110 is remapped, e.g. requestId -110 yields code -1000; the three named codes are
        // set to the value the first assignment already gave them.
        if (requestId == -110) {
            loginResponse.setCode(-1000);
        } else if (requestId == AccountResultCode.ACCOUNT_CODE_ALREADY_LOGIN) {
            loginResponse.setCode(AccountResultCode.ACCOUNT_CODE_ALREADY_LOGIN);
        } else if (requestId == AccountResultCode.ACCOUNT_CODE_LOGIN_TOKEN_INVALID) {
            loginResponse.setCode(AccountResultCode.ACCOUNT_CODE_LOGIN_TOKEN_INVALID);
        } else if (requestId == AccountResultCode.ACCOUNT_CODE_DEVICE_NOT_AUTH){
            loginResponse.setCode(AccountResultCode.ACCOUNT_CODE_DEVICE_NOT_AUTH);
        }
        return loginResponse;
    }
}
