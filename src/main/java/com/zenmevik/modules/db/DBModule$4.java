package com.zenmevik.modules.db;

import com.google.gson.reflect.TypeToken;
import com.zenmevik.core.models.ServiceItemBase;

import java.util.List;

/**
 * Captures the generic type List<ServiceItemBase> so Gson can deserialize a JSON array into it.
 */
class DBModule$4 extends TypeToken<List<ServiceItemBase>> {
    final /* synthetic */ DBModule this$0;
    
    DBModule$4(final DBModule this$0) {
        super();
        this.this$0 = this$0;
    }
}
