package entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A row of the sites table. It travels between screens in a Bundle, hence Serializable.
 */
public class Site implements Serializable {
    private Long rowId;
    private Long id;
    private String name;
    private String code;
    private String secondaryCode;
    private String address;
    private String mobile;
    private Double latitude;
    private Double longitude;
    private Long siteTypeId;
    private String siteTypeName;
    private Long createdById;
    private String createdByName;
    private Long ownerTypeId;
    private String ownerTypeName;
    private String ownerName;
    private String ownerPhone;
    private String ownerMobile;
    private String ownerEmail;
    private String marketList;
    private String allMarketIdList;
    private String image;
    private String productLineList;
    private Boolean approved;
    private Boolean canApprove;
    private Long projectStatusId;
    private String projectStatusName;
    private String contactPerson;
    private Long consultantId;
    private String consultantName;
    private String projectPropertiesListJson;
    private String projectPropertiesForDisplay;
    private String comment;
    private Date startDate;
    private Date endDate;
    private Boolean canEdit;
    private Integer storied;
    private Integer perFloorTiles;
    private Integer perFloorSanitary;
    private String sampledStatus;

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSecondaryCode() {
        return secondaryCode;
    }

    public void setSecondaryCode(String secondaryCode) {
        this.secondaryCode = secondaryCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Long getSiteTypeId() {
        return siteTypeId;
    }

    public void setSiteTypeId(Long siteTypeId) {
        this.siteTypeId = siteTypeId;
    }

    public String getSiteTypeName() {
        return siteTypeName;
    }

    public void setSiteTypeName(String siteTypeName) {
        this.siteTypeName = siteTypeName;
    }

    public Long getCreatedById() {
        return createdById;
    }

    public void setCreatedById(Long createdById) {
        this.createdById = createdById;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public Long getOwnerTypeId() {
        return ownerTypeId;
    }

    public void setOwnerTypeId(Long ownerTypeId) {
        this.ownerTypeId = ownerTypeId;
    }

    public String getOwnerTypeName() {
        return ownerTypeName;
    }

    public void setOwnerTypeName(String ownerTypeName) {
        this.ownerTypeName = ownerTypeName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }

    public String getMarketList() {
        return marketList;
    }

    public void setMarketList(String marketList) {
        this.marketList = marketList;
    }

    public String getAllMarketIdList() {
        return allMarketIdList;
    }

    public void setAllMarketIdList(String allMarketIdList) {
        this.allMarketIdList = allMarketIdList;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProductLineList() {
        return productLineList;
    }

    public void setProductLineList(String productLineList) {
        this.productLineList = productLineList;
    }

    public Boolean isApproved() {
        return approved;
    }

    public void setApproved(Boolean approved) {
        this.approved = approved;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public void setCanApprove(Boolean canApprove) {
        this.canApprove = canApprove;
    }

    public Long getProjectStatusId() {
        return projectStatusId;
    }

    public void setProjectStatusId(Long projectStatusId) {
        this.projectStatusId = projectStatusId;
    }

    public String getProjectStatusName() {
        return projectStatusName;
    }

    public void setProjectStatusName(String projectStatusName) {
        this.projectStatusName = projectStatusName;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public Long getConsultantId() {
        return consultantId;
    }

    public void setConsultantId(Long consultantId) {
        this.consultantId = consultantId;
    }

    public String getConsultantName() {
        return consultantName;
    }

    public void setConsultantName(String consultantName) {
        this.consultantName = consultantName;
    }

    public String getProjectPropertiesListJson() {
        return projectPropertiesListJson;
    }

    public void setProjectPropertiesListJson(String projectPropertiesListJson) {
        this.projectPropertiesListJson = projectPropertiesListJson;
    }

    public String getProjectPropertiesForDisplay() {
        return projectPropertiesForDisplay;
    }

    public void setProjectPropertiesForDisplay(String projectPropertiesForDisplay) {
        this.projectPropertiesForDisplay = projectPropertiesForDisplay;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    public Integer getStoried() {
        return storied;
    }

    public void setStoried(Integer storied) {
        this.storied = storied;
    }

    public Integer getPerFloorTiles() {
        return perFloorTiles;
    }

    public void setPerFloorTiles(Integer perFloorTiles) {
        this.perFloorTiles = perFloorTiles;
    }

    public Integer getPerFloorSanitary() {
        return perFloorSanitary;
    }

    public void setPerFloorSanitary(Integer perFloorSanitary) {
        this.perFloorSanitary = perFloorSanitary;
    }

    public String getSampledStatus() {
        return sampledStatus;
    }

    public void setSampledStatus(String sampledStatus) {
        this.sampledStatus = sampledStatus;
    }
}
