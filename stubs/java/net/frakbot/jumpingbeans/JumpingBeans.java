// Stand-in for JumpingBeans (net.frakbot.jumpingbeans, not served): appendJumpingDots() puts "..."
// after the TextView's text unless it ends with them, as the library does. The dots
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

        Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder appendJumpingDots() {
            String text = textView.getText().toString();
            if (!text.endsWith("...")) {
                textView.setText(text + "...");
            }
            return this;
        }

        public JumpingBeans build() {
            return new JumpingBeans();
        }
    }
}
