/*
 * A list entry holding the single title string that TitleView displays.
 */
package cn.com.elrotor.mobile.common.views.titleview;

import cn.com.elrotor.mobile.base.framework.entity.ItemEntity;

public class TitleViewModel extends ItemEntity {
    public String title;
}
