/*
 * Copies the id and title string extras of the launching intent into DeptListActivity's fields
 * when ARouter.inject runs on it. If the intent has no extras, or a key is missing, the field
 * keeps its current value, so the activity's empty-string defaults stay in place.
 */
package com.rallanix.module_contacts.ui.dept.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeptListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeptListActivity substitute = (DeptListActivity)target;
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
