/*
 * Converts attendance records from two service DTO shapes into the UserAttendanceDTO objects the
 * app uses. The list methods loop over their input and pass each element to the matching
 * single-record method, so a null element becomes a null entry in the output list. Every method
 * returns null for null input rather than an empty result. Each method builds new DailyShiftDTO,
 * UserDTO and UserRoleDTO objects instead of reusing the nested source objects.
 */
package app.model;

import com.dalveno.generic.dto.DailyShiftDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.dto.microservice.AttendanceListDto;
import com.dalveno.generic.dto.microservice.MyAttendanceDto;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that maps attendance DTOs to the model used in the app
 */
public class AttendanceMapper {

    /**
     * Flat fields are copied one to one, with some renamed: attendedAt becomes createdAt, imageUrl
     * becomes selfieImage and approved becomes isApproved. The nested shift and attendee are
     * mapped only when present, so their target fields stay unset otherwise.
     */
    public static UserAttendanceDTO toUserAttendance(AttendanceListDto dto) {
        UserAttendanceDTO attendance = null;

        if (dto != null) {
            attendance = new UserAttendanceDTO();
            attendance.setId(dto.getId());
            attendance.setLatitude(dto.getLatitude());
            attendance.setLongitude(dto.getLongitude());
            attendance.setAttendanceType(dto.getAttendanceType());
            attendance.setCreatedAt(dto.getAttendedAt());
            attendance.setIsApproved(dto.getApproved());
            attendance.setNote(dto.getNote());
            attendance.setSelfieImage(dto.getImageUrl());
            attendance.setStatus(dto.getStatus());
            if (dto.getShift() != null) {
                DailyShiftDTO dailyShift = new DailyShiftDTO();
                dailyShift.setId(dto.getShift().getId());
                dailyShift.setName(dto.getShift().getName());
                dailyShift.setStartTime(dto.getShift().getStartTime());
                dailyShift.setEndTime(dto.getShift().getEndTime());
                attendance.setShift(dailyShift);
            }

            // The attendee is stored as the record's creator, with its name and code mapped to
            // userName and userCode; a missing role leaves userRole unset.
            AttendanceListDto.UserRefDto createdBy = dto.getAttendee();
            if (createdBy != null) {
                UserDTO user = new UserDTO();
                user.setId(createdBy.getId());
                user.setUserName(createdBy.getName());
                user.setUserCode(createdBy.getCode());
                if (createdBy.getRole() != null) {
                    AttendanceListDto.RoleRefDto roleRef = createdBy.getRole();
                    UserRoleDTO role = new UserRoleDTO();
                    role.setId(roleRef.getId());
                    role.setUserRoleName(roleRef.getName());

                    user.setUserRole(role);
                }
                attendance.setCreatedBy(user);
            }
        }

        return attendance;
    }

    /**
     * Example: a list [a, null, b] gives [mapped a, null, mapped b]; an empty list gives an empty
     * list, while a null list gives null.
     */
    public static List<UserAttendanceDTO> toUserAttendances(List<AttendanceListDto> list) {
        List<UserAttendanceDTO> userAttendances = null;
        if (list != null) {
            userAttendances = new ArrayList<>();
            for (AttendanceListDto dto: list) {
                userAttendances.add(toUserAttendance(dto));
            }
        }

        return userAttendances;
    }

    public static List<UserAttendanceDTO> toUserAttendancesFromMy(List<MyAttendanceDto> list) {
        List<UserAttendanceDTO> userAttendances = null;
        if (list != null) {
            userAttendances = new ArrayList<>();
            for (MyAttendanceDto dto: list) {
                userAttendances.add(toUserAttendanceFromMy(dto));
            }
        }

        return userAttendances;
    }

    /**
     * This variant copies less: only id, attendance time, approval, type and shift are set, so
     * location, note, image, status and creator stay unset on the result.
     */
    public static UserAttendanceDTO toUserAttendanceFromMy(MyAttendanceDto dto) {
        UserAttendanceDTO attendance = null;

        if (dto != null) {
            attendance = new UserAttendanceDTO();
            attendance.setId(dto.getId());
            attendance.setCreatedAt(dto.getAttendedAt());
            attendance.setIsApproved(dto.isApproved());
            attendance.setAttendanceType(dto.getAttendanceType());
            if (dto.getShift() != null) {
                DailyShiftDTO dailyShift = new DailyShiftDTO();
                dailyShift.setId(dto.getShift().getId());
                dailyShift.setName(dto.getShift().getName());
                dailyShift.setStartTime(dto.getShift().getStartTime());
                dailyShift.setEndTime(dto.getShift().getEndTime());
                attendance.setShift(dailyShift);
            }
        }

        return attendance;
    }
}
