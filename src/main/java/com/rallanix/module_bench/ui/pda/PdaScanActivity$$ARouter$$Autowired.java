/*
 * Copies launch extras into a PdaScanActivity's public fields when ARouter's inject is called on
 * it. "type" and "title" are read as strings from the extras bundle, and "code" is read as an int.
 * A field keeps its current value when its key is absent, and the two string fields also keep
 * theirs when the intent has no extras at all.
 */
package com.rallanix.module_bench.ui.pda;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PdaScanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PdaScanActivity substitute = (PdaScanActivity) target;
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);

    substitute.code = substitute.getIntent().getIntExtra("code", substitute.code);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
