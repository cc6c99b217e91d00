/*
 * Provides one shared DEFAULT extras instance built with value 3, which CopiedExtras copies.
 */
package app.extras;

import core.BaseExtras;

public final class DefaultExtras extends BaseExtras {
    public static final DefaultExtras DEFAULT = new DefaultExtras(3);

    public DefaultExtras(int value) {
        super(value);
    }
}
