// Stand-in for JumpingBeans (net.frakbot.jumpingbeans, not served): appendJumpingDots() puts "..."
// after the TextView's text (in place of a trailing "..." or "…"), as the library does. The dots
// stay still here (the jumping is drawing only); stopJumping() ends the effect and keeps the text.
package net.frakbot.jumpingbeans;

import android.widget.TextView;

public final class JumpingBeans {
    private JumpingBeans() {
    }

    public static Builder with(TextView textView) {
        return new Builder(textView);
    }

    public void stopJumping() {
    }

    public static final class Builder {
        private final TextView textView;
        private boolean dots;

        Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder appendJumpingDots() {
            dots = true;
            return this;
        }

        public JumpingBeans build() {
            if (dots) {
                String text = textView.getText().toString();
                if (text.endsWith("…")) {
                    text = text.substring(0, text.length() - 1);
                } else if (text.endsWith("...")) {
                    text = text.substring(0, text.length() - 3);
                }
                textView.setText(text + "...");
            }
            return new JumpingBeans();
        }
    }
}
