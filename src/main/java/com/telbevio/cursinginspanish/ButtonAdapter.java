/*
 * Adapts a string array to views, each inflated from R.layout.button and showing one string.
 */
package com.telbevio.cursinginspanish;

import android.content.Context;
import android.widget.ArrayAdapter;

public class ButtonAdapter extends ArrayAdapter<String> {
    public ButtonAdapter(Context context, String[] buttons) {
        super(context, R.layout.button, buttons);
    }
}
