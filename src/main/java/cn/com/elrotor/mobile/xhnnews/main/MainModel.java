package cn.com.elrotor.mobile.xhnnews.main;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.base.BaseModel;
import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.xhnnews.main.bean.Huodong;
import cn.com.elrotor.mobile.xhnnews.main.bean.NewsTop;

import org.json.JSONException;
import org.json.JSONObject;

public class MainModel extends BaseModel {
    public MainModel(Context context) {
        create(context);
    }

    /**
     * With no saved config this returns a NewsTop with its defaults. Otherwise every key below is
     * required: getString throws JSONException on any missing key, so partial config yields
     * nothing.
     */
    public NewsTop getNewsTop() throws JSONException {
        NewsTop newsTop = new NewsTop();
        String flagHead = AppPrefs.getNewsTopConfig(context);
        if (TextUtils.isEmpty(flagHead)) {
            return newsTop;
        }
        JSONObject jsonFlagHead = new JSONObject(flagHead);
        newsTop.bg_android = jsonFlagHead.getString("bg_android");
        newsTop.icon_android = jsonFlagHead.getString("icon_android");
        newsTop.icon_head_user = jsonFlagHead.getString("icon_head_user");
        newsTop.icon_head_search = jsonFlagHead.getString("icon_head_search");
        newsTop.icon_head_audio = jsonFlagHead.getString("icon_head_audio");
        newsTop.color_head_audio_play = jsonFlagHead.getString("color_head_audio_play");
        newsTop.icon_head_column = jsonFlagHead.getString("icon_head_column");
        newsTop.color_column_text_normal = jsonFlagHead.getString("color_column_text_normal");
        newsTop.color_column_text_selected = jsonFlagHead.getString("color_column_text_selected");
        newsTop.color_column_text_underline = jsonFlagHead.getString("color_column_text_underline");
        return newsTop;
    }

    /**
     * Returns a default Huodong when nothing is saved. Only IsAtlas is optional and falls back to
     * -1; missing any other key throws JSONException.
     */
    public Huodong getHuodong() throws JSONException {
        Huodong huodong = new Huodong();
        String flagAdapter = AppPrefs.getHuodongConfig(context);
        if (TextUtils.isEmpty(flagAdapter)) {
            return huodong;
        }
        JSONObject jsonFlagAdapter = new JSONObject(flagAdapter);
        huodong.pic_small = jsonFlagAdapter.getString("pic_small");
        huodong.pic_big = jsonFlagAdapter.getString("pic_big");
        huodong.IsAtlas = jsonFlagAdapter.optInt("IsAtlas", -1);
        huodong.id = jsonFlagAdapter.getString("ID");
        huodong.classid = jsonFlagAdapter.getString("ClassID");
        huodong.url = jsonFlagAdapter.getString("Url");
        return huodong;
    }
}
