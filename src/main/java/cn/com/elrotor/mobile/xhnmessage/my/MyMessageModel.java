package cn.com.elrotor.mobile.xhnmessage.my;

import android.content.Context;

import cn.com.elrotor.mobile.commonutil.app.AppPrefs;
import cn.com.elrotor.mobile.commonutil.base.BaseListCallbackInterface;
import cn.com.elrotor.mobile.commonutil.base.BaseModel;
import cn.com.elrotor.mobile.commonutil.c.RxBus;
import cn.com.elrotor.mobile.commonutil.c.a.SizedFlag;
import cn.com.elrotor.mobile.network.BaseResult;
import cn.com.elrotor.mobile.network.NetworkManager;
import cn.com.elrotor.mobile.network.ResultObserver;
import cn.com.elrotor.mobile.network.apiconfig.ApiConfig;
import cn.com.elrotor.mobile.xhnmessage.db.MessageDbHelper;
import cn.com.elrotor.mobile.xhnmessage.my.api.MyMessageApi;
import cn.com.elrotor.mobile.xhnmessage.my.bean.MyMessage;
import cn.com.elrotor.mobile.xhnmessage.my.bean.MyMessageDetailPackage;
import cn.com.elrotor.mobile.xhnmessage.my.bean.MyMessagePackage;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 *  我的消息页
 */
public class MyMessageModel extends BaseModel {

    public MyMessageModel(Context context) {
        create(context);
    }

    /**
     * page is zero-based: cached rows are addressed as page*limit + i. For example, page 2 with
     * limit 10 covers rows 20 to 29.
     */
    public void loadMessagePage(final int page, final int limit, final BaseListCallbackInterface<MyMessagePackage> callback) {
        Map<String, String> nameValuePairs = ApiConfig.getQueryParams();
        nameValuePairs.put("action", "get_user_msg");
        nameValuePairs.put("page", String.valueOf(page));
        nameValuePairs.put("limit", String.valueOf(limit));

        ((MyMessageApi) NetworkManager.createGsonServiceForDefaultUrl(MyMessageApi.class))
                .getMessages(nameValuePairs)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<MyMessagePackage>() {
                    @Override
                    public void onSuccess(MyMessagePackage data) {
                        // A non-empty list goes to onSuccess. An empty or null list gives onNoMore
                        // after the first page, and onNoData on page 0.
                        if (data.listBean.list != null && data.listBean.list.size() > 0) {
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        } else {
                            if (page > 0) {
                                if (callback != null) {
                                    callback.onNoMore();
                                }
                            } else {
                                if (callback != null) {
                                    callback.onNoData();
                                }
                            }
                        }
                        // The local table mirrors the server list by position, not by message ID.
                        if(data.listBean.list != null){
                            //更新数据库
                            RuntimeExceptionDao<MyMessage, Integer> myMessageDao = MessageDbHelper.getInstance(context).getDao(MyMessage.class);
                            List<MyMessage> messages = myMessageDao.queryForAll();
                            //更新或插入数据
                            for(int i = 0 ;i < data.listBean.list.size() ; i++){
                                MyMessage nMessage = data.listBean.list.get(i);
                                // A slot past the end of the cache is inserted. A differing row is
                                // updated in place, keeping its dbId. An equal row is left alone.
                                if(messages.size() <= (page*limit + i)){
                                    myMessageDao.create(nMessage);
                                }else  if(!nMessage.equals(messages.get(page*limit + i))){
                                    nMessage.dbId = messages.get(page*limit + i).dbId;//保持原有的id
                                    myMessageDao.update(nMessage);
                                }
                            }
                            // A page shorter than limit is the last one, so cached rows beyond it
                            // are deleted. For example, page 1, limit 20 and 5 items give end 25,
                            // and rows from index 25 on are removed.
                            Integer end = page*limit + data.listBean.list.size();
                            if(data.listBean.list.size() < limit){
                                //分页完毕，如果数据库中还有更多消息，则删除
                                if(messages.size() > end){
                                    myMessageDao.delete(messages.subList(end, messages.size()));
                                }
                            }
                        }
                        //更新消息未读数
                        AppPrefs.setUnreadCount(context, data.listBean.unread);
                        // The server's unread count is stored and broadcast even when the list is
                        // empty.
                        RxBus.getInstance().post(new SizedFlag(data.listBean.unread));
                    }

                    @Override
                    public void onFailure(BaseResult result) {
                        // When logged out, the unread count is reset to 0 before cached messages
                        // are returned.
                        if(!AppPrefs.isLogin(context)){
                            //更新消息未读数
                            AppPrefs.setUnreadCount(context, 0);
                            RxBus.getInstance().post(new SizedFlag(0));
                        }
                        //从数据库加载
                        RuntimeExceptionDao<MyMessage, Integer> myMessageDao = MessageDbHelper.getInstance(context).getDao(MyMessage.class);
                        // If the query fails, messages stays null and the callback receives a null
                        // list.
                        List<MyMessage> messages = null;
                        try {
                            QueryBuilder<MyMessage, Integer> queryBuilder = myMessageDao.queryBuilder();
                            // page is cast to long before multiplying, so the offset is computed
                            // in long arithmetic.
                            queryBuilder.offset((long)page*limit);
                            queryBuilder.limit((long)limit);
                            messages = queryBuilder.query();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        MyMessagePackage mmp = new MyMessagePackage(result);
                        mmp.listBean.list = messages;
                        if (callback != null) {
                            callback.onFailure(mmp);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    public void loadMessageDetail(final String messageId, final BaseListCallbackInterface<MyMessageDetailPackage> callback) {
        Map<String, String> nameValuePairs = ApiConfig.getQueryParams();
        nameValuePairs.put("action", "get_user_msg_content");
        nameValuePairs.put("ID", messageId);

        ((MyMessageApi) NetworkManager.createGsonServiceForDefaultUrl(MyMessageApi.class))
                .getMessageDetail(nameValuePairs)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<MyMessageDetailPackage>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(MyMessageDetailPackage data) {
                        // The callback runs before the cached row is updated.
                        callback.onSuccess(data);
                        //更新数据库
                        RuntimeExceptionDao<MyMessage, Integer> myMessageDao = MessageDbHelper.getInstance(context).getDao(MyMessage.class);
                        // Looks up the cached row by server ID; only the first match is updated.
                        List<MyMessage> messages = myMessageDao.queryForEq("ID", messageId);
                        if (messages.size() > 0) {
                            MyMessage oldMessage = messages.get(0);
                            //更新消息详情
                            oldMessage.Content = data.detail.Content;
                            //更新阅读状态
                            oldMessage.IsRead = data.detail.IsRead;
                            myMessageDao.update(oldMessage);
                        }
                    }

                    @Override
                    public void onFailure(BaseResult result) {
                        // The detail is filled from the cached copy when one exists. Otherwise it
                        // stays as the constructor left it.
                        MyMessageDetailPackage data = new MyMessageDetailPackage(result);
                        RuntimeExceptionDao<MyMessage, Integer> myMessageDao = MessageDbHelper.getInstance(context).getDao(MyMessage.class);
                        List<MyMessage> messages = myMessageDao.queryForEq("ID", messageId);
                        if (messages.size() > 0) {
                            MyMessage oldMessage = messages.get(0);
                            data.detail = oldMessage;
                        }
                        callback.onFailure(data);
                    }

                    @Override
                    public void onFinish() {
                        callback.onFinish();
                    }
                });
    }
}
