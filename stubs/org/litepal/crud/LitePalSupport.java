// Stand-in for LitePal's model base class (see org.litepal.LitePal): save() inserts the model as
// a new row and fills in its id, which is all this app asks of it.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    public transient long baseObjId;

    public boolean save() {
        baseObjId = LitePal.db(getClass()).insert(getClass().getSimpleName(), null, LitePal.toValues(this));
        LitePal.setId(this, baseObjId);
        return baseObjId > 0;
    }
}
