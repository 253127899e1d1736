package run.photo.editor.greenleaf.MitUtils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** appcompat's AlertDialog; its Builder fills the dialog itself, so create() returns this type. */
public class AlertDialogCompat extends AlertDialog {

    protected AlertDialogCompat(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final AlertDialogCompat dialog;

        public Builder(Context context, int themeResId) {
            dialog = new AlertDialogCompat(context, themeResId);
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setView(View view) {
            dialog.setView(view);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public AlertDialogCompat create() {
            return dialog;
        }

        public AlertDialogCompat show() {
            dialog.show();
            return dialog;
        }
    }
}
