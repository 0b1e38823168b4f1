/*
 * Gives the shared result bean a fixed users-status payload type and adds no members of its own.
 */
package com.welrozo.account.bean.status;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.account.response.status.UCSUsersStatusResponse;

public class UsersStatusResponse extends UCSResultBean<UCSUsersStatusResponse> {
}
