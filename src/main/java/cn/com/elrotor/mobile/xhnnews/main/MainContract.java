/*
 * Declares the contract between the main screen's presenter and view: loadNewsTop and loadHuodong
 * may throw JSONException and pass their results to showNewsTop and showHuodong.
 */
package cn.com.elrotor.mobile.xhnnews.main;

import cn.com.elrotor.mobile.commonutil.base.BasePresenterInterface;
import cn.com.elrotor.mobile.commonutil.base.BaseViewInterface;
import cn.com.elrotor.mobile.xhnnews.main.bean.Huodong;
import cn.com.elrotor.mobile.xhnnews.main.bean.NewsTop;

import org.json.JSONException;

public interface MainContract {

    interface PresenterContract extends BasePresenterInterface<ViewContract>{
        void loadNewsTop() throws JSONException;

        void loadHuodong() throws JSONException;
    }

    interface ViewContract extends BaseViewInterface {
        void showNewsTop(NewsTop newsTop);
        void showHuodong(Huodong huodong);
    }
}
