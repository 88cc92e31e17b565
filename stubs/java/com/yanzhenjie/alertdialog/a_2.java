// Stand-in for the yanzhenjie AlertDialog (AlertDialog.newBuilder and its Builder) under the
// obfuscated name com.yanzhenjie.alertdialog.a_2: the served 1.0.1 AAR is built on the support
// library, so this builder hands on to the framework's android.app.AlertDialog.Builder.
package com.yanzhenjie.alertdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class a_2 {

    /** AlertDialog.newBuilder(context) */
    public static e_2 a(Context context) {
        return new e_2(context);
    }

    /** AlertDialog.Builder */
    public static class e_2 {
        private final AlertDialog.Builder builder;

        e_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** setCancelable */
        public e_2 a(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /** setTitle */
        public e_2 a(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        /** setTitle */
        public e_2 a(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** setMessage */
        public e_2 b(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        /** setMessage */
        public e_2 b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** setPositiveButton */
        public e_2 a(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        /** setPositiveButton */
        public e_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** setNegativeButton */
        public e_2 b(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        /** setNegativeButton */
        public e_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** show */
        public void b() {
            builder.show();
        }
    }
}
