/*
 * Copies StockTakingActivity's route fields from its launching Intent when
 * ARouter.getInstance().inject is called on the activity. code reads the int extra "code". title
 * and id_2 read the string extras "title" and "id". Each field keeps its current value when its
 * extra, or the whole extras Bundle, is absent.
 */
package com.rallanix.module_bench.ui.check;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StockTakingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StockTakingActivity substitute = (StockTakingActivity)target;
    substitute.code = substitute.getIntent().getIntExtra("code", substitute.code);

    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);

    substitute.id_2 = substitute.getIntent().getExtras() == null ? substitute.id_2 : substitute.getIntent().getExtras().getString("id", substitute.id_2);

  }
}
