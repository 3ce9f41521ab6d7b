/*
 * Fills LoginSmsActivity's text field from the launching intent's extras when ARouter injects it;
 * inject first looks up a SerializationService, then casts the target, so the target must be a
 * LoginSmsActivity.
 */
package com.rallanix.main.ui.loginSms;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginSmsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginSmsActivity substitute = (LoginSmsActivity)target;
    substitute.text = substitute.getIntent().getExtras() == null ? substitute.text : substitute.getIntent().getExtras().getString("text", substitute.text);
  }
}
