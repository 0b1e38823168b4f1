/*
 * Holds two integer ids, an enterprise id and a user id, as a mutable RequestBean with plain
 * accessors.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.request.enterprise;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class EnterIdAndUserIdRequest implements RequestBean {
    /**
     * Both parameters are int, so passing them in swapped order still compiles; keep enterId
     * first.
     */
    public EnterIdAndUserIdRequest(int enterId, int userId) {
        this.enterId = enterId;
        this.userId = userId;
    }

    private int enterId;
    private int userId;

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
