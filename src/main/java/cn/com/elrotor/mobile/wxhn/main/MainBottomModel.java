/*
 * Reads the bottom-bar icon settings stored as one JSON string in app preferences and turns them
 * into a MainBottom object. When nothing is stored it returns an object whose ten fields keep
 * their empty-string defaults; otherwise all ten keys must be present.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseModel;
import cn.com.elrotor.mobile.wxhn.main.bean.MainBottom;

import org.json.JSONException;
import org.json.JSONObject;

public class MainBottomModel extends BaseModel {
    public MainBottomModel(Context context) {
        // loadMainBottom reads the inherited context field, and this create call is the only setup
        // the constructor does before that use.
        create(context);
    }

    public MainBottom loadMainBottom() throws JSONException {
        String mainBottomString = AppPrefs.getMainBottom(context);
        MainBottom mainBottom = new MainBottom();
        // A null or empty preference string returns the default object, so callers get an
        // all-empty icon set instead of a parse error.
        if (TextUtils.isEmpty(mainBottomString)) {
            return mainBottom;
        }
        JSONObject object = new JSONObject(mainBottomString);
        // getString throws JSONException for a missing key, and it propagates to the caller, so a
        // stored object lacking even one of the ten keys aborts the whole load.
        mainBottom.setIcon_news_normal(object.getString("icon_news_normal"));
        mainBottom.setIcon_news_selected(object.getString("icon_news_selected"));
        mainBottom.setIcon_newspaper_normal(object.getString("icon_newspaper_normal"));
        mainBottom.setIcon_newspaper_selected(object.getString("icon_newspaper_selected"));
        mainBottom.setIcon_media_normal(object.getString("icon_media_normal"));
        mainBottom.setIcon_media_selected(object.getString("icon_media_selected"));
        mainBottom.setIcon_service_normal(object.getString("icon_service_normal"));
        mainBottom.setIcon_service_selected(object.getString("icon_service_selected"));
        mainBottom.setIcon_found_normal(object.getString("icon_found_normal"));
        mainBottom.setIcon_found_selected(object.getString("icon_found_selected"));
        return mainBottom;
    }
}
