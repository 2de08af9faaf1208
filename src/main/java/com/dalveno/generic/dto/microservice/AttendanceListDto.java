package com.dalveno.generic.dto.microservice;

public class AttendanceListDto {

    private Long id;
    private Boolean approved;
    private String attendanceType;
    private String attendedAt;
    private UserRefDto attendee;
    private String imageUrl;
    private Double latitude;
    private Double longitude;
    private String note;
    private DailyShiftDto shift;
    private String status;

    public Long getId() {
        return id;
    }

    public Boolean getApproved() {
        return approved;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public String getAttendedAt() {
        return attendedAt;
    }

    public UserRefDto getAttendee() {
        return attendee;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getNote() {
        return note;
    }

    public DailyShiftDto getShift() {
        return shift;
    }

    public String getStatus() {
        return status;
    }

    public static class RoleRefDto {

        private Long id;
        private String name;

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class UserRefDto {

        private Long id;
        private String code;
        private String name;
        private RoleRefDto role;

        public Long getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public RoleRefDto getRole() {
            return role;
        }
    }
}
