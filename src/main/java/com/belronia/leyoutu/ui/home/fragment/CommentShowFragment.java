package com.belronia.leyoutu.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.CommentListResponseBean;
import com.belronia.leyoutu.ui.home.activity.ConsultingItemActivity;
import com.belronia.leyoutu.ui.home.activity.ScenicItemActivity;
import com.belronia.leyoutu.ui.home.adapter.CommentShowAdapter;

import java.util.List;

/**
 * Shows a list of comments with a count heading and a back button. The back button calls
 * behaviorState on the host activity. Comments come from the constructor or from setCommentList,
 * and the adapter is told which activity type it serves. Each onCreateView call builds a new
 * adapter from the current list and rebinds listeners, even when the inflated view is reused. A
 * touch listener lets the parent take over scrolling once the list is at its top.
 */
public class CommentShowFragment extends Fragment {
    private List<CommentListResponseBean.Result> commentList;
    LayoutInflater mInflater;
    private View mView;
    RecyclerView mRecyclerView;
    private CommentShowAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private TextView textView;
    private LinearLayout backLL;
    private String mActivityName;

    /**
     * Each constructor fills only one of the list or the activity name and leaves the other null.
     */
    public CommentShowFragment(List<CommentListResponseBean.Result> commentList) {
        this.commentList = commentList;
    }

    public CommentShowFragment(String mActivityName) {
        this.mActivityName = mActivityName;

    }

    public CommentShowFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across calls and only detached from its old parent; the
        // lookups and setup below run again on every call.
        if (mView != null) {
            ViewGroup viewGroup = (ViewGroup) mView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mView);
            }
        } else {
            mView = inflater.inflate(R.layout.fragment_comment_show, container, false);
        }
        backLL = (LinearLayout) mView.findViewById(R.id.back_ll);
        backLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Consulting", or a ConsultingItemActivity host, calls back into ConsultingItemActivity.
                // Any other case casts to ScenicItemActivity, so the host activity must be that class.
                if ("Consulting".equals(mActivityName) || getActivity() instanceof ConsultingItemActivity){
                    ((ConsultingItemActivity) getActivity()).behaviorState();

                }else {
                    ((ScenicItemActivity) getActivity()).behaviorState();
                }
            }
        });
        mInflater = inflater;
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.mRecyclerView);
        // Created from whatever list is stored now, so a list given to setCommentList before the
        // view exists is shown here.
        mAdapter = new CommentShowAdapter(getActivity(), commentList, mActivityName);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        textView = (TextView) mView.findViewById(R.id.comment_count);

        // 解决嵌套滑动冲突问题
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // canScrollVertically(-1) is false only when the list cannot move further toward
                // its start.
                if (!mRecyclerView.canScrollVertically(-1)) {
                    //当到达顶端后 设置false，父布局获得滑动事件
                    mRecyclerView.requestDisallowInterceptTouchEvent(false);
                } else {
                    //不到顶端，recycleview还要滑动
                    mRecyclerView.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the touch for the RecyclerView's own handling; the
                // listener only decides whether the parent may intercept it.
                return false;
            }
        });

        // With no list yet, the heading shows zero comments.
        if (commentList == null) {
            textView.setText(0 + "条评论");
        } else {
            textView.setText(commentList.size() + "条评论");
        }
        return this.mView;
    }

    // 更新Recyclerview
    public void setCommentList(List<CommentListResponseBean.Result> commentList) {
        // Before onCreateView the list is only stored. Once the view exists, the adapter and count
        // update at once, and the list must not be null, since its size is read directly.
        this.commentList = commentList;

        if (this.mAdapter != null) {
            this.mAdapter.updateData(this.commentList);
            textView.setText(commentList.size() + "条评论");

        }
    }


}
