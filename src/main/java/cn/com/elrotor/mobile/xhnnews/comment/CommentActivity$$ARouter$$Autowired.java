/*
 * Copies CommentActivity's launch-intent extras into its autowired fields when ARouter injects it.
 * Int and boolean extras fall back to the field's current value when their key is missing, so
 * earlier assignments survive. String extras have no fallback.
 */
package cn.com.elrotor.mobile.xhnnews.comment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    // The serialization service is fetched on every inject call, before any field is written.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentActivity substitute = (CommentActivity)target;
    substitute.specialId = substitute.getIntent().getIntExtra("zt", substitute.specialId);
    // getStringExtra returns null for an absent key, so a missing "did" replaces documentId's
    // empty-string initializer with null.
    substitute.documentId = substitute.getIntent().getStringExtra("did");
    substitute.newsId = substitute.getIntent().getStringExtra("news_id");
    substitute.replyId = substitute.getIntent().getStringExtra("reply_id");
    substitute.replyUsername = substitute.getIntent().getStringExtra("reply_username");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.beginComment = substitute.getIntent().getBooleanExtra("beginComment", substitute.beginComment);
    substitute.zanCount = substitute.getIntent().getIntExtra("zan", substitute.zanCount);
  }
}
