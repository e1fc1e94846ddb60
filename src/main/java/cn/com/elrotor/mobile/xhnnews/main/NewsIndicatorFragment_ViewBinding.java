/*
 * Binds NewsIndicatorFragment's view fields to the views found under a layout root and later
 * clears them through Butter Knife's Unbinder interface. The constructor looks up each view by id
 * and type and assigns it to the fragment. unbind nulls the same fields and then drops the target
 * reference, so it can run only once per binding.
 */
package cn.com.elrotor.mobile.xhnnews.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.elrotor.mobile.commonutil.widget.SmartTabLayout.MySmartTabLayout;
import cn.com.elrotor.mobile.xhnnews.R;

public class NewsIndicatorFragment_ViewBinding<T extends NewsIndicatorFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsIndicatorFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent from source or the view is not of the requested class. Every one of these views must
    // therefore exist in the inflated layout.
    target.ivTopTitle = Utils.findRequiredViewAsType(source, R.id.iv_top_title, "field 'ivTopTitle'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.fragment_news_indicator_search, "field 'rlSearch'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.llTopMain = Utils.findRequiredViewAsType(source, R.id.news_top_bar, "field 'llTopMain'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_indicaor_tabLayout, "field 'mTabLayout'", MySmartTabLayout.class);
    target.ivDingyue = Utils.findRequiredViewAsType(source, R.id.iv_dingyue, "field 'ivDingyue'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_indicaor_viewpager, "field 'mViewPager'", ViewPager.class);
    target.ivHotspot = Utils.findRequiredViewAsType(source, R.id.framgnet_indicator_hotspot, "field 'ivHotspot'", ImageView.class);
    target.ivNewColumnNote = Utils.findRequiredViewAsType(source, R.id.iv_new_column_note, "field 'ivNewColumnNote'", ImageView.class);
    target.btnTougao = Utils.findRequiredViewAsType(source, R.id.fragment_news_indicator_tougao, "field 'btnTougao'", FrameLayout.class);
    target.btnMy = Utils.findRequiredViewAsType(source, R.id.fragment_news_indicator_my, "field 'btnMy'", FrameLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.common_user_head_iv, "field 'ivHead'", ImageView.class);
    target.mMessageNumTv = Utils.findRequiredViewAsType(source, R.id.message_num, "field 'mMessageNumTv'", TextView.class);
    target.mMessageRedDot = Utils.findRequiredViewAsType(source, R.id.message_red_dot, "field 'mMessageRedDot'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call super so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the fragment release its views, so this list must match the fields
    // assigned in the constructor.
    target.ivTopTitle = null;
    target.rlSearch = null;
    target.topBar = null;
    target.llTopMain = null;
    target.mTabLayout = null;
    target.ivDingyue = null;
    target.mViewPager = null;
    target.ivHotspot = null;
    target.ivNewColumnNote = null;
    target.btnTougao = null;
    target.btnMy = null;
    target.ivHead = null;
    target.mMessageNumTv = null;
    target.mMessageRedDot = null;

    this.target = null;
  }
}
