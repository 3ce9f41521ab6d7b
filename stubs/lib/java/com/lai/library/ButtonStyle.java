// Stand-in for com.lai.library.ButtonStyle (custom button view library, not served by any registry).
package com.lai.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button whose look comes from the attributes its layout sets (background, text colour, ...).
 */
public class ButtonStyle extends Button {

    public ButtonStyle(Context context) {
        super(context);
    }

    public ButtonStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
