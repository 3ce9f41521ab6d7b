/*
 * Copies the "mobile" extra from a ForgetGetCodeActivity's launching intent into its mobile field.
 * If the intent has no extras bundle or no such key, the field keeps its current value.
 */
package com.rallanix.main.ui.forget.oneGetCode;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForgetGetCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgetGetCodeActivity substitute = (ForgetGetCodeActivity)target;
    substitute.mobile = substitute.getIntent().getExtras() == null ? substitute.mobile : substitute.getIntent().getExtras().getString("mobile", substitute.mobile);
  }
}
