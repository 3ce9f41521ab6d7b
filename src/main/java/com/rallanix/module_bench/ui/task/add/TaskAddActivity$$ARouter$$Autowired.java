/*
 * Sets TaskAddActivity's id_2 from the string extra "id" when ARouter's inject is called on it.
 * With no extras bundle or no such key, id_2 keeps its current value.
 */
package com.rallanix.module_bench.ui.task.add;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaskAddActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskAddActivity substitute = (TaskAddActivity) target;
    substitute.id_2 = substitute.getIntent().getExtras() == null ? substitute.id_2 : substitute.getIntent().getExtras().getString("id", substitute.id_2);
  }
}
