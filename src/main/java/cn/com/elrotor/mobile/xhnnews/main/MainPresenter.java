/*
 * Connects the main view to MainModel: each load method reads one setting through the model and
 * passes the result straight to the attached view, letting JSONException propagate to the caller.
 */
package cn.com.elrotor.mobile.xhnnews.main;

import android.content.Context;

import cn.com.elrotor.mobile.commonutil.base.BasePresenter;

import org.json.JSONException;

public class MainPresenter extends BasePresenter<MainContract.ViewContract> implements MainContract.PresenterContract {
    private MainModel model;

    public MainPresenter(Context context, MainContract.ViewContract viewContract) {
        attachView(viewContract);
        model = new MainModel(context);
    }

    @Override
    public void loadNewsTop() throws JSONException {
        view.showNewsTop(model.getNewsTop());
    }
    @Override
    public void loadHuodong() throws JSONException {
        view.showHuodong(model.getHuodong());
    }
}
