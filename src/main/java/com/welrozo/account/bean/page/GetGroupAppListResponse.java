/*
 * Gives the shared result bean a fixed group-app payload type and adds no members of its own.
 */
package com.welrozo.account.bean.page;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.account.response.page.UCSGroupAppResponse;

public class GetGroupAppListResponse extends UCSResultBean<UCSGroupAppResponse> {
}
