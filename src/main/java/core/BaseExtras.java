/*
 * A raw HashMap presized by initialCapacity; callers read and fill map directly.
 */
package core;

import java.util.HashMap;
import java.util.Map;

public class BaseExtras {
    public final Map map;

    public BaseExtras(int initialCapacity) {
        this.map = new HashMap(initialCapacity);
    }
}
