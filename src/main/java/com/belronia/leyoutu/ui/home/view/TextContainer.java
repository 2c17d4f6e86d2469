/*
 * Header view from the view_shopinfo layout whose one text line names the latest scenic-area news
 * for a given city.
 */
package com.belronia.leyoutu.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belronia.leyoutu.R;

public class TextContainer extends RelativeLayout {

    private View mView;

    private TextView cityMsg;

    /**
     * Skips inflation, so changeCityMsg fails on instances built with this constructor.
     */
    public TextContainer(Context context) {
        super(context);
    }

    public TextContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        mView = inflate(context, R.layout.view_shopinfo, this);

        cityMsg = mView.findViewById(R.id.city_msg_tv);

    }

    public void changeCityMsg(String cityName){
        // A null cityName appears as the text "null" through string concatenation.
        cityMsg.setText("最新的" + cityName + "景区资讯");
    }

}
