// Stand-in for Android support library: the appcompat AlertDialog and its Builder, over android.app.AlertDialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Extends the framework AlertDialog rather than an appcompat dialog, so there is no appcompat
 * styling; its Builder keeps only a title, a message and two buttons.
 */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, message, positiveText, negativeText;
        private DialogInterface.OnClickListener positive, negative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positive = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negative = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog d = new AlertDialog(context);
            if (title != null) d.setTitle(title);
            if (message != null) d.setMessage(message);
            if (positiveText != null) d.setButton(BUTTON_POSITIVE, positiveText, positive);
            if (negativeText != null) d.setButton(BUTTON_NEGATIVE, negativeText, negative);
            return d;
        }

        public AlertDialog show() {
            AlertDialog d = create();
            d.show();
            return d;
        }
    }
}
