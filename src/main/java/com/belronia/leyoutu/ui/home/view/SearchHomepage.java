/*
 * Search bar holding a city button and a search EditText, with setters that pass click and
 * editor-action listeners straight through to those two views.
 */
package com.belronia.leyoutu.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belronia.leyoutu.R;

public class SearchHomepage extends RelativeLayout {

    // 属性参数
    private EditText searchCityEdit;
    private TextView searchCityBtn;
    private View.OnClickListener cityCickListener;
    private TextView.OnEditorActionListener editorActionListener;

    private View mView;

    /**
     * Inflates nothing, so on an instance built this way the setters fail and the getter returns
     * null.
     */
    public SearchHomepage(Context context) {
        super(context);
    }

    public SearchHomepage(Context context, AttributeSet attrs) {
        super(context, attrs);

        mView = inflate(context, R.layout.search_homepage, this);

        searchCityBtn = (TextView) mView.findViewById(R.id.search_city_btn);
        // Sets the hint colour, not the text colour, so only the hint shown while the button has
        // no text is white.
        searchCityBtn.setHintTextColor(getResources().getColor(R.color.white));
        searchCityEdit = (EditText) mView.findViewById(R.id.search_city_edit);

    }

    /**
     * Must run after the layout is inflated; the new listener replaces any earlier one on the
     * button.
     */
    public void setCityCickListener(View.OnClickListener cityCickListener){
        this.cityCickListener = cityCickListener;
        searchCityBtn.setOnClickListener(this.cityCickListener);
    }

    public void setEditorActionListener(TextView.OnEditorActionListener listener){
        editorActionListener = listener;
        searchCityEdit.setOnEditorActionListener(editorActionListener);
    }

    public void setSearchCityBtnText(String cityName){
        searchCityBtn.setText(cityName);
    }

    public EditText getSearchCityEdit(){
        return searchCityEdit;
    }

}
