/*
 * Shows the shop's goods through a ListContainer and feeds up to three recommended goods into a
 * ShopRecommendContainer belonging to ShopActivity. Only the two-argument constructor sets that
 * container. onAttach sets the activity whenever the host is a ShopActivity. When no goods are
 * recommended, the container gets an empty list and the activity hides it. The adapter getters and
 * the refresh call reach into the ListContainer, so they need onCreateView to have run.
 */
package com.belronia.leyoutu.ui.shop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.model.ShopGoodsModel;
import com.belronia.leyoutu.ui.shop.activity.ShopActivity;
import com.belronia.leyoutu.ui.shop.adapter.ShopGoodsAdapter;
import com.belronia.leyoutu.ui.shop.adapter.TypeAdapter;
import com.belronia.leyoutu.ui.shop.views.ListContainer;
import com.belronia.leyoutu.ui.shop.views.ShopRecommendContainer;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsFragment extends Fragment {
    ShopRecommendContainer shopRecommendContainer;
    ShopActivity activity;
    ListContainer listContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public ShopGoodsFragment() {
    }

    /**
     * Android recreates fragments through the no-argument constructor, so after such a recreation
     * shopRecommendContainer is null and onCreateView skips the recommendation step.
     */
    public ShopGoodsFragment(ShopActivity activity, ShopRecommendContainer shopRecommendContainer) {
        this.activity = activity;
        this.shopRecommendContainer = shopRecommendContainer;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Covers the no-argument path, where the constructor left activity unset.
        if (context instanceof ShopActivity) {
            activity = (ShopActivity) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        listContainer = view.findViewById(R.id.listcontainer);
        // Add clicks in the list are routed to the host activity.
        listContainer.setAddClick(activity);
        List<ShopGoodsModel> shopGoodsModelList = getRecommendGoodsItem();
        if(shopRecommendContainer == null) {
            return view;
        }
        if(shopGoodsModelList.size()>0) {
            // getRecommendGoodsItem runs again here and builds a fresh list with the same
            // contents.
            shopRecommendContainer.setActivityGoodsItem(activity, getRecommendGoodsItem());
        }else {
            shopRecommendContainer.setActivityGoodsItem(activity, new ArrayList<>());
            activity.hideShopRecommendContainer();
        }
        return view;
    }

    public ShopGoodsAdapter getGoodsAdapter() {
        return listContainer.foodAdapter;
    }

    public TypeAdapter getTypeAdapter() {
        return listContainer.typeAdapter;
    }


    public void refreshFoodBeanList() {
        listContainer.refreshFoodBeanList();
    }

    public List<ShopGoodsModel> getRecommendGoodsItem() {
        List<ShopGoodsModel> recommendGoodsList = new ArrayList<>();
        for (ShopGoodsModel shopGoodsModel : listContainer.foodBeanList) {
            if(shopGoodsModel.isRecommendGoodsView())
                recommendGoodsList.add(shopGoodsModel);
        }
        if(recommendGoodsList.size() == 0)
            return recommendGoodsList;
        // Caps the result at three items: five recommended goods give the first three, and two
        // give both. The sublist is a view over the local list and keeps foodBeanList order.
        return recommendGoodsList.subList(0, recommendGoodsList.size() >= 3 ? 3 : recommendGoodsList.size());
    }
}
