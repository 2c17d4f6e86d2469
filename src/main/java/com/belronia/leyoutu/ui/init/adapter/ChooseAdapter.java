/*
 * List adapter that shows scenic-area entries, each as an image, a name and a description. Tapping
 * a row records the chosen area and opens the map screen. The caller's list is held by reference
 * and read on every getCount and getView call. A tap stores the entry's id, its SubMchId value and
 * its name through AreaInfoUtils, then starts MapTestActivity.
 */
package com.belronia.leyoutu.ui.init.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.AllScenicBean;
import com.belronia.leyoutu.ui.main.activity.MapTestActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;

import java.util.List;

import org.weldefen.baselibrary.utils.GlideUtils;

public class ChooseAdapter extends BaseAdapter {
    private Context context;
    private List<AllScenicBean.Result> list;
    private LayoutInflater layoutInflater;

    public ChooseAdapter(Context context, List<AllScenicBean.Result> list) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
        Log.e("ChooseAdapter",String.valueOf(list));
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the adapter shows no rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The row position doubles as its id, so an entry's id changes if the list is reordered.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       final AllScenicBean.Result listBean = list.get(position);
        Log.e("ChooseAdapter",String.valueOf(list.get(position)));
        // A recycled row is reused as it is. Both text fields are rebound below for the new
        // position.
        if (convertView == null){
            convertView = layoutInflater.inflate(R.layout.choose_item,null);
        }
        RelativeLayout reative = (RelativeLayout) convertView.findViewById(R.id.reative);
        RoundedImageView choose_img= (RoundedImageView) convertView.findViewById(R.id.choose_img);
        TextView choose_title = (TextView) convertView.findViewById(R.id.choose_title);
        TextView choose_content = (TextView) convertView.findViewById(R.id.choose_content);
        choose_title.setText(listBean.getName());
        choose_content.setText(listBean.getDescribe());
        // TextUtils.isEmpty is true for both null and "", and either case clears the image and
        // shows a placeholder background. Otherwise the relative path is appended to a fixed host
        // and loaded.
        if (TextUtils.isEmpty(listBean.getSmallPicture().getSrc())){
            choose_img.setImageDrawable(null);
            choose_img.setBackgroundResource(R.drawable.ic_add_img_into);
        }else {
            GlideUtils.loadImageViewLoding(context,"http://scenic.example"+listBean.getSmallPicture().getSrc(),choose_img);
            Log.e("ChooseAdapter","http://scenic.example"+listBean.getSmallPicture().getSrc());
        }

        // A new listener is set on every bind, capturing this position's listBean. A recycled row
        // therefore always acts on the entry it currently shows.
        reative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaInfoUtils.updateAreaId(listBean.getId());
                AreaInfoUtils.updateSubMchId(listBean.getSubMchId());
                AreaInfoUtils.updateAreaName(listBean.getName());
                Intent in = new Intent(context, MapTestActivity.class);
                context.startActivity(in);
            }
        });
        return convertView;
    }
}
