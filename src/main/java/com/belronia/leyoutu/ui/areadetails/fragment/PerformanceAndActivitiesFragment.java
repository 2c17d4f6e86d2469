/*
 * Shows the detail page of one performance or activity. onCreate unpacks the detail bean, an
 * optional map show-item bean, a location text and a reminder flag from the arguments, and
 * initData fills the bound views from them. When a show item is present, the reminder link opens a
 * bottom dialog with two wheels: today's remaining show times and the reminder lead times.
 * Confirming passes both choices to setReminder, which computes the reminder moment and sends it
 * through UserModel.createUserRemind. isListIn is set by newInstance and kept across recreation,
 * and it decides whether the close and map-marking buttons are shown.
 */
package com.belronia.leyoutu.ui.areadetails.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.belronia.leyoutu.R;
import com.belronia.leyoutu.javabean.AllitemsResponsebean;
import com.belronia.leyoutu.javabean.ShowItemBean;
import com.belronia.leyoutu.javabean.StringResultResponseBean;
import com.belronia.leyoutu.model.UserModel;
import com.belronia.leyoutu.ui.areadetails.view.PushPopupwindow;
import com.belronia.leyoutu.ui.base.BaseFragment;
import com.belronia.leyoutu.ui.main.activity.MapTestActivity;
import com.belronia.leyoutu.ui.main.views.YCMediaPlayer;
import com.belronia.leyoutu.ui.shop.views.CustomImageSpan;
import com.belronia.leyoutu.ui.user.adapter.TitleListAdapter;
import com.belronia.leyoutu.utils.AreaInfoUtils;
import com.belronia.leyoutu.utils.BaseUtils;
import com.belronia.leyoutu.utils.ComHttpCallback;
import com.belronia.leyoutu.utils.DialogUtils;
import com.belronia.leyoutu.utils.LocalUserUtils;
import com.belronia.leyoutu.utils.MyListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.weldefen.baselibrary.utils.GlideUtils;
import org.weldefen.baselibrary.utils.MathUtils;

/**
 * 详情 展览活动页
 */
public class PerformanceAndActivitiesFragment extends BaseFragment {
    /**
     * Static, so every instance shares it; newInstance overwrites it and onDestroy sets it back to
     * null.
     */
    private static Context mContext;
    @BindView(R.id.media_player)
    YCMediaPlayer mediaPlayer;//音频播放器
    @BindView(R.id.co_list)
    MyListView co_list; //列表
    @BindView(R.id.iv_area_img)
    ImageView ivAreaImg; //展品图片
    @BindView(R.id.tv_area_name)
    TextView tvAreaName; //名称
    @BindView(R.id.ll_area_tags)
    LinearLayout llAreaTags; //标签
    @BindView(R.id.tv_area_detail_item_2)
    TextView tvAreaDetailItem2; //时长
    @BindView(R.id.tv_area_detail_item_3)
    TextView tvAreaDetailItem3; //提醒
    @BindView(R.id.tv_area_detail_item_4)
    TextView tvAreaDetailItem4;
    @BindView(R.id.tv_area_detail_item_5)
    TextView tvAreaDetailItem5;
    @BindView(R.id.tv_area_detail_item_6)
    TextView tvAreaDetailItem6; //地图定位
    @BindView(R.id.tv_area_tips)
    TextView tvAreaTips; //提醒
    @BindView(R.id.tv_area_tips_title)
    TextView tvAreaTipsTitle; //提醒
    @BindView(R.id.tv_tips_line)
    View tvTipsLine; //提醒分割线
    @BindView(R.id.time_msg)
    TextView timeMsg; //时间
    @BindView(R.id.show_name)
    TextView showName; //演出名称
    @BindView(R.id.time_detail_msg)
    TextView timeDetailMsg; //日期详细
    @BindView(R.id.show_msg_ll)
    LinearLayout showMsgLL;
    @BindView(R.id.show_msg_ll2)
    LinearLayout showMsgLL2;
    @BindView(R.id.show_msg_ll3)
    LinearLayout showMsgLL3;
    @BindView(R.id.media_player_line)
    LinearLayout mediaPlayerLine;//音频播放器view
    @BindView(R.id.mark_map_btn)
    LinearLayout markMapBtn;//底部标注在地图上按钮
    @BindView(R.id.map_point_ll)
    LinearLayout mapPointLL;//底部标注按钮布局显示控制
    @BindView(R.id.map_point_line)
    View mapPointLine;//底部标注按钮显示控制
    @BindView(R.id.ll_btn_close)
    LinearLayout llBtnClose;//关闭详情按钮大布局显示控制
    @BindView(R.id.tv_btn_close_detail)
    TextView btnCloseDetail;//关闭详情按钮

