/*
 * Groups the keys and values that the request classes put into HttpService intents: first the
 * extra names shared by every request, then, for each endpoint, an API code, its parameter names,
 * its URL and the ResponseParser class named in the parser extra. The three third-party endpoints
 * share UserInfoSaveTask, which tells them apart by API code.
 */
package cn.com.elrotor.loginutil.constants;

import cn.com.elrotor.loginutil.request.api.LeftListLoader;
import cn.com.elrotor.loginutil.request.api.UserInfoSaveTask;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;

public interface ApiConstants {

    String KEY_API = "api";
    String KEY_URL = "url";
    String KEY_MSG = "msg";
    String KEY_PARSER = "parser";

    int API_CODE_THIRD_VERIFY = 20;
    String KEY_UID = "uid";
    String KEY_LOGIN_TYPE = "logintype";
    /**
     * Concatenated once when this interface is initialized, so the URL keeps whatever
     * ApiConfig.bbsApiUrl held at that moment.
     */
    String URL_THIRD_VERIFY = ApiConfig.bbsApiUrl + "three_verf.php";
    Class PARSER_THIRD_VERIFY = UserInfoSaveTask.class;

    int API_CODE_THIRD_PORT = 21;
    String KEY_UID_PARAM = "uid";
    String KEY_SCREEN_NAME = "screen_name";
    String KEY_PROFILE_IMAGE_URL = "profile_image_url";
    String KEY_LOGIN_TYPE_PARAM = "logintype";
    String URL_THIRD_PORT = ApiConfig.bbsApiUrl + "three_port.php";
    Class PARSER_THIRD_PORT = UserInfoSaveTask.class;

    int API_CODE_THIRD_RELATION = 22;
    String URL_THIRD_RELATION = ApiConfig.bbsApiUrl + "three_relation.php";
    Class PARSER_THIRD_RELATION = UserInfoSaveTask.class;

    int API_CODE_LEFT_LIST = 41;
    String KEY_ACTION = "action";
    String ACTION_LEFT_LIST = "get_left_list";
    String URL_LEFT_LIST = ApiConfig.pushUrl;
    Class PARSER_LEFT_LIST = LeftListLoader.class;
}
