/*
 * MVP contract for the home screen: the presenter's loadData may throw JSONException, and MainView
 * receives bottom-bar data through showMainBottom.
 */
package cn.com.elrotor.mobile.wxhn.main;

import cn.com.elrotor.mobile.commonutil.base.BasePresenterInterface;
import cn.com.elrotor.mobile.commonutil.base.BaseViewInterface;
import cn.com.elrotor.mobile.wxhn.main.bean.MainBottom;

import org.json.JSONException;

public interface MainContract {

    interface Presenter extends BasePresenterInterface<MainView> {

        void loadData() throws JSONException;
    }

    interface MainView extends BaseViewInterface {

        void showMainBottom(MainBottom bottom);
    }
}
