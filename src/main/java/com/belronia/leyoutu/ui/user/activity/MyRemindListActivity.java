/*
 * Shows the signed-in user's reminders in a vertical list and lets a long press delete one after a
 * confirmation dialog. initData loads every reminder through UserModel.getAllRemind and hands the
 * list to MyRemindsListAdapter. The long-press path calls UserModel.removeRemind and, on success,
 * drops the matching row locally. Both paths keep tvEmptyView in step with the adapter: it is
 * visible when there are no rows and gone otherwise. Page visits and deletions are reported with
 * UserModel.userLog, and the page closes on its back button or on the "CLOSE_PAGE_BY_NO_ACCESS"
 * string event.
 */
package com.belronia.leyoutu.ui.user.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.MyRemindListResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.base.BaseLeyutoActivity;
import com.belronia.leyoutu.ui.base.BaseRecyclerAdapter;
import com.belronia.leyoutu.ui.user.adapter.MyRemindsListAdapter;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.DialogUtils;
import com.belronia.leyoutu.utils.LocalUserUtils;

import java.util.List;

public class MyRemindListActivity extends BaseLeyutoActivity {

    @BindView(R.id.rcv_reminds)
    RecyclerView rcvReminds;
    @BindView(R.id.btn_remind_back)
    Button btnRemindBack;
    @BindView(R.id.ll_remind_title)
    LinearLayout llRemindTitle;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    /**
     * Owns the rows shown in rcvReminds; it is created in initView, so code that touches it must
     * run after that hook.
     */
    private MyRemindsListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_remind_list);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // it inflates.
        ButterKnife.bind(this);
        UserModel.userLog("访问页面", "我的提醒", LocalUserUtils.getUserId(), "", "visit_page", "", null);
    }

    @Override
    protected void init() {
        showDefaultTopBar(true);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // 初始化列表
        listAdapter = new MyRemindsListAdapter(this);
        rcvReminds.setLayoutManager(new LinearLayoutManager(this));
        rcvReminds.setAdapter(listAdapter);
        // The empty hint starts visible, so a blank screen is explained until a successful load
        // says otherwise.
        tvEmptyView.setVisibility(View.VISIBLE);
        // 列表长按删除监听
        listAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                // The position captured by the long press is used only after the user confirms, so
                // the row is read from the adapter at that later moment.
                DialogUtils.openConfirmMsgDialog(MyRemindListActivity.this, "提示"
                        , "确认要删除提醒吗？", new DialogUtils.OnDialogBtnClickListener() {
                            @Override
                            public void onConfirmBtnClick(DialogInterface dialog, View v) {
                                UserModel.userLog("使用功能", "删除提醒", LocalUserUtils.getUserId(), "", "use_function", "", null);
                                dialog.dismiss();
                                // The cast assumes every adapter item is a ResultBean, which holds
                                // while the adapter is filled only by initData.
                                MyRemindListResponseBean.ResultBean itemBean = (MyRemindListResponseBean.ResultBean) listAdapter.getItem(position);
                                UserModel.removeRemind(MyRemindListActivity.this, itemBean.getId(), new ComHttpCallback() {
                                    @Override
                                    public void onResultSuccess(Object bean) {
                                        // The row is found again by reference instead of reusing
                                        // position, since the list may change while the request is
                                        // pending. If that object is no longer present, for
                                        // example because setData replaced the list, current stays
                                        // -1 and nothing is removed.
                                        int current = -1;
                                        for (int i = 0; i < listAdapter.getItemCount(); i++) {
                                            if (listAdapter.getItem(i) == itemBean) {
                                                current = i;
                                                break;
                                            }
                                        }
                                        if (current >= 0) {
                                            listAdapter.removeItem(current);
                                        }
                                        // The empty hint is recomputed from the remaining count,
                                        // so deleting the last reminder shows it again.
                                        if (listAdapter.getItemCount() > 0) {
                                            tvEmptyView.setVisibility(View.GONE);
                                        } else {
                                            tvEmptyView.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    @Override
                                    public void onResultError(int errCode, String message) {
                                        // On failure the row stays in the list and only the server
                                        // message is shown.
                                        showSnack(message);
                                    }
                                });
                            }
                        });
            }
        });
    }

    @Override
    protected void initData() {
        // 查询所有我的提醒
        UserModel.getAllRemind(this, new ComHttpCallback<MyRemindListResponseBean>() {
            @Override
            public void onResultSuccess(MyRemindListResponseBean bean) {
                List<MyRemindListResponseBean.ResultBean> result = bean.getResult();
                listAdapter.setData(result);
                // A zero-size result leaves the empty hint visible; any rows hide it.
                if (result.size() > 0) {
                    tvEmptyView.setVisibility(View.GONE);
                } else {
                    tvEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResultError(int errCode, String message) {
                showToast(message);
            }
        });
    }

    @Override
    protected void onStrMsgEvent(String eventStrMsg) {
        // Only this string closes the page; other event strings are ignored.
        switch (eventStrMsg) {
            case "CLOSE_PAGE_BY_NO_ACCESS":
                finish();
                break;
        }
    }

    @OnClick({R.id.btn_remind_back})
    public void onViewClicked() {
        finish();
    }
}
