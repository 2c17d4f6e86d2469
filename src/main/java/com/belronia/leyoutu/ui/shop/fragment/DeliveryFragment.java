/*
 * Shows the user's delivery address and keeps its id for the host through getSelectId. On the
 * first view creation it fetches the mailing address list. It then shows the default entry, or the
 * first entry when none is flagged default, or the "none" view when the list is empty. Tapping the
 * address row opens AddressSettingActivity with request code 1. A result code 2 carrying
 * "selectId" starts a detail fetch, and the screen and mSelectId change only when that fetch
 * succeeds.
 */
package com.belronia.leyoutu.ui.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.MailingAddressInfoResponseBean;
import com.belronia.leyoutu.javabean.MailingAddressListResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.shop.activity.AddressSettingActivity;
import com.belronia.leyoutu.utils.ComHttpCallback;

public class DeliveryFragment extends Fragment {

    /**
     * Inflated once and kept for the fragment's life, so later onCreateView calls return the same
     * view with its texts intact.
     */
    private View mView;
    /**
     * Id of the address on screen; stays null until a list or detail request succeeds with an
     * address.
     */
    private String mSelectId;
    private TextView addressName;
    private TextView addressDetail;
    private TextView addressTel;
    private TextView addressNone;

    /**
     * Returns null before any address loads, and also when the list comes back empty or the
     * request fails.
     */
    public String getSelectId() {
        return mSelectId;
    }

    public static DeliveryFragment newInstance(Bundle args) {
        DeliveryFragment bookListFragment = new DeliveryFragment();
        bookListFragment.setArguments(args);
        return bookListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A View can have only one parent, so the cached view is detached from its previous
        // container before it is returned for re-adding.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // Only this branch runs the address request, so recreating the view does not fetch the
            // list again.
            mView = inflater.inflate(R.layout.fragment_delivery, container, false);
            addressNone = mView.findViewById(R.id.address_none);
            addressName = mView.findViewById(R.id.address_name);
            addressDetail = mView.findViewById(R.id.address_detail);
            addressTel = mView.findViewById(R.id.address_tel);
            RelativeLayout mainRL = mView.findViewById(R.id.main_rl);
            mainRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), AddressSettingActivity.class);
                    // Request code 1 is the one onActivityResult checks for.
                    startActivityForResult(intent,1);
                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }
            });
            getAddressData();
        }
        return mView;
    }

    private void getAddressData(){
        UserModel.getMailingAddressList(this, new ComHttpCallback<MailingAddressListResponseBean>() {
            @Override
            public void onResultSuccess(MailingAddressListResponseBean mailingAddressListResponseBean) {
                // A null result and an empty list are handled the same way: both show addressNone.
                if(mailingAddressListResponseBean.getResult()!= null && mailingAddressListResponseBean.getResult().size()>0) {
                    addressName.setVisibility(View.VISIBLE);
                    addressTel.setVisibility(View.VISIBLE);
                    addressDetail.setVisibility(View.VISIBLE);
                    addressNone.setVisibility(View.GONE);
                    boolean isHaveDefault = false;
                    // The loop does not stop at the first default, so with several defaults the
                    // last one wins: for [A, B(default), C(default)], C is shown and its id
                    // stored.
                    for (MailingAddressListResponseBean.Result result : mailingAddressListResponseBean.getResult()) {
                        if (result.isDefault()) {
                            isHaveDefault = true;
                            addressName.setText(result.getContacts().getUserName());
                            addressTel.setText(result.getContacts().getMobile());
                            // The four parts are joined without separators, so province "X", city
                            // "Y", area "Z" and address "No.1" display as "XYZNo.1".
                            addressDetail.setText(result.getProvince()+result.getCity()+result.getArea()+result.getAddress());
                            mSelectId = result.getId();
                        }
                    }
                    //不存在缺省地址显示第一个地址
                    if(!isHaveDefault){
                        addressName.setText(mailingAddressListResponseBean.getResult().get(0).getContacts().getUserName());
                        addressTel.setText(mailingAddressListResponseBean.getResult().get(0).getContacts().getMobile());
                        addressDetail.setText(mailingAddressListResponseBean.getResult().get(0).getProvince()+mailingAddressListResponseBean.getResult().get(0).getCity()+
                                mailingAddressListResponseBean.getResult().get(0).getArea() +mailingAddressListResponseBean.getResult().get(0).getAddress());
                        mSelectId = mailingAddressListResponseBean.getResult().get(0).getId();
                    }
                }else {
                    // mSelectId is left as it was, so a caller still sees null after an empty
                    // first load.
                    addressName.setVisibility(View.GONE);
                    addressTel.setVisibility(View.GONE);
                    addressDetail.setVisibility(View.GONE);
                    addressNone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResultError(int i, String s) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result leaves the current address and id untouched.
        if(resultCode == 2 && requestCode == 1){
            // The id is stored only once the detail request succeeds, so getSelectId keeps
            // matching the address on screen.
            final String selectId = data.getStringExtra("selectId");
            // Only the chosen address is fetched by its id, rather than reloading the whole list.
            UserModel.getMailingAddressInfo(this, selectId, new ComHttpCallback<MailingAddressInfoResponseBean>() {
                @Override
                public void onResultSuccess(MailingAddressInfoResponseBean mailingAddressInfoResponseBean) {
                    mSelectId = selectId;
                    addressName.setVisibility(View.VISIBLE);
                    addressTel.setVisibility(View.VISIBLE);
                    addressDetail.setVisibility(View.VISIBLE);
                    addressNone.setVisibility(View.GONE);
                    addressName.setText(mailingAddressInfoResponseBean.getResult().getContacts().getUserName());
                    addressTel.setText(mailingAddressInfoResponseBean.getResult().getContacts().getMobile());
                    addressDetail.setText(mailingAddressInfoResponseBean.getResult().getProvince()+mailingAddressInfoResponseBean.getResult().getCity()+
                            mailingAddressInfoResponseBean.getResult().getArea()+mailingAddressInfoResponseBean.getResult().getAddress());
                }

                @Override
                public void onResultError(int i, String s) {

                }
            });
        }
    }
}
