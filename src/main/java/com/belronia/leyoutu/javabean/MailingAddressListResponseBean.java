/*
 * Holds the address-list reply: each entry is a postal address split into province, city, area and
 * street line, with a contact name and mobile number, an Id and a Default flag.
 */
package com.belronia.leyoutu.javabean;

import java.util.List;

/**
 * The user's mailing addresses; at most one is marked Default.
 */
public class MailingAddressListResponseBean extends BaseResponseBean {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        private String Id;
        /**
         * A legal name because only lower-case default is a keyword; primitive, so a reply without
         * the key reads false.
         */
        private boolean Default;
        private String Province;
        private String City;
        private String Area;
        private String Address;
        /**
         * Field and type share the name Contacts; Java resolves each use by context.
         */
        private Contacts Contacts;

        public String getId() {
            return Id;
        }

        public boolean isDefault() {
            return Default;
        }

        public String getProvince() {
            return Province;
        }

        public String getCity() {
            return City;
        }

        public String getArea() {
            return Area;
        }

        public String getAddress() {
            return Address;
        }

        public Contacts getContacts() {
            return Contacts;
        }
    }

    public static class Contacts {

        private String UserName;
        private String Mobile;

        public String getUserName() {
            return UserName;
        }

        public String getMobile() {
            return Mobile;
        }
    }
}