    /**
     * Filled from the "detailBean" argument in onCreate; initData does nothing while it is null.
     */
    private AllitemsResponsebean detailBean; //详情数据
    private TitleListAdapter listAdapter;
    /**
     * The raw attribute list from detailBean; mDatas holds the copies of its non-empty entries
     * that the list adapter shows.
     */
    private List<AllitemsResponsebean.CustomAttributeBean> CustomAttribute;
    private List<AllitemsResponsebean.CustomAttributeBean> mDatas;
    /**
     * Read from the "remind" argument; the value "remind" makes initData open the reminder dialog
     * automatically.
     */
    private String remind; //豆腐块设置提醒

    /**
     * Reminder lead times in minutes shown on the second wheel; setReminder parses the chosen
     * entry with Integer.parseInt, so entries must be whole numbers.
     */
    private List<String> list; //提醒间隔选项
    /**
     * Set only by newInstance or restored from saved state, because it is not part of the argument
     * bundle.
     */
    private boolean isListIn;//展览活动列表进入的详情页

    /**
     * Present only when the page is opened from a map show list; its null check switches off the
     * show-time rows and the reminder link.
     */
    private ShowItemBean showItemBean; //地图list数据
    private PushPopupwindow pushPopupwindow;
    private String locationMsg;

    public PerformanceAndActivitiesFragment() {

    }

    /**
     * Handed in by the caller and attached as-is to markMapBtn in initData.
     */
    private View.OnClickListener mViewOnClickListener;

    /**
     * Stores the listener and flag directly on the new instance and the bundle as arguments; the
     * context goes into the shared static field, not into this instance.
     */
    public static PerformanceAndActivitiesFragment newInstance(Bundle bundle, boolean isListIn, Context mcontext, View.OnClickListener mViewOnClickListener) {
        PerformanceAndActivitiesFragment fragment = new PerformanceAndActivitiesFragment();
        fragment.mViewOnClickListener = mViewOnClickListener;
        fragment.isListIn = isListIn;
        fragment.setArguments(bundle);
        mContext = mcontext;
        return fragment;
    }

    @Override
    public String setTag() {
        return "PerformanceAndActivitiesFragment";
    }

    @Override
    public int setLayout() {
        return R.layout.fragment_performance_and_activities;
    }

    @Override
    protected void onStrMsgEvent(String msg) {

    }

