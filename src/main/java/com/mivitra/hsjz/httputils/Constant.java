/*
 * Holds the shared-preference keys, a request code and the server URLs the app calls. The endpoint
 * constants are final and are built from URL when the class is initialised, so assigning a new
 * value to URL afterwards does not change them. qntoken and UPGRADE are complete URLs of their
 * own.
 */
package com.mivitra.hsjz.httputils;

public class Constant {
    public static final int START_ADD_ACTIVITY_REQUEST_CODE = 0x65;

    /**
     * Preference key under which AppUpgradeUtils stores a version name the user chose to skip.
     */
    public static final String IGONRE_VERSION = "ignoreVersion";
    public static String SHARE_FILE_NAME="userInfo";
    public static String SHARE_OBJECT_KEY="userBean";
    public static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static String QN_IMG_URL = "https://img.cdn.example/";
    /**
     * Base that every endpoint from userLogin to remindState is appended to.
     */
    public static String URL = "https://order.backend.example/jizhang";
    public static String SHARE_URL= "https://img.cdn.example/5d7f5ceebc6ee_admin_sm_html.html";
    public static final String userLogin = URL + "/userlogin";
    public static final String tokenLogin = URL + "/tokenLogin";
    public static String qntoken = "https://order.backend.example/daka/qntoken";
    public static final String outToken = URL + "/outToken";
    public static final String headImgUrlSet = URL + "/headImgUrlSet";
    public static final String nickNameSet = URL + "/nickNameSet";
    public static final String remarksAdd = URL + "/remarksAdd";
    public static final String detailedAdd = URL + "/detailedAdd";
    public static final String userStatistics = URL + "/userStatistics";
    public static final String userBill = URL + "/userBill";
    public static final String index = URL + "/index";
    public static final String indexT = URL + "/indexT";
    public static final String statistics = URL + "/statistics";
    public static final String calendar = URL + "/calendar";
    public static final String calendarInfo = URL + "/calendarInfo";
    public static final String remindList = URL + "/remindList";
    public static final String budgetSet = URL + "/budgetSet";
    public static final String detailedInfo = URL + "/detailedInfo";
    public static final String monthStatistics = URL + "/monthStatistics";
    public static final String detailedSet = URL + "/detailedSet";
    public static final String detailedDel = URL + "/detailedDel";
    public static final String remindAdd = URL + "/remindAdd";
    public static final String remindDel = URL + "/remindDel";
    public static final String remindState = URL + "/remindState";
    /**
     * Posted to by AppUpgradeUtils.HttpUpgrade; its response goes through MyGenericsCallback's
     * decoding like the other beans.
     */
    public static final String UPGRADE = "https://api.upgrade.example/zhaodian/v2/appVersionUpdate";
}
