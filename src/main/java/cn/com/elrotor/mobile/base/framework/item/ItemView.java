/*
 * A list item view renders data of type T, reports actions and takes an int style.
 */
package cn.com.elrotor.mobile.base.framework.item;

/**
 * 显示一个列表项数据的View
 */
public interface ItemView<T> {

    void setData(T data);

    void setActionListener(OnItemActionListener actionListener);

    void setStyle(int style);
}
