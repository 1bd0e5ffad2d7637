/*
 * Builds an alert dialog entirely in code, without a layout file: a rounded white card holding the
 * title, the message, a hairline, and a row of two weighted buttons split by a divider. Builder
 * collects texts, listeners and styling. Its create() makes the dialog through the overridable
 * newDialog hook, copies the texts in, wires the buttons and applies the styling. The Builder
 * keeps a reference to the last dialog it created, so styling setters called afterwards still
 * reach that dialog. Subclasses reuse the protected views and setButtons to fill the card
 * directly.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.ResourceUtil;

/**
 * Alert dialog of the app: a title, a message and up to two buttons, the negative one on the left
 * and the positive one on the right. Built with {@link Builder}.
 */
public class CustomDialog extends Dialog {

    /**
     * Protected so subclasses can set texts, colors and click listeners on these views directly.
     */
    protected final TextView titleView;
    protected final TextView messageView;
    protected final TextView leftButton;
    protected final TextView rightButton;
    /**
     * Vertical 1 px line between the two buttons, shown only when both buttons are.
     */
    private final View buttonDivider;

    public CustomDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp of padding converted to pixels, e.g. 48 px at density 3.
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        // Rounded white card. The window's own background is made transparent below so the rounded
        // corners show.
        root.setBackground(bg);

        titleView = newText(context, 17, 0xFF333333);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(pad, pad, pad, 0);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = newText(context, 15, 0xFF666666);
        messageView.setPadding(pad, pad, pad, pad);
        messageView.setLineSpacing(4 * density, 1f);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // 1 px hairline between the message and the button row.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int buttonHeight = (int) (46 * density);
        leftButton = newText(context, 16, 0xFF666666);
        // Both buttons have width 0 and weight 1, so they split the row evenly and a lone visible
        // button takes the whole row.
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(0xFFE5E5E5);
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        rightButton = newText(context, 16, 0xFFFF8A00);
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog is 80% of the screen width, e.g. 864 px on a screen 1080 px wide.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
        // These calls run last because both touch the view fields. The starting state has no title
        // and no buttons.
        setTitle((CharSequence) null);
        setButtons(null, null);
    }

    private static TextView newText(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // A null or empty title hides the view, so no top padding is left over.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /** Shows the buttons that have a label; a single button takes the whole row. */
    protected void setButtons(CharSequence left, CharSequence right) {
        leftButton.setText(left);
        rightButton.setText(right);
        // Visibility is decided by null only, so an empty string still shows a blank button.
        leftButton.setVisibility(left == null ? View.GONE : View.VISIBLE);
        rightButton.setVisibility(right == null ? View.GONE : View.VISIBLE);
        buttonDivider.setVisibility(left != null && right != null ? View.VISIBLE : View.GONE);
    }

    public TextView getMessageView() {
        return messageView;
    }

    /** A one-button notice that closes itself. */
    public static void showIndicateDialog(Activity activity, String title, String message) {
        Builder builder = new Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // The listener dismisses the dialog itself, because a given listener replaces the
        // automatic dismiss set up in create().
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Texts and listeners are stored until create(). A styling value of 0 means unset and leaves
     * the dialog's built-in look.
     */
    public static class Builder {
        protected final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private int leftColorRes;
        private int rightColorRes;
        private int titleColorRes;
        private int messageColorRes;
        private int messageTextSize;
        /**
         * The dialog made by the latest create(); apply() styles only this one.
         */
        private CustomDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleResId) {
            return setTitle(context.getString(titleResId));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageResId) {
            return setMessage(context.getString(messageResId));
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textResId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(textResId), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textResId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(textResId), listener);
        }

        /** Color resource of the left (negative) button; also applies to a dialog already created. */
        public Builder setLeftTextColor(int colorResId) {
            leftColorRes = colorResId;
            // Applied at once only if create() was already called; otherwise create() applies the
            // stored value.
            apply();
            return this;
        }

        /** Color resource of the right (positive) button. */
        public Builder setRightTextColor(int colorResId) {
            rightColorRes = colorResId;
            apply();
            return this;
        }

        public Builder setTitleColor(int colorResId) {
            titleColorRes = colorResId;
            apply();
            return this;
        }

        public Builder setMessageColor(int colorResId) {
            messageColorRes = colorResId;
            apply();
            return this;
        }

        /** Message size in sp. */
        public Builder setMessageTextSize(int sp) {
            messageTextSize = sp;
            apply();
            return this;
        }

        /** The message view of the dialog made by the last create(), or null before it. */
        public TextView getMessageView() {
            return dialog == null ? null : dialog.getMessageView();
        }

        /**
         * Hook for subclasses to supply their own CustomDialog type; create() does the rest the
         * same way for all of them.
         */
        protected CustomDialog newDialog(Context context) {
            return new CustomDialog(context);
        }

        /**
         * Each call builds a new dialog and points the Builder at it. Title, message and button
         * texts are copied now, so a later setTitle or setMessage on the Builder does not reach an
         * existing dialog.
         */
        public CustomDialog create() {
            final CustomDialog d = newDialog(context);
            dialog = d;
            d.setTitle(title);
            d.setMessage(message);
            // Negative text goes to the left button and positive text to the right.
            d.setButtons(negativeText, positiveText);
            d.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listener fields are read at click time, so a listener set after create()
                    // still takes effect. A given listener must dismiss the dialog itself, or the
                    // dialog stays open.
                    if (negativeListener != null) {
                        negativeListener.onClick(d, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        d.dismiss();
                    }
                }
            });
            d.rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(d, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        d.dismiss();
                    }
                }
            });
            // Applies any styling that was set before create().
            apply();
            return d;
        }

        /**
         * Each value is applied only when set: a color resource other than 0, or a size above 0.
         * Unset values keep the colors and sizes from the constructor.
         */
        private void apply() {
            if (dialog == null) {
                return;
            }
            if (leftColorRes != 0) {
                dialog.leftButton.setTextColor(ResourceUtil.getColor(leftColorRes));
            }
            if (rightColorRes != 0) {
                dialog.rightButton.setTextColor(ResourceUtil.getColor(rightColorRes));
            }
            if (titleColorRes != 0) {
                dialog.titleView.setTextColor(ResourceUtil.getColor(titleColorRes));
            }
            if (messageColorRes != 0) {
                dialog.messageView.setTextColor(ResourceUtil.getColor(messageColorRes));
            }
            if (messageTextSize > 0) {
                dialog.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageTextSize);
            }
        }
    }
}
