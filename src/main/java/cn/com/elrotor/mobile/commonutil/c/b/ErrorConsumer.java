/*
 * RxJava error handler that logs the throwable's message under the tag "ErrorConsumer", prefixed
 * by a location label that the caller supplies or that StringGenerator.generate(4) produces.
 */
package cn.com.elrotor.mobile.commonutil.c.b;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.StringGenerator;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {

    /**
     * Both constructors overwrite this default label.
     */
    private String location = "未知位置";

    public ErrorConsumer(){
        this.location = StringGenerator.generate(4);
    }

    public ErrorConsumer(String location){
        this.location = location;
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        LogUtil.logDebugWithTag("ErrorConsumer",location+"---Rxjava代码块出错了\n"+throwable.getMessage());
    }
}
