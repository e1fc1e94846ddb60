/*
 * Fills a DingyueActivity's isCity and isCounty fields from its launching Intent when ARouter
 * calls inject, after first fetching the router's SerializationService; an absent extra keeps the
 * field's current value.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DingyueActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast fails with ClassCastException unless target is a DingyueActivity.
    DingyueActivity substitute = (DingyueActivity)target;
    substitute.isCity = substitute.getIntent().getBooleanExtra("isCity", substitute.isCity);
    substitute.isCounty = substitute.getIntent().getBooleanExtra("isCounty", substitute.isCounty);
  }
}
