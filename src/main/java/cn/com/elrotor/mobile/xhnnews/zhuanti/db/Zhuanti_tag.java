/*
 * One tag of a topic, holding its id, name and count as strings plus the news items filed under
 * it.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.db;

import java.util.List;

public class Zhuanti_tag {
    public String TagID = "";
    public String TagName = "";
    public String Cnt = "";

    public List<Zhuanti_data> list;

    public List<Zhuanti_data> getList() {
        return list;
    }

    public void setList(List<Zhuanti_data> list) {
        this.list = list;
    }
}
