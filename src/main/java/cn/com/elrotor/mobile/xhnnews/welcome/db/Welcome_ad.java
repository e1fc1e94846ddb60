package cn.com.elrotor.mobile.xhnnews.welcome.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Welcome_ad implements Serializable {
    private static final long serialVersionUID = -1974012425456565059L;

    @DatabaseField(generatedId = true)
    public int ID;
    @DatabaseField
    public String ImageUrl = "";//启动屏图片URL
    @DatabaseField
    public String url         = "";

    @DatabaseField
    public Boolean hasShow = false;

    /**
     * Matches on the two URLs alone; ID and hasShow play no part.
     */
    public boolean equals(Welcome_ad model) {
        return this.ImageUrl.equals(model.ImageUrl) && this.url.equals(model.url);
    }
}
