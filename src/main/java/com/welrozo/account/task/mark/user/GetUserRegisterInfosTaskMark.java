package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import java.util.ArrayList;

/**
 * Holds the mobiles whose register info is asked for; a new mark is made per request.
 */
public class GetUserRegisterInfosTaskMark extends UCSTaskMark {
    private ArrayList<String> mobiles;

    public GetUserRegisterInfosTaskMark(ArrayList<String> mobiles) {
        this.mobiles = mobiles;
    }

    public ArrayList<String> getMobiles() {
        return mobiles;
    }
}
