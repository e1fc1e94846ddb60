/*
 * Persists a followed entry with its id string, a title and an int sort value as an ORMLite table
 * that DBHelper creates. Strings default to "" and sort defaults to 0.
 */
package cn.com.elrotor.mobile.wxhn.db.table;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ZMT_my_follow_all implements Serializable {

    private static final long serialVersionUID = -2293741245586387548L;

    @DatabaseField(generatedId = true)
    private int ID; // 自动增长标识

    @DatabaseField
    private String ZMTID = "";

    @DatabaseField
    private String title = "";

    @DatabaseField
    private int sort = 0;

    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        ID = iD;
    }


    public String getZMTID() {
        return ZMTID;
    }

    public void setZMTID(String zMTID) {
        ZMTID = zMTID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Overloads rather than overrides equals(Object) and compares only ZMTID and title, so entries
     * that differ just in ID or sort count as equal. It throws NullPointerException if obj is null
     * or if this object's ZMTID or title was set to null.
     */
    public boolean equals(ZMT_my_follow_all obj) {
        if (this.ZMTID.equals(obj.ZMTID) && this.title.equals(obj.title)) {
            return true;
        } else {
            return false;
        }
    }
}
