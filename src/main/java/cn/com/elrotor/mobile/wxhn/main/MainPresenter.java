/*
 * Links MainBottomModel to the main view: loadData reads the stored bottom-bar icons and passes
 * them to the view in one synchronous call, with any JSON error reaching the caller.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.content.Context;

import cn.com.elrotor.mobile.commonutil.base.BasePresenter;
import cn.com.elrotor.mobile.wxhn.main.bean.MainBottom;

import org.json.JSONException;

public class MainPresenter extends BasePresenter<MainContract.MainView> implements MainContract.Presenter {


    private MainBottomModel model;

    public MainPresenter(Context context,MainContract.MainView view) {
        // The view is attached before the model is built, so the view field that loadData uses is
        // already set when construction finishes.
        attachView(view);
        model = new MainBottomModel(context);
    }

    @Override
    public void loadData() throws JSONException {
        MainBottom mainBottom = model.loadMainBottom();
        view.showMainBottom(mainBottom);
    }
}