    @Override
    protected void init() {
        showDefaultActionBar(false);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {

        // Everything below needs the detail bean, so a missing "detailBean" argument leaves the
        // layout with its default content.
        if (detailBean != null) {
            CustomAttribute = detailBean.getCustomAttribute();
            mDatas = new ArrayList<>();

            //循环判断title和content是否为空，集合添加到数组中，防止显示制空的数据
            for (int i = 0; i < CustomAttribute.size(); i++) {
                AllitemsResponsebean.CustomAttributeBean CustomAttributeBean1 = new AllitemsResponsebean.CustomAttributeBean();
                CustomAttributeBean1.setTitle(CustomAttribute.get(i).getTitle());
                CustomAttributeBean1.setContent(CustomAttribute.get(i).getContent());
                if (!TextUtils.isEmpty(CustomAttribute.get(i).getContent()) || !TextUtils.isEmpty(CustomAttribute.get(i).getTitle())) {
                    mDatas.add(CustomAttributeBean1);
                }
            }

            listAdapter = new TitleListAdapter(getActivity(), mDatas);
            co_list.setAdapter(listAdapter);

            List<AllitemsResponsebean.TagsBean> tags = detailBean.getTags();
            StringBuilder ages = new StringBuilder();
            if (tags.size() > 0) {
                for (AllitemsResponsebean.TagsBean tag : tags) {
                    if (TextUtils.equals(tag.getType(), "age")) {
                        ages.append(tag.getName());
                        ages.append(" ");
                    }
                }
            }

            tvAreaName.setText(detailBean.getName());

            //演出时长
            if (showItemBean == null) {
                tvAreaDetailItem2.setText(String.format("%s分钟", detailBean.getPlayDuration()));
            } else {
                if (showItemBean.getDurationTime() != null) {
                    tvAreaDetailItem2.setText(String.format("%s分钟", showItemBean.getDurationTime()));
                }
            }


            // Bounds must be set before the span draws it; the 50×50 box fixes the icon size
            // regardless of the drawable's own size.
            Drawable drawable = getActivity().getDrawable(R.drawable.ling);//先要通过id找到当前的图片
            drawable.setBounds(0, 0, 50, 50);//50，50可以根据具体的图片尺寸去设定

            SpannableString sp = new SpannableString("设置提醒1");
            CustomImageSpan image = new CustomImageSpan(drawable);
            // The span covers index 4 to 5, which is the trailing "1", so that character is drawn
            // as the bell icon after the four-character label.
            sp.setSpan(image, 4, 5, 1);
            tvAreaDetailItem3.setText(sp);
            TextPaint tp = tvAreaDetailItem3.getPaint();
            // ORs in the underline flag so the existing paint flags stay intact.
            tp.setFlags(tp.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvAreaDetailItem6.setText(locationMsg);
            String reminder = detailBean.getReminder();
            // The tips title, text and divider are made visible only when a reminder text exists;
            // otherwise they keep whatever visibility the layout gives them.
            if (!TextUtils.isEmpty(reminder)) {
                tvAreaTipsTitle.setVisibility(View.VISIBLE);
                tvAreaTips.setVisibility(View.VISIBLE);
                tvTipsLine.setVisibility(View.VISIBLE);
                tvAreaTips.setText(String.format("%s", reminder));
            }

            // Uses the second picture entry (index 1); a list with fewer than two entries throws,
            // and the catch skips the image instead of failing the page.
            try {
                // 使用Glide加载网络图片
                GlideUtils.loadImageViewLoding(this, "http://scenic-guide.example" + detailBean.getPicture().get(1), ivAreaImg);
            } catch (Exception e) {
                e.printStackTrace();
            }

            setTagsView(0, llAreaTags, detailBean.getTags());

            //显示地图上展览活动列表
            if (showItemBean != null) {
                timeMsg.setText(showItemBean.getSceneTimeMsg());
                showName.setText(showItemBean.getName());
                timeDetailMsg.setText(showItemBean.getAllShowingTime());
                tvAreaDetailItem3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If notifications are off, a popup is shown under the link instead of the
                        // dialog; with notifications on, a logged-in user id is also needed before
                        // the dialog opens.
                        boolean b = BaseUtils.checkNotifySetting(getActivity());
                        if (!b) {
                            pushPopupwindow = new PushPopupwindow(getActivity());
                            pushPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    lighton();
                                }
                            });
                            pushPopupwindow.showAsDropDown(tvAreaDetailItem3, 0, 0);
                        } else {
                            if (!TextUtils.isEmpty(LocalUserUtils.getUserId())) {
                                openSettingReminderDialog();
                            } else {
                                showToast("请先登录");
                            }

                        }

                    }
                });
                //豆腐块设置提醒
                if (remind != null && remind.equals("remind")) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openSettingReminderDialog();
                        }
                    }, 500);

                }

            } else {
                // Without a show item the two session rows are emptied rather than hidden, so they
                // take no content.
                showMsgLL.removeAllViews();
                showMsgLL2.removeAllViews();
            }

            if (showItemBean == null || showItemBean.getDurationTime() == null || showItemBean.getDurationTime().equals("") || showItemBean.getDurationTime().equals("0")) {
                showMsgLL3.removeAllViews();
            }

            //显示音频播放view
            if (detailBean.getVoice() != null && !detailBean.getVoice().equals("")) {
                mediaPlayer.initMediaPlayer(detailBean.getVoice());
                mediaPlayerLine.setVisibility(View.VISIBLE);
            } else {
                mediaPlayer.removeAllViews();
                mediaPlayerLine.removeAllViews();
            }
            markMapBtn.setOnClickListener(mViewOnClickListener);//底部标注在地图上按钮监听

            // With isListIn the close button and the map-marking bar are shown; the close handler
            // casts the host to MapTestActivity, so this mode requires that activity as the host.
            if (isListIn) {
                llBtnClose.setVisibility(View.VISIBLE); //大背景
                mapPointLL.setVisibility(View.VISIBLE);//底部按钮的父布局显示控制
                mapPointLine.setVisibility(View.VISIBLE);
                btnCloseDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MapTestActivity) getActivity()).returnMapList();
                    }
                });

            } else {
                llBtnClose.setVisibility(View.GONE);
                mapPointLL.setVisibility(View.GONE);
                mapPointLine.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Builds the time options from the show's "/"-separated "HH:mm" list. For example, with
     * "10:00/14:30/" at 12:00, split drops the trailing empty piece, 10:00 today is not after now
     * and is skipped, and only "14:30" is offered.
     */
    private void openSettingReminderDialog() {
        String optionStr = showItemBean.getAllShowingTime();
        List<String> optionList = new ArrayList<>();
        if (!TextUtils.isEmpty(optionStr)) {
            String[] split = optionStr.split("/");
            StringBuilder builder = new StringBuilder();
            Calendar nowCa = Calendar.getInstance();
            Date now = new Date();
            nowCa.setTime(now);
            for (int i = 0; i < split.length; i++) {
                String time = split[i];
                // Empty pieces such as those from "//" are skipped; each other piece needs a ":"
                // so that strings[1] exists.
                if (TextUtils.isEmpty(time)) continue;
                String[] strings = time.split(":");
                // A fresh Calendar starts at the current date and time, so only hour, minute and
                // second are replaced; the comparison is against today's clock.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, MathUtils.parseInt(strings[0]));
                calendar.set(Calendar.MINUTE, MathUtils.parseInt(strings[1]));
                calendar.set(Calendar.SECOND, 0);
                if (calendar.getTime().after(nowCa.getTime())) {
                    builder.append(time);
                    optionList.add(time);
                }
            }
        }
        // With no later session today, the method shows a message and no dialog is built.
        if (optionList.isEmpty()) {
            showSnack("当前没有可预约的场次");
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_set_reminder, null);
        WheelView wheelView1 = view.findViewById(R.id.wv_option_1);
        WheelView wheelView2 = view.findViewById(R.id.wv_option_2);
        list = new ArrayList<>();
        // An empty interval list is replaced with a single "0", so the second wheel always has an
        // entry and the confirm handler can always index it.
        if (detailBean.getReminderInterval().size() == 0) {
            list.add("0");
        } else {
            list = detailBean.getReminderInterval();
        }

        final Dialog bottomSheetDialog = DialogUtils.openBottomDialog(getContext(), view);

        wheelView1.setAdapter(new ArrayWheelAdapter<>(optionList));

        wheelView2.setAdapter(new ArrayWheelAdapter<>(list));

        wheelView1.setCyclic(false);
        wheelView2.setCyclic(false);
        // Both wheels start at index 0, which exists in each list because of the checks above.
        wheelView1.setCurrentItem(0);
        wheelView2.setCurrentItem(0);//设置wheelview默认选择器位置（下标）
        wheelView1.setItemsVisibleCount(3);//设置显示子项的数量
        wheelView2.setItemsVisibleCount(3);//设置显示子项的数量
        wheelView2.setIsOptions(true);


        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads both wheels when confirm is pressed and maps each index back into its own
                // list, then closes the dialog.
                setReminder(optionList.get(wheelView1.getCurrentItem()), list.get(wheelView2.getCurrentItem()));
                bottomSheetDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();
    }

    private void lighton() {

    }

    /**
     * Turns a session time and a lead time into a reminder. For example, time "14:30" and del "10"
     * parse as today 14:30, and subtracting 10 minutes gives 14:20; if now is already past 14:20
     * the request is not sent.
     */
    private void setReminder(String time, String del) {
        if (TextUtils.isEmpty(time)) {
            showToast("演出时间为空");
            return;
        }
        SimpleDateFormat formatOld = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        try {
            Calendar cal = Calendar.getInstance();
            // Today's date is formatted and then joined with the chosen "HH:mm" so that the
            // full-date pattern can parse it.
            cal.setTime(format.parse(formatOld.format(new Date()) + " " + time));
            cal.add(Calendar.MINUTE, Integer.parseInt(del) * -1);
            final Date calDate = cal.getTime();
            // result is the value sent to the server as the remind time, taken from the adjusted
            // date's milliseconds and divided by 1000.
            long result = (calDate.getTime() + Integer.parseInt(del)) / 1000;
            if (new Date().getTime() > calDate.getTime()) {
                showToast("设定时间小于当前时间");
                return;
            }
            // The notification title uses the current area name and the message body uses the
            // show's name.
            String title = AreaInfoUtils.getAreaName() + "提醒您";
            String msg = showItemBean.getName() + "即将开始，精彩不要错过哦～";

            SimpleDateFormat formatItemId = new SimpleDateFormat("HH:mm", Locale.CHINA);
            String resFormat = formatItemId.format(calDate);
            String s = "场次 " + time + "    提醒 " + resFormat + " ";
            // Sends the detail id and name, texts, computed time and original session time;
            // errcode 0 counts as success, and any other code shows the server's errmsg.
            UserModel.createUserRemind(this, detailBean.getId(), detailBean.getName(), title, msg, String.valueOf(result), time, new ComHttpCallback<StringResultResponseBean>() {
                @Override
                public void onResultSuccess(StringResultResponseBean createReminderResponseBean) {
                    if (createReminderResponseBean.getErrcode() == 0) {
                        showToast("设置提醒成功");
                    } else {
                        showToast(createReminderResponseBean.getErrmsg());
                    }
                }

                @Override
                public void onResultError(int errCode, String message) {
                    showToast(message);
                }
            });
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores isListIn, which newInstance set directly and which is not in the arguments;
        // without this a recreated fragment would fall back to false.
        if (savedInstanceState != null) {
            isListIn = savedInstanceState.getBoolean("isListIn", isListIn);
        }
        if (getArguments() != null) {
            // Every argument is read with getSerializable and cast, so each key must hold a value
            // of the cast type or null.
            remind = (String) getArguments().getSerializable("remind");
            detailBean = (AllitemsResponsebean) getArguments().getSerializable("detailBean");
            showItemBean = (ShowItemBean) getArguments().getSerializable("showItemBean");
            locationMsg = (String) getArguments().getSerializable("locationMsg");
        }

    }


    /**
     * type has only the default branch, so tags are always filtered against "age,type". A tag
     * whose type occurs in that string, such as "age" or "type", is left out. Each other tag
     * becomes a small single-line label with a 10-unit right margin.
     */
    private void setTagsView(int type, LinearLayout llTagsRootView, List<AllitemsResponsebean.TagsBean> tags) {
        // Clearing first keeps labels from piling up if the method runs again on the same
        // container.
        llTagsRootView.removeAllViews();
        String typeStr;
        switch (type) {
            default:
                typeStr = "age,type";
                break;
        }
        for (AllitemsResponsebean.TagsBean tag : tags) {
            if (!typeStr.contains(tag.getType())) {
                TextView tv = new TextView(getContext());
                tv.setText(tag.getName());
                tv.setTextColor(getResources().getColor(R.color.color_txt_tag));
                tv.setTextSize(10);
                tv.setSingleLine();
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(5, 0, 5, 0);
                tv.setBackgroundResource(R.drawable.bg_item_tags);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.rightMargin = 10;
                llTagsRootView.addView(tv, params);
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Stops playback only under the same non-empty voice check that started it in initData,
        // before the view is torn down.
        if (detailBean.getVoice() != null && !detailBean.getVoice().equals("")) {
            if (mediaPlayer != null) {
                mediaPlayer.stopMediaPlayer();
            }
        }


        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the shared static context that newInstance set.
        mContext = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate so the list-entry mode survives recreation.
        outState.putBoolean("isListIn", isListIn);
    }


}
