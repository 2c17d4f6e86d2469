package com.belronia.leyoutu.ui.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.ui.home.model.DropdownItemObject;

import java.util.List;

/**
 * The list that drops down under a DropdownButton. bind() fills it and wires the button: a tap on
 * the button asks the Container to show this list (or to hide it when it is the open one); a tap
 * on an entry makes it current, writes its text on the button, hides the list and reports the
 * choice. The Container does the showing, hiding and animating.
 */
public class DropdownListView extends ScrollView {

    public interface Container {
        void show(DropdownListView listView);

        void hide();

        void onSelectionChanged(DropdownListView view, DropdownItemObject data);
    }

    public DropdownButton button;
    public DropdownItemObject current;
    private LinearLayout linearLayout;
    private List<DropdownItemObject> list;
    private Container container;

    public DropdownListView(Context context) {
        this(context, null);
    }

    public DropdownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(List<DropdownItemObject> list, DropdownButton button, final Container container, int selectedIndex) {
        this.list = list;
        this.button = button;
        this.container = container;
        current = list.isEmpty() ? null : list.get(selectedIndex);
        if (current != null) button.setText(current.text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Container checks the button of the open list, so a checked button means
                // this list is the open one.
                if (DropdownListView.this.button.isChecked()) {
                    container.hide();
                } else {
                    // Redrawn first: callers may have set current directly.
                    refresh();
                    container.show(DropdownListView.this);
                }
            }
        });
        refresh();
    }

    private void refresh() {
        linearLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final DropdownItemObject item : list) {
            View itemView = inflater.inflate(R.layout.dropdown_list_view_item, linearLayout, false);
            TextView tvText = itemView.findViewById(R.id.tv_dropdown_item_text);
            View ivCheck = itemView.findViewById(R.id.iv_dropdown_item_check);
            boolean checked = current != null && current.id == item.id
                    && TextUtils.equals(current.value, item.value);
            tvText.setText(item.text);
            tvText.setTextColor(getResources().getColor(checked ? R.color.dropdown_checked : R.color.dropdown_normal));
            ivCheck.setVisibility(checked ? VISIBLE : INVISIBLE);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    current = item;
                    button.setText(item.text);
                    refresh();
                    container.hide();
                    container.onSelectionChanged(DropdownListView.this, item);
                }
            });
            linearLayout.addView(itemView);
        }
    }
}
