/*
 * Copies the "isFromPersonCenterAct" boolean intent extra into the TypeSelectActivity passed to
 * inject.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;

public class TypeSelectActivity$$ARouter$$Autowired implements com.alibaba.android.arouter.facade.template.ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TypeSelectActivity substitute = (TypeSelectActivity)target;
    // The field's current value serves as the default, so a missing extra leaves it unchanged.
    substitute.isFromPersonCenterAct = substitute.getIntent().getBooleanExtra("isFromPersonCenterAct", substitute.isFromPersonCenterAct);
  }
}
