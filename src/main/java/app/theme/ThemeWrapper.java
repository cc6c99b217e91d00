/*
 * Works out which theme a view's context should carry from its style and theme attributes,
 * returning the original context when no wrapping is needed.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.obmeno.senegalnews.R;

import themed.ThemedContext;

public abstract class ThemeWrapper {
    public static final int[] THEME_ATTRS = new int[]{android.R.attr.theme, R.attr.overlayTheme};
    public static final int[] STYLE_ATTRS = new int[]{R.attr.overlayStyle};

    // Wraps the context in the style's theme unless it already carries it,
    // then applies the view's own theme attribute on top.
    public static Context wrapWithStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray arr = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, defStyleRes);
        // 0 means no overlay style is set, and the context is then returned unchanged.
        int styleResId = arr.getResourceId(0, 0);
        arr.recycle();
        boolean alreadyThemed;
        if(context instanceof ThemedContext) {
            // Comparing resource ids keeps a ThemedContext that already carries this style from
            // being wrapped a second time.
            if(((ThemedContext)context).themeResId == styleResId) {
                alreadyThemed = true;
            } else {
                alreadyThemed = false;
            }
        } else {
            alreadyThemed = false;
        }

        Context themedContext;
        if(styleResId != 0 && !alreadyThemed) {
            themedContext = new ThemedContext(context, styleResId);
            // Read from the original context without style defaults; android:theme wins, and
            // overlayTheme at index 1 is used only when it is unset.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int themeResId = typedArray.getResourceId(0, 0);
            int fallbackThemeResId = typedArray.getResourceId(1, 0);
            typedArray.recycle();
            if(themeResId == 0) {
                themeResId = fallbackThemeResId;
            }

            if(themeResId != 0) {
                // Forcing lets the view's theme override values the overlay style already set.
                themedContext.getTheme().applyStyle(themeResId, true);
            }
        } else  { themedContext = context; }

        return themedContext;
    }
}
