/*
 * Contacts response with payload type T; its constructor records only the result code and message,
 * through inherited setters.
 */
package com.welrozo.contacts.result;

import com.welrozo.im.sdk.bean.UCSResultBean;

public class BaseContactsResponse<T> extends UCSResultBean<T> {

    public BaseContactsResponse(int code, String message){
        setCode(code);
        setMessage(message);
    }

}
