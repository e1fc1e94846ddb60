/*
 * Holds, as interface constants, the query keys, action values and integer request codes used to
 * build the weixin requests, followed by endpoint URLs each paired with a Class. Several keys
 * repeat the same string under numbered names (action, oauth_token, page, size, id), so any of
 * these names produces the same request parameter. Each CODE_* value is a distinct int. Only the
 * order in which they are declared places action strings next to codes; CODE_GET_HOT_LIST has no
 * action string beside it.
 */
package cn.com.elrotor.mobile.wxhn.api;

import cn.com.elrotor.mobile.network.ServiceRequestHandler;
import cn.com.elrotor.mobile.wxhn.follow.CommentRequest;
import cn.com.elrotor.mobile.wxhn.follow.FindHeadRequest;
import cn.com.elrotor.mobile.wxhn.follow.WeixinMediaRepository;
import cn.com.elrotor.mobile.wxhn.follow.ZmtMyFollowAllLoader;
import cn.com.elrotor.mobile.wxhn.follow.ZmtMyFollowPager;
import cn.com.elrotor.mobile.wxhn.follow.ZmtNoFollowPager;

public interface WxhnApiConstants {

    String KEY_ID = "id";
    String KEY_STATE = "state";
    String KEY_OAUTH_TOKEN = "oauth_token";
    int CODE_GET_WEIXIN_MEDIA = 53;

    String KEY_ACTION = "action";
    /**
     * Declared together with code 53 and the id, page, size and token keys.
     */
    String ACTION_GET_WEIXIN_MEDIA = "get_weixin_media";
    String KEY_ID_MEDIA = "id";
    String KEY_PAGE = "page";
    String KEY_SIZE = "size";
    String KEY_OAUTH_TOKEN_2 = "oauth_token";

    int CODE_SET_WEIXIN_INFO = 54;

    String KEY_ACTION_2 = "action";
    /**
     * Declared together with the title, abscontent, user, url, img, id and token keys.
     */
    String ACTION_SET_WEIXIN_INFO = "set_weixin_info";
    String KEY_TITLE = "title";
    String KEY_ABSCONTENT = "abscontent";
    String KEY_USER = "user";
    String KEY_URL = "url";
    String KEY_IMG = "img";
    String KEY_ID_WEIXIN = "id";
    String KEY_OAUTH_TOKEN_3 = "oauth_token";

    int CODE_SET_WEIXIN_STORE = 55;

    String KEY_ACTION_7 = "action";
    String ACTION_SET_WEIXIN_STORE = "set_weixin_store";

    int CODE_GET_HOT_LIST = 40;

    String KEY_ACTION_3 = "action";
    String ACTION_GET_WEIXIN_LIST = "get_weixin_list";
    String KEY_OAUTH_TOKEN_4 = "oauth_token";
    /**
     * The value 62 is declared after ACTION_GET_WEIXIN_LIST, while code 40 sits just before it;
     * the constants themselves do not link any action to a code.
     */
    int CODE_GET_WEIXIN_LIST = 62;

    String KEY_WID = "wid";
    String KEY_CONTENT = "content";
    String KEY_OAUTH_TOKEN_5 = "oauth_token";
    String KEY_ACTION_4 = "action";
    /**
     * Declared beside the wid and content keys, with request code 50.
     */
    String ACTION_GET_FAXIAN_LIST = "get_faxian_list";
    int CODE_GET_FAXIAN_LIST = 50;

    String KEY_ACTION_5 = "action";
    String ACTION_GET_WEIXIN_MY = "get_weixin_my";
    String KEY_PAGE_2 = "page";
    String KEY_SIZE_2 = "size";
    String KEY_OAUTH_TOKEN_6 = "oauth_token";
    int CODE_GET_WEIXIN_MY = 51;

    String KEY_ACTION_6 = "action";
    String ACTION_GET_WEIXIN_GZH = "get_weixin_gzh";
    String KEY_PAGE_3 = "page";
    String KEY_SIZE_3 = "size";
    String KEY_OAUTH_TOKEN_7 = "oauth_token";
    int CODE_GET_WEIXIN_GZH = 52;

    /**
     * Each *_URL except COMMENT_URL copies ApiConfig.pushUrl when this interface is
     * initialized, so a later change to pushUrl does not show up here.
     */
    String FIND_HEAD_URL = cn.com.elrotor.mobile.network.apiconfig.ApiConfig.pushUrl;
    /**
     * Each *_URL is declared directly before a Class constant that names the class paired with
     * that endpoint.
     */
    Class FIND_HEAD_PARSER = FindHeadRequest.class;
    String MY_FOLLOW_URL = cn.com.elrotor.mobile.network.apiconfig.ApiConfig.pushUrl;
    Class MY_FOLLOW_PARSER = ZmtMyFollowPager.class;
    String NO_FOLLOW_URL = cn.com.elrotor.mobile.network.apiconfig.ApiConfig.pushUrl;
    Class NO_FOLLOW_PARSER = ZmtNoFollowPager.class;
    String STORE_URL = cn.com.elrotor.mobile.network.apiconfig.ApiConfig.pushUrl;
    /**
     * STORE_PARSER and WEIXIN_INFO_PARSER name the same class.
     */
    Class STORE_PARSER = ServiceRequestHandler.class;
    String WEIXIN_MEDIA_URL = cn.com.elrotor.mobile.network.apiconfig.ApiConfig.pushUrl;
    Class WEIXIN_MEDIA_PARSER = WeixinMediaRepository.class;
    String WEIXIN_INFO_URL = cn.com.elrotor.mobile.network.apiconfig.ApiConfig.pushUrl;
    Class WEIXIN_INFO_PARSER = ServiceRequestHandler.class;
    String MY_FOLLOW_ALL_URL = cn.com.elrotor.mobile.network.apiconfig.ApiConfig.pushUrl;
    Class MY_FOLLOW_ALL_PARSER = ZmtMyFollowAllLoader.class;

    /**
     * COMMENT_URL pairs with COMMENT_PARSER and holds CloudApiConfig.addPostUrl, not pushUrl.
     */
    String COMMENT_URL = cn.com.elrotor.mobile.network.cloudapi.CloudApiConfig.addPostUrl;
    Class COMMENT_PARSER = CommentRequest.class;

}
