package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * AppCompat's AlertDialog.Builder under the name the decompiled code calls. It collects what the
 * code sets and b() hands it on to a real AppCompat AlertDialog (u).
 */
public class v {
    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private Drawable icon;
    private CharSequence positive;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negative;
    private DialogInterface.OnClickListener negativeListener;
    private CharSequence[] items;
    private DialogInterface.OnClickListener itemsListener;
    private View view;
    private int[] viewSpacing;
    private boolean cancelable = true;

    public v(Context context) {
        this.context = context;
    }

    public v a(CharSequence title) {
        this.title = title;
        return this;
    }

    public v a(int title) {
        return a(context.getText(title));
    }

    public v b(CharSequence message) {
        this.message = message;
        return this;
    }

    public v b(int message) {
        return b(context.getText(message));
    }

    public v a(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public v a(CharSequence text, DialogInterface.OnClickListener listener) {
        positive = text;
        positiveListener = listener;
        return this;
    }

    public v a(int text, DialogInterface.OnClickListener listener) {
        return a(context.getText(text), listener);
    }

    public v b(CharSequence text, DialogInterface.OnClickListener listener) {
        negative = text;
        negativeListener = listener;
        return this;
    }

    public v b(int text, DialogInterface.OnClickListener listener) {
        return b(context.getText(text), listener);
    }

    public v a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public v a(View view, int left, int top, int right, int bottom) {
        this.view = view;
        viewSpacing = new int[] {left, top, right, bottom};
        return this;
    }

    public v a(CharSequence[] items, DialogInterface.OnClickListener listener) {
        this.items = items;
        itemsListener = listener;
        return this;
    }

    public u b() {
        final u dialog = new u(context);
        dialog.setTitle(title);
        if (message != null) dialog.setMessage(message);
        if (icon != null) dialog.setIcon(icon);
        if (positive != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, positiveListener);
        if (negative != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, negativeListener);
        if (items != null) {
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, items));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                    if (itemsListener != null) itemsListener.onClick(dialog, position);
                    dialog.dismiss();
                }
            });
            dialog.setView(list);
        } else if (view != null) {
            dialog.setView(view, viewSpacing[0], viewSpacing[1], viewSpacing[2], viewSpacing[3]);
        }
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public u c() {
        u dialog = b();
        dialog.show();
        return dialog;
    }
}
