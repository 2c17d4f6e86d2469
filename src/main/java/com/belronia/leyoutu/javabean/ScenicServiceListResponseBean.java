/*
 * Holds the reply listing scenic services: a list of Result entries, each describing one service
 * with prices, appointment bounds, dates, a Picture and image strings. As in the purchase bean,
 * every accessor only stores or returns a reference. Result and Picture are inner, non-static
 * classes, so they need an enclosing ScenicServiceListResponseBean instance to be created. Both
 * are their own types here, separate from the same-shaped classes nested in
 * ScenicServiceBuyResponseBean.
 */
package com.belronia.leyoutu.javabean;

import java.math.BigDecimal;
import java.util.List;

public class ScenicServiceListResponseBean extends BaseResponseBean {


    /**
     * Null until set; code that loops over the list must tell an unset list (null) apart from an
     * empty one (size zero).
     */
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * One service entry; its wrapper-typed fields (Integer, Long, BigDecimal) read as null when
     * unset, and SalePrice and PurchasePrice are independent values with no relation enforced
     * here.
     */
    public class Result {

        private String Id;
        private String ScenicId;
        private String ServiceType;
        private String ServiceName;
        private BigDecimal SalePrice;
        private BigDecimal PurchasePrice;
        private Integer AppointmentDateMin;
        private Integer AppointmentDateMax;
        /**
         * Primitive boolean, so an entry with no confirmation value reads as false.
         */
        private boolean IsConfirmation;
        private Long StartDate;
        private Long StopDate;
        private Long UpperDate;
        private Long OffDate;
        private String Information;
        private Picture Picture;
        private Integer State;
        private Long CreateTime;
        private List<String> Images;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getScenicId() {
            return ScenicId;
        }

        public void setScenicId(String scenicId) {
            ScenicId = scenicId;
        }

        public String getServiceType() {
            return ServiceType;
        }

        public void setServiceType(String serviceType) {
            ServiceType = serviceType;
        }

        public String getServiceName() {
            return ServiceName;
        }

        public void setServiceName(String serviceName) {
            ServiceName = serviceName;
        }

        public BigDecimal getSalePrice() {
            return SalePrice;
        }

        public void setSalePrice(BigDecimal salePrice) {
            SalePrice = salePrice;
        }

        public BigDecimal getPurchasePrice() {
            return PurchasePrice;
        }

        public void setPurchasePrice(BigDecimal purchasePrice) {
            PurchasePrice = purchasePrice;
        }

        public Integer getAppointmentDateMin() {
            return AppointmentDateMin;
        }

        public void setAppointmentDateMin(Integer appointmentDateMin) {
            AppointmentDateMin = appointmentDateMin;
        }

        public Integer getAppointmentDateMax() {
            return AppointmentDateMax;
        }

        public void setAppointmentDateMax(Integer appointmentDateMax) {
            AppointmentDateMax = appointmentDateMax;
        }

        public Long getStartDate() {
            return StartDate;
        }

        public void setStartDate(Long startDate) {
            StartDate = startDate;
        }

        public Long getStopDate() {
            return StopDate;
        }

        public void setStopDate(Long stopDate) {
            StopDate = stopDate;
        }

        public Long getUpperDate() {
            return UpperDate;
        }

        public void setUpperDate(Long upperDate) {
            UpperDate = upperDate;
        }

        public Long getOffDate() {
            return OffDate;
        }

        public void setOffDate(Long offDate) {
            OffDate = offDate;
        }

        public String getInformation() {
            return Information;
        }

        public void setInformation(String information) {
            Information = information;
        }

        public Picture getPicture() {
            return Picture;
        }

        public void setPicture(Picture picture) {
            Picture = picture;
        }

        /**
         * The bean property these accessors form is named confirmation, not IsConfirmation.
         */
        public boolean isConfirmation() {
            return IsConfirmation;
        }

        public void setConfirmation(boolean confirmation) {
            IsConfirmation = confirmation;
        }

        public Integer getState() {
            return State;
        }

        public void setState(Integer state) {
            State = state;
        }

        public List<String> getImages() {
            return Images;
        }

        public void setImages(List<String> images) {
            Images = images;
        }

        public Long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(Long createTime) {
            CreateTime = createTime;
        }
    }


    /**
     * Declared again here, so ScenicServiceListResponseBean.Picture and the Picture classes in the
     * other beans are separate types that cannot be assigned to each other.
     */
    public  class Picture {
        private String Src;
        private String Link;

        public String getSrc() {
            return Src;
        }

        public void setSrc(String src) {
            Src = src;
        }

        public String getLink() {
            return Link;
        }

        public void setLink(String link) {
            Link = link;
        }
    }

}
