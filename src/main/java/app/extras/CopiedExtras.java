/*
 * Builds extras by copying every entry of another extras map; the int constructor copies
 * DefaultExtras.DEFAULT.
 */
package app.extras;

import core.BaseExtras;

public final class CopiedExtras extends BaseExtras {
    public CopiedExtras(int unused) {
        this(DefaultExtras.DEFAULT);
    }

    public CopiedExtras(BaseExtras initialExtras) {
        super(3);
        this.map.putAll(initialExtras.map);
    }
}
