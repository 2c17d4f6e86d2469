package com.belronia.leyoutu.javabean;

import java.util.List;

/**
 * The user's show reminders, with the values sent by DealyMessage/Create: the point's name, the
 * show time ("HH:mm") and the reminder moment (epoch seconds).
 */
public class MyRemindListResponseBean extends BaseResponseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String Id;
        private String ItemName;
        private String ShowTime;
        private String DelayTime;

        public String getId() {
            return Id;
        }

        public String getItemName() {
            return ItemName;
        }

        public String getShowTime() {
            return ShowTime;
        }

        public String getDelayTime() {
            return DelayTime;
        }
    }
}
