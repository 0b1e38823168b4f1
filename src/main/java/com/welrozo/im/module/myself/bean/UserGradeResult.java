package com.welrozo.im.module.myself.bean;

/**
 * 用户等级查询结果: {"status":200,"msg":"...","data":{"user_grade":"1","user_grade_name":"..."}}
 */
public class UserGradeResult {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_grade; //用户等级
        private String user_grade_name; //等级名称

        public String getUser_grade() {
            return user_grade;
        }

        public String getUser_grade_name() {
            return user_grade_name;
        }
    }
}
