/*
 * Reads the main screen's top bar styling and activity settings from AppPrefs as JSON strings and
 * parses them into NewsTop and Huodong objects, using the context inherited from BaseModel.
 */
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

    public NewsTop getNewsTop() throws JSONException {
        NewsTop newsTop = new NewsTop();
        String newsTopConfig = AppPrefs.getNewsTopConfig(context);
        // A missing or empty setting returns a NewsTop with its default fields and skips parsing.
        if (TextUtils.isEmpty(newsTopConfig)) {
            return newsTop;
        }
        JSONObject json = new JSONObject(newsTopConfig);
        // getString throws JSONException when any of these keys is absent, so the partly filled
        // NewsTop is discarded and the exception reaches the caller.
        newsTop.bg_android = json.getString("bg_android");
        newsTop.icon_android = json.getString("icon_android");
        newsTop.icon_head_user = json.getString("icon_head_user");
        newsTop.icon_head_search = json.getString("icon_head_search");
        newsTop.icon_head_audio = json.getString("icon_head_audio");
        newsTop.color_head_audio_play = json.getString("color_head_audio_play");
        newsTop.icon_head_column = json.getString("icon_head_column");
        newsTop.color_column_text_normal = json.getString("color_column_text_normal");
        newsTop.color_column_text_selected = json.getString("color_column_text_selected");
        newsTop.color_column_text_underline = json.getString("color_column_text_underline");
        return newsTop;
    }

    public Huodong getHuodong() throws JSONException {
        Huodong huodong = new Huodong();
        String huodongConfig = AppPrefs.getHuodongConfig(context);
        if (TextUtils.isEmpty(huodongConfig)) {
            return huodong;
        }
        JSONObject json = new JSONObject(huodongConfig);
        huodong.pic_small = json.getString("pic_small");
        huodong.pic_big = json.getString("pic_big");
        // IsAtlas is the only optional key and falls back to -1. The other five keys are required
        // and throw JSONException when absent.
        huodong.IsAtlas = json.optInt("IsAtlas", -1);
        huodong.id = json.getString("ID");
        huodong.classid = json.getString("ClassID");
        huodong.url = json.getString("Url");
        return huodong;
    }
}
