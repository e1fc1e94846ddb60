/*
 * Turns a JSON string into a VideoInfo: it reads title, cover and the data array of per-definition
 * items, picks a default item with chooseDefault, and copies that item's url and the cover into
 * the list fields. A null or empty string returns a fresh VideoInfo with its default values. A
 * missing key or malformed JSON stops parsing at that point and returns the partly filled object.
 */
package cn.com.elrotor.mobile.video.model;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoInfoParser {

    public static VideoInfo parse(String originJson){
        VideoInfo videoInfo = new VideoInfo();
        if(TextUtils.isEmpty(originJson)){
            return videoInfo;
        }
        try {
            JSONObject jsonObject = new JSONObject(originJson);

            // 标题对应"title"
            videoInfo.title = jsonObject.getString("title");
            // 封面对应"cover"
            videoInfo.cover = jsonObject.getString("cover");
            // 各清晰度的视频对应"data"
            videoInfo.items = new ArrayList<VideoItem>();
            JSONArray dataJson = jsonObject.getJSONArray("data");
            JSONObject itemJson ;
            VideoItem item;
            // Every key in an item is required. One bad entry ends the loop and keeps only the
            // items added before it, and selectedItem keeps its default empty VideoItem.
            for(int i=0;i<dataJson.length();i++) {
                itemJson = dataJson.getJSONObject(i);
                item = new VideoItem();
                item.definition = itemJson.getInt("definition");
                item.duration = itemJson.getInt("duration");
                item.height = itemJson.getInt("height");
                item.width = itemJson.getInt("width");
                item.url = itemJson.getString("url");
                videoInfo.items.add(item);
            }
            videoInfo.selectedItem = chooseDefault(videoInfo);
            videoInfo.video = videoInfo.selectedItem;
            // videoUrl stays null when no item was chosen or when the chosen url is empty.
            if(videoInfo.selectedItem != null && !TextUtils.isEmpty(videoInfo.selectedItem.url)) videoInfo.videoUrl = videoInfo.selectedItem.url;
            videoInfo.coverUrl = videoInfo.cover;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return videoInfo;
    }

    // 选择默认清晰度：优先DEFINITION_HIGH
    public static VideoItem chooseDefault(VideoInfo videoInfo){
        VideoItem item=null;
        if(videoInfo != null && videoInfo.items != null && videoInfo.items.size() > 0){
            for(int i=0;i<videoInfo.items.size();i++){
                // The loop does not stop at a match, so the last high-definition item wins; for
                // example, definitions 220, 230, 230 pick index 2.
                if(videoInfo.items.get(i).definition == VideoItem.DEFINITION_HIGH){
                    item = videoInfo.items.get(i);
                }
            }
            // 没有DEFINITION_HIGH的就选第一个
            if(item == null){
                item = videoInfo.items.get(0);
            }
        }
        // Null only when videoInfo is null or its list is null or empty.
        return item;
    }
}
