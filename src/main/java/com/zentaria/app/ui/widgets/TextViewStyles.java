package com.zentaria.app.ui.widgets;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Text styles shared by the screens' text buttons.
 */
public class TextViewStyles {

    /** Underlines the text, marking it as a link-like button. */
    public static void apply(TextView textView) {
        // The flag is ORed in, so other paint flags stay and repeated calls change nothing.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
