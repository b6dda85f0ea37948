/*
 * Fills DetailActivity's id and data fields from its launch Intent when ARouter.inject is called
 * on it. id keeps its current value when there are no extras or no "id" extra. data becomes null
 * when no serializable "data" extra is present.
 */
package com.dalmevio.mse.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalmevio.mse.list.model.DetailModel;

public class DetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DetailActivity substitute = (DetailActivity)target;
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
    substitute.data = (DetailModel) substitute.getIntent().getSerializableExtra("data");
  }
}
