/*
 * A page of results: Gson fills list from the JSON key "value", next to the total and totalpages
 * counts and BaseResponse's own fields.
 */
package cn.com.elrotor.mobile.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 带分页信息的结果
 *
 * @param <T> 列表项目的类型
 */
public class PagedResponse<T> extends BaseResponse {

    @SerializedName("value")
    public List<T> list = new ArrayList<>();

    public int total;
    public int totalpages;

}
