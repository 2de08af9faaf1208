package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.common.DeviceEventMapper;

import com.dalveno.generic.DalveNoApplication;

import entity.DeviceEventData;

import repository.DeviceEventRepository;

/**
 * Records a device event, with the device state at that moment, each time the network
 * connectivity changes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DalveNoApplication application = (DalveNoApplication) context.getApplicationContext();
        DeviceEventData deviceEvent = DeviceEventMapper.buildDeviceEventRecord(context, "Connectivity changed");
        DeviceEventRepository.getInstance(application.getDatabase()).insert(deviceEvent);
    }
}
