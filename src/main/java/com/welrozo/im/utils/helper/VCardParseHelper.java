package com.welrozo.im.utils.helper;

import android.content.Context;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.card.PersonalCardDetailActivity;

class VCardParseHelper {

    /**
     * Treats each line as one property. Lines may end with LF or CRLF.
     */
    static void parseVCard(Context context, String protocol) {
        //Here is the String for QR Code
        //Parse it to get the contact
        String[] Lines = protocol.split("\\r?\\n");
        breakUpKeyValue(context, Lines);
    }

    /**
     * Every "MECARD:" is removed, then the text is split on ";". Because of that split, keys with
     * parameters such as "ADR;TYPE=WORK" never occur in this format.
     */
    static void parseMeCard(Context context, String protocol) {
        //Here is the String for QR Code
        //Parse it to get the contact
        protocol = protocol.replace("MECARD:", "");
        String[] Lines = protocol.split(";");
        breakUpKeyValue(context, Lines);
    }

    /**
     * 分解二维码文件内容的字段，设置显示
     */
    private static void breakUpKeyValue(Context context, String[] lines) {
        String fullName = "";
        String cellPhone = "";
        String email = "";
        String workAddress = "";
        String companyName = "";
        String workUrl = "";
        String workPhone = "";
        String homePhone = "";
        String jobTitle = "";
        String title = "";
        String note = "";
        String homeAddress = "";
        for (String keyVal : lines) {
            // Blank lines and lines without a colon are skipped, so a line-folded continuation
            // line is lost.
            if (SDTextUtil.isEmpty(keyVal) || !keyVal.contains(":")) {
                continue;
            }
            // the split will look like the following
            // key:value
            // 0 : 1
            String key = keyVal.substring(0, keyVal.indexOf(":"));
            String value = keyVal.substring(keyVal.indexOf(":") + 1);

            // Only exact keys match. A "TEL;TYPE=CELL" line, for example, is ignored.
            if ("N".equals(key) || "FN".equals(key)) {
                // N:姓名
                fullName = value;
            } else if ("TEL".equals(key)) {
                // TEL:手机号码
                cellPhone = value;
            } else if ("EMAIL".equals(key)) {
                // EMAIL:邮箱
                email = value;
            } else if ("ADR;TYPE=WORK".equals(key)) {
                // ADR;TYPE=WORK:;xx省;某市;某某区;某某街道;;固机
                workAddress = value;
            } else if ("ORG".equals(key)) {
                // ORG:公司名称
                companyName = value;
            } else if ("URL".equals(key)) {
                // URL:网址
                workUrl = value;
            } else if ("TEL;TYPE=WORK,VOICE".equals(key)) {
                // TEL;TYPE=WORK,VOICE:固机
                workPhone = value;
            } else if ("TEL;TYPE=HOME,VOICE".equals(key)) {
                // TEL;TYPE=HOME,VOICE:家庭电话
                homePhone = value;
            } else if ("ROLE".equals(key)) {
                // ROLE:某地区
                jobTitle = value;
            } else if ("TITLE".equals(key)) {
                // TITLE:经理,主任
                title = value;
            } else if ("NOTE".equals(key)) {
                // NOTE:描述
                note = value;
            } else if ("ADR;TYPE=HOME".equals(key)) {
                // ADR;TYPE=HOME:住址
                homeAddress = value;
            }
        }

        // show the parsed card details
        PersonalCardDetailActivity.startThisActivity(context, fullName, cellPhone, email,
                workAddress, companyName, workUrl, workPhone, homePhone, jobTitle, title, note,
                homeAddress);
    }
}
