/*
 * RxJava Observer base that maps stream events onto onSuccess, onFailure and onFinish. A null
 * item, an empty string, or a BaseResult whose statecode is 0 is reported as a failure. Errors are
 * turned into a message by ErrorMessageHelper. onFinish follows onComplete or onError, not each
 * item.
 */
package cn.com.elrotor.mobile.network;

import android.text.TextUtils;

import io.reactivex.Observer;

public abstract class ResultObserver<T> implements Observer<T> {

    @Override
    public void onNext(T response) {
        if (response != null && !(response instanceof String && TextUtils.isEmpty((String) response))) {
            if (response instanceof BaseResult) {
                BaseResult baseResult = (BaseResult) response;
                if (baseResult.statecode == 0) {
                    onFailure(baseResult);
                    return;
                }
            }
            onSuccess(response);
        } else {
            // 空响应
            onFailure(new BaseResult(0, 0, NetworkConstants.MESSAGE_LOAD_FAILED));
        }
    }

    @Override
    public void onError(Throwable e) {
        String errorMsg = ErrorMessageHelper.getErrorMessage(e);
        onFailure(new BaseResult(0, 0, errorMsg));
        // onFailure runs before onFinish here, because RxJava sends no onComplete after onError.
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(BaseResult response);

    public abstract void onFinish();

}
