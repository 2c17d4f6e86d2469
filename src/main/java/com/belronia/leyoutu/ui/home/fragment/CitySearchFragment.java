/*
 * Runs a city name search. Text submitted from the keyboard is matched against the city list from
 * AreaInfoUtils, and matching names are shown in a one-column list. Tapping a result passes its
 * tag to the registered CitySearchFragmentListener. The cancel button clears the search, hides the
 * keyboard and asks the listener to close the fragment. The view is built once and then reused, so
 * the widgets, adapter and listeners set up on the first onCreateView call stay for the fragment's
 * lifetime.
 */
package com.belronia.leyoutu.ui.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.CityListBean;
import com.belronia.leyoutu.ui.home.adapter.CitySearchListAdapter;
import com.belronia.leyoutu.utils.AreaInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class CitySearchFragment extends Fragment {
    private View mView;
    private RelativeLayout searchRL;
    private TextView cancelTV;
    private EditText cityET;
    /**
     * Holds the last submitted query after trimming, and is reset to empty by clearSearchBar.
     */
    public String searchCity = "";
    private CitySearchFragmentListener citySearchFragmentListener;
    private RecyclerView cityRecyclerView;
    private CitySearchListAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On later calls the saved view is detached from its old parent before being returned,
        // because a view can have only one parent.
        if (mView != null) {
            ViewGroup viewGroup = (ViewGroup) mView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_city_search, container, false);
            searchRL = (RelativeLayout) mView.findViewById(R.id.search_rl);
            cancelTV = (TextView) mView.findViewById(R.id.cancel_tv);
            cityET = (EditText) mView.findViewById(R.id.city_et);

            cancelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel button does nothing until a listener is set, so clearing and
                    // closing happen together or not at all.
                    if (citySearchFragmentListener != null) {
                        clearSearchBar();
                        setEditViewFocus(false);
                        citySearchFragmentListener.closeCitySearchFragment();
                    }
                }
            });
            cityET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The action is handled whether or not a KeyEvent comes with it. Returning
                    // true consumes the
                    // action.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                        // Both the search action and an unspecified action start a search;
                        // surrounding spaces are trimmed before matching.
                        searchCity = cityET.getText().toString().trim();
                        mAdapter.updateData(buildData(searchCity));
                        return true;
                    }
                    return false;
                }
            });
            cityRecyclerView = (RecyclerView) mView.findViewById(R.id.city_recycler_view);
            mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            // The list starts empty, because buildData returns no names for an empty key.
            mAdapter = new CitySearchListAdapter(this, buildData(""), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (citySearchFragmentListener != null) {
                        // The clicked view's tag must be a String, because the cast throws for any
                        // other type.
                        String cityTag = (String) v.getTag();
                        citySearchFragmentListener.getCitySearch(cityTag);
                    }
                }
            });
            cityRecyclerView.setLayoutManager(mLayoutManager);
            cityRecyclerView.setAdapter(mAdapter);
        }

        return mView;
    }


    /**
     * 设置软键盘的显示隐藏
     */
    public void setEditViewFocus(boolean isFocus) {
        // True focuses the edit text and makes the window keep the keyboard visible; the fragment
        // must be attached, since getActivity is used.
        if (isFocus) {
            cityET.setFocusable(true);
            cityET.setFocusableInTouchMode(true);
            cityET.requestFocus();
            //设置activity的软键盘的状态
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        } else {
            // Hiding uses the decor view's window token, so the keyboard is hidden however focus
            // moved.
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            //设置为隐藏软键盘
            inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Needs onCreateView to have run first, since it uses the adapter and the edit text.
     */
    public void clearSearchBar() {
        searchCity = "";
        mAdapter.updateData(buildData(""));
        cityET.setText(searchCity);
    }

    private List<String> buildData(String key) {
        List<String> showData = new ArrayList<>();
        // An empty key gives an empty list instead of every city.
        if (key.equals("")) {
            return showData;
        }
        List<CityListBean.Result> list = AreaInfoUtils.getCityListBeans();
        for (CityListBean.Result resultBean : list) {
            // Matching checks whether the key appears anywhere in the name and is case-sensitive;
            // for example, key "an" keeps any name containing "an". Results keep the order of the
            // source list, and a name that appears twice is listed twice.
            if (resultBean.getName().contains(key)) {
                showData.add(resultBean.getName());
            }
        }

        return showData;
    }


    /**
     * Callbacks to the host: a tapped result's tag, or a request to close the search.
     */
    public interface CitySearchFragmentListener {

        void getCitySearch(String cityString);

        void closeCitySearchFragment();
    }

    public void setCitySearchFragmentListener(CitySearchFragmentListener citySearchFragmentListener) {
        this.citySearchFragmentListener = citySearchFragmentListener;
    }



}
