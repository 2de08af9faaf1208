package com.dalveno.generic.dto.microservice;

import java.io.Serializable;
import java.util.List;

public class MonthlyZaltaRoDetails implements Serializable {

    private Long id;
    private String comment;
    private Distributor distributor;
    private Market market;
    private String tourDate;
    private TourType tourType;
    private List<TourUser> tourWithUsers;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Distributor getDistributor() {
        return distributor;
    }

    public void setDistributor(Distributor distributor) {
        this.distributor = distributor;
    }

    public Market getMarket() {
        return market;
    }

    public void setMarket(Market market) {
        this.market = market;
    }

    public String getTourDate() {
        return tourDate;
    }

    public void setTourDate(String tourDate) {
        this.tourDate = tourDate;
    }

    public TourType getTourType() {
        return tourType;
    }

    public void setTourType(TourType tourType) {
        this.tourType = tourType;
    }

    public List<TourUser> getTourWithUsers() {
        return tourWithUsers;
    }

    public void setTourWithUsers(List<TourUser> tourWithUsers) {
        this.tourWithUsers = tourWithUsers;
    }

    public static class Distributor implements Serializable {

        private Long id;
        private String code;
        private String name;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Market implements Serializable {

        private Long id;
        private String code;
        private String name;
        private SolnoTo solnoTo;

        public Market() {
        }

        public Market(Long id, String name, String code, Long solnoToId, String solnoToName) {
            this.id = id;
            this.name = name;
            this.code = code;
            this.solnoTo = new SolnoTo();
            this.solnoTo.setId(solnoToId);
            this.solnoTo.setName(solnoToName);
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public SolnoTo getSolnoTo() {
            return solnoTo;
        }

        public void setSolnoTo(SolnoTo solnoTo) {
            this.solnoTo = solnoTo;
        }
    }

    public static class SolnoTo implements Serializable {

        private Long id;
        private String name;

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class TourType implements Serializable {

        private Long id;
        private String name;

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class TourUser implements Serializable {

        private Long id;
        private String code;
        private String name;

        public void setId(Long id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
