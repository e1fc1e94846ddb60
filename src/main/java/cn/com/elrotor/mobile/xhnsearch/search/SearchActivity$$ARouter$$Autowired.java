/*
 * Copies the launch intent's extras into the SearchActivity passed as target: the integer extra
 * "type" and the string extra "category_id".
 */
package cn.com.elrotor.mobile.xhnsearch.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SearchActivity substitute = (SearchActivity)target;
        // The field's current value is the fallback, so type keeps its initial 0 when the extra is
        // missing.
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
        substitute.categoryId = substitute.getIntent().getStringExtra("category_id");
    }
}
