/*
 * Collects pickup details for an order: a pickup point chosen from a list, plus a name, phone and
 * address typed into three fields. The host reads all of these through the getters. Each tap on
 * the pickup row fetches the point list, keeps it in resultList and hands it to AreaInfoUtils, and
 * only then opens PickUpListActivity with request code 1. When that activity returns result code
 * 2, the returned "resultId" becomes pickupId and its name is looked up in the same resultList.
 * The inflated view is cached and reused across onCreateView calls.
 */
package com.belronia.leyoutu.ui.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.PickUpAddressListResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.shop.activity.PickUpListActivity;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;

import java.util.List;

public class PickUpFragment extends Fragment {

    private View mView;
    /**
     * Null until a point id comes back from PickUpListActivity.
     */
    private String pickupId;
    private TextView etInputName;
    private TextView etInputTel;
    private TextView etInputAddress;
    private TextView pickupPointName;
    /**
     * Set by the latest successful list fetch, which always happens before the activity opens, so
     * onActivityResult searches the same list the chooser was given.
     */
    private List<PickUpAddressListResponseBean.Result> resultList;

    public String getPickupId() {
        return pickupId;
    }

    /**
     * This getter and the other two input getters read TextViews assigned in onCreateView, so they
     * work only after the view has been created.
     */
    public String getInputName() {
        return etInputName.getText().toString();
    }

    public String getInputTel() {
        return  etInputTel.getText().toString();
    }

    public String getInputAddress() {
        return  etInputAddress.getText().toString();
    }

    public static PickUpFragment newInstance(Bundle args) {
        PickUpFragment bookListFragment = new PickUpFragment();
        bookListFragment.setArguments(args);
        return bookListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cached view is detached from its old parent because a View can have only one.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_pick_up, container, false);
            etInputName = mView.findViewById(R.id.et_input_name);
            etInputTel = mView.findViewById(R.id.et_input_tel);
            etInputAddress = mView.findViewById(R.id.et_input_address);
            pickupPointName = mView.findViewById(R.id.pickup_point_name);
            mView.findViewById(R.id.pickup_point_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The park's pickup points go to PickUpListActivity through AreaInfoUtils.
                    UserModel.getPickupAddressList(PickUpFragment.this, new ComHttpCallback<PickUpAddressListResponseBean>() {
                        @Override
                        public void onResultSuccess(PickUpAddressListResponseBean pickUpAddressListResponseBean) {
                            resultList = pickUpAddressListResponseBean.getResult();
                            AreaInfoUtils.setPickupListBeans(resultList);
                            // Starting the activity inside the callback means AreaInfoUtils
                            // already holds the fresh list when it opens.
                            startActivityForResult(new Intent(getContext(), PickUpListActivity.class), 1);
                            getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                        }

                        @Override
                        public void onResultError(int i, String s) {

                        }
                    });
                }
            });
        }
        return mView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PickUpListActivity answers result code 2 with the "resultId" of the tapped point.
        if (resultCode == 2 && requestCode == 1) {
            // pickupId is stored even when no entry matches; in that case the shown name stays as
            // before.
            pickupId = data.getStringExtra("resultId");
            for (PickUpAddressListResponseBean.Result result : resultList) {
                // Every entry is compared and the loop has no break; for example, a returned id
                // "7" shows the name of the entry whose id is "7".
                if (result.getId().equals(pickupId)) {
                    pickupPointName.setText(result.getName());
                }
            }
        }
    }
}
