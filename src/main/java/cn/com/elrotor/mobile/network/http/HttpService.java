/*
 * Handles each request Intent on the IntentService's single worker thread, one at a time. It reads
 * the parser class from the "parser" extra, creates an instance and hands it the service and the
 * Intent; the parser performs the request and calls sendResult. If the extra is missing, the class
 * is not a ResponseParser, it cannot be instantiated or parsing throws, the error is logged and
 * code -1 with a generic message is sent instead. sendResult packs code, message and data into a
 * Message for the Messenger in the "msg" extra, and drops the result when that extra is absent.
 */
package cn.com.elrotor.mobile.network.http;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.network.ResponseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求服务
 * 每个请求是一个Intent：url、map(SerializableParams)、parser(ResponseParser的类)、msg(Messenger)。
 * 在后台线程中实例化parser并交给它执行请求和解析，parser解析完后调用sendResult把结果回传给Messenger。
 */
public class HttpService extends IntentService {

    public HttpService() {
        super("HttpService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            // A missing extra gives null here and a NullPointerException on the next line, which
            // the catch turns into the -1 result.
            Class<?> parser = (Class<?>) intent.getSerializableExtra("parser");
            ((ResponseParser) parser.newInstance()).parse(this, intent);
        } catch (Exception e) {
            LogUtil.logErrorWithThrowable("网络请求失败", e);
            sendResult(intent, -1, "网络请求失败，请稍后重试", null);
        }
    }

    /**
     * 回传结果：arg1为结果码，obj为提示信息，data中"list"的第一个元素是结果列表本身
     */
    public void sendResult(Intent intent, int code, String msg, List data) {
        Messenger messenger = intent.getParcelableExtra("msg");
        if (messenger == null) {
            return;
        }
        Message message = Message.obtain();
        message.arg1 = code;
        message.obj = msg;
        // The data list is wrapped as the single element of another list, so the receiver reads
        // element 0 of "list" to get it, and it may be null.
        ArrayList list = new ArrayList();
        list.add(data);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", list);
        message.setData(bundle);
        try {
            // Failure to deliver, for example when the receiving side has gone away, is only
            // logged.
            messenger.send(message);
        } catch (RemoteException e) {
            LogUtil.logErrorWithThrowable("结果回传失败", e);
        }
    }
}
