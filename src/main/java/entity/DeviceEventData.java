package entity;

import java.util.Calendar;

/**
 * A device event with the device state at that moment; a row of event_log.
 */
public class DeviceEventData {
    private Long id;
    private Calendar timeOfEvent;
    private String event;
    private boolean login;
    private boolean logOut;
    private boolean gpsOn;
    private boolean mobileDataON;
    private boolean wifiON;
    private boolean batterySaverOn;
    private boolean appForeground;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Calendar getTimeOfEvent() {
        return timeOfEvent;
    }

    public void setTimeOfEvent(Calendar timeOfEvent) {
        this.timeOfEvent = timeOfEvent;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isLogOut() {
        return logOut;
    }

    public void setLogOut(boolean logOut) {
        this.logOut = logOut;
    }

    public boolean isGpsOn() {
        return gpsOn;
    }

    public void setGpsOn(boolean gpsOn) {
        this.gpsOn = gpsOn;
    }

    public boolean isMobileDataON() {
        return mobileDataON;
    }

    public void setMobileDataON(boolean mobileDataON) {
        this.mobileDataON = mobileDataON;
    }

    public boolean isWifiON() {
        return wifiON;
    }

    public void setWifiON(boolean wifiON) {
        this.wifiON = wifiON;
    }

    public boolean isBatterySaverOn() {
        return batterySaverOn;
    }

    public void setBatterySaverOn(boolean batterySaverOn) {
        this.batterySaverOn = batterySaverOn;
    }

    public boolean isAppForeground() {
        return appForeground;
    }

    public void setAppForeground(boolean appForeground) {
        this.appForeground = appForeground;
    }
}
