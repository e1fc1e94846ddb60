/*
 * When ARouter injects a BandlePhone, copies the launching Intent's string extras "uid",
 * "screen_name", "profile_image_url" and "logintype" into its four public fields. A missing extra
 * leaves its field null.
 */
package cn.com.elrotor.loginutil.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class BandlePhone$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws if the target is not a BandlePhone.
        BandlePhone substitute = (BandlePhone)target;
        substitute.userId = substitute.getIntent().getStringExtra("uid");
        substitute.screenName = substitute.getIntent().getStringExtra("screen_name");
        substitute.profileImageUrl = substitute.getIntent().getStringExtra("profile_image_url");
        substitute.loginType = substitute.getIntent().getStringExtra("logintype");
    }
}
