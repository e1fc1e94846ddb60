package cn.com.elrotor.mobile.xhnnews.dingyue.more;

import cn.com.elrotor.mobile.commonutil.util.Rotate3dAnimation;
import cn.com.elrotor.mobile.xhnnews.dingyue.model.ChannelItem;

/**
 * Called with click false when a child row is bound, and with click true when its flag icon is
 * tapped.
 */
public interface ItemActionListener {

    /**
     * 修改点击触发的动作
     *
     * @param holder,   发生事件的项
     * @param item,     对应的频道
     * @param animation 动画效果
     * @param click     点击状态，true:点击后载进行动画，false:普通加载
     */
    void onItemAction(ChildAreaAdapter.ChildViewHolder holder, ChannelItem item, Rotate3dAnimation animation, boolean click);
}
