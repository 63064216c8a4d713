/*
 * Static factories that each build one Request for a server call: each sets a command id and URL
 * from Command, then adds form fields, and most of them include the "token" value stored in
 * KxAppConfig. The methods send nothing; the caller receives the Request and dispatches it. The
 * one piece of shared state is changeUp, a counter that persists between calls to the books
 * request.
 */
package com.zenbevel.snail.data;

import com.briribex.common.conn.Request;
import com.briribex.common.localdata.AppConfigBase;
import com.briribex.data.localdata.KxAppConfig;
import com.zenbevel.snail.conn.Command;
import com.zenbevel.snail.utils.MD5;

public class RequestData {


    /**
     * Builds a QR-code login request with the literal command id 50000. qrSecret is the MD5 of the
     * last user id followed by the MD5 of that user's stored password, so user "u" with password
     * "p" gives MD5("u" + MD5("p")). The throws clause lets any exception raised while building
     * the secret reach the caller.
     */
    public static Request getRequestByQROathLogin(String qrSessionId) throws Exception {
        Request request = new Request();
        request.putCommandId(50000);
        request.setUrl(Command.URI_GET_QRAUTHLOGIN);

        request.put("qrSessionId", qrSessionId);
        request.put("qrSecret", MD5.encryptMD5(KxAppConfig.getLastUserId() + MD5.encryptMD5(KxAppConfig.getPwdByUserName(KxAppConfig.getLastUserId()))));
        request.put("qrUserId", AppConfigBase.getLastUserId());

        return request;
    }

    /**
     * 请求在线客服
     * @return request请求
     */
    public static Request getRequestByOnLineService() {
        Request request = new Request();
        request.putCommandId(Command.COMMAND_PANDORA_ONLINE_SERVICE);
        request.setUrl(Command.URL_PANDORA_ONLINE_SERVICE);

        request.put("token", KxAppConfig.get("token"));
        return request;
    }

    /**
     * 请求登录
     * @param loginName  用户名
     * @param pwd 密码
     * @return  请求
     */
    public static Request getRequestByLogin(String loginName, String pwd) {
        Request request = new Request();
        request.putCommandId(Command.COMMAND_LOGIN);
        request.setUrl(Command.URL_LOGIN);
        // The login name is sent as "mobile" and the second argument as "validcode", not as a
        // password field.
        request.put("mobile", loginName);
        request.put("validcode", pwd);
        return request;
    }

    /**
     * 请求自动登录
     * @param kxcode
     * @param userpwd
     * @return  请求
     */
    public static Request getRequestByAutoLogin(String kxcode, String userpwd) {
        Request request = new Request();
        request.putCommandId(Command.COMMAND_AUTOLOGIN);
        request.setUrl(Command.URL_AUTOLOGIN);
        // Both values are sent as given, with no hashing here.
        request.put("kxcode", kxcode);
        request.put("userpwd", userpwd);
        return request;
    }

    /**
     * 请求註冊
     * @param userid
     * @param userpwd
     * @param validcode
     * @return  请求
     */
    public static Request getRequestByRegister(String userid, String userpwd, String validcode) {
        Request request = new Request();
        request.putCommandId(Command.COMMAND_REGISTER);
        request.setUrl(Command.URL_REGISTER);
        // The userid argument goes out under the key "mobile", the same key the login request
        // uses.
        request.put("mobile", userid);
        request.put("userpwd", userpwd);
        request.put("validcode", validcode);
        return request;
    }



    /**
     * Counter shared by all callers of the books request: each call with isChange true adds one,
     * and any call with false resets it to 0. Calls with false, true, true send change 0, 1, 2. It
     * is a plain static field with no synchronization.
     */
    public static int changeUp = 0;

    public static Request getRequestByPandoraRecommendEntList() {
        Request request = new Request();
        request.putCommandId(Command.COMMAND_PANDORA_ROOT_ENTLIST);
        request.setUrl(Command.URL_PANDORA_ROOT_ENTLIST);
        request.put("token", KxAppConfig.get("token"));
        return request;
    }

    public static Request getRequestByPandoraRecommendBooks(boolean isChange) {
        if(isChange) {
            changeUp++;
        } else {
            changeUp = 0;
        }

        Request request = new Request();
        request.putCommandId(Command.COMMAND_PANDORA_ROOT_BOOKS);
        request.setUrl(Command.URL_PANDORA_ROOT_BOOKS);
        request.put("token", KxAppConfig.get("token"));
        request.put("change", changeUp);
        return request;
    }

    public static Request getRequestByPandoraRecommendInfos() {
        Request request = new Request();
        request.putCommandId(Command.COMMAND_PANDORA_ROOT_INFO);
        request.setUrl(Command.URL_PANDORA_ROOT_INFO);
        request.put("token", KxAppConfig.get("token"));
        return request;
    }

    public static Request getRequestByLstNews() {
        Request request = new Request();
        request.putCommandId(Command.COMMAND_PANDORA_HOME_LSTNEWS);
        request.setUrl(Command.URL_PANDORA_HOME_LSTNEWS);
        request.put("token", KxAppConfig.get("token"));
        return request;
    }

    /**
     * 统计推送device_token
     * @param devicetoken
     * @return
     */
    public static Request getRequestByUMDeviceToken(String devicetoken) {
        Request request = new Request();
        request.putCommandId(Command.COMMAND_UMENG_DEVICE_TOKEN);
        request.setUrl(Command.URL_UMENG_DEVICE_TOKEN);
        request.put("token", KxAppConfig.get("token"));
        // The user id is read from "currUserId_kx" with a default of "", so an empty string is
        // sent when no id is stored, while token is looked up without a default.
        request.put("device_token", devicetoken);

        request.put("userid", KxAppConfig.get("currUserId_kx",""));
        return request;
    }

    public static Request getRequestByPandoraRecommendCityList() {

        Request request = new Request();
        request.putCommandId(Command.COMMAND_GETCITYLIST);
        request.setUrl(Command.URL_GETCITY_LIST);
        request.put("token", KxAppConfig.get("token"));
        request.put("userid",KxAppConfig.get("currUserId_kx",""));
        return request;
    }

    /**
     * 查询厂商信息
     * @param pageno 页号大于0
     * @param pagesize 页大小
     * @return
     */
    public static Request getRequestByPandoraRecommendInfo(int pageno, int pagesize) {

        Request request = new Request();
        request.putCommandId(Command.COMMAND_GETSEARCHINFO);
        request.setUrl(Command.URL_QUERYENT_INFO);
        request.put("token", KxAppConfig.get("token"));
        request.put("userid",KxAppConfig.get("currUserId_kx",""));
        // pageno and pagesize are passed through unchecked, so keeping the page number above zero,
        // as the doc asks, is up to the caller.
        request.put("page", pageno);
        request.put("pagesize", pagesize);

        return request;
    }


}
