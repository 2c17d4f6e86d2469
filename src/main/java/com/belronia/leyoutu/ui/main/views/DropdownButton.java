package com.belronia.leyoutu.ui.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belronia.leyoutu.R;

/**
 * The tab above a dropdown list: the selected entry's text and an arrow. Checked (list open) it
 * turns to the highlight colour and the arrow points up.
 */
public class DropdownButton extends RelativeLayout {
    private TextView textView;
    private ImageView arrowView;
    private boolean checked;

    public DropdownButton(Context context) {
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dropdown_button, this, true);
        textView = findViewById(R.id.tv_dropdown_button_text);
        arrowView = findViewById(R.id.iv_dropdown_button_arrow);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        int color = getResources().getColor(checked ? R.color.dropdown_checked : R.color.dropdown_normal);
        textView.setTextColor(color);
        arrowView.setColorFilter(color);
        arrowView.setRotation(checked ? 180 : 0);
    }
}
