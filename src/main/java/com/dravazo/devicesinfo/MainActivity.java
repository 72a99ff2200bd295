/*
 * Reads device details and logs them, trying a Device from DeviceFactory first and querying a
 * content provider when the factory returns none. onCreate logs the hardware version around
 * initDeviceInfo calls, then reads every field and starts getDeviceCode. Its worker thread stores
 * the code in a field and messages the handler, which shows it in a toast on the main thread. Key
 * releases are logged and then passed on to normal dispatch.
 */
package com.dravazo.devicesinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.dravazo.devicesinfo.devices.Device;
import com.dravazo.devicesinfo.devices.DeviceFactory;

import java.util.Locale;

import org.cocos.RetroSnaker.R;

public class MainActivity extends Activity
{
    /**
     * Written by the worker thread in getDeviceCode and read by the handler after message 1000; it
     * stays empty until that thread succeeds.
     */
    private String deviceCode = "";
    @SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            // Sent only by getDeviceCode, after deviceCode has been set.
            case 1000:
                Log.i("DeviceInfo", "-----"+deviceCode);
                Toast.makeText(MainActivity.this, "deviceCode: " + deviceCode, 1000).show();
                break;
            default:
                break;
            }
        }

    };
    private Device device;
	protected static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bfqrcode);
        // Logs the hardware version before initDeviceInfo, after it, and again after asking the
        // factory for the device a second time. Without a device nothing is logged here, and the
        // provider is read below.
        device = DeviceFactory.getInstance().getDevice();
        if (device != null)
        {
            test(device);
            Log.i("test", "1 deviceversion--"+device.getHardwareVersion());
            
            device.initDeviceInfo(this);
            test(device);
            Log.i("test", "2 deviceversion--"+device.getHardwareVersion());
        }
        
        // The factory is asked again and the result replaces device; this second result decides
        // which branch below runs.
        device = DeviceFactory.getInstance().getDevice();
        if (device != null)
        {
            test(device);
            Log.i("test", "3 deviceversion--"+device.getHardwareVersion());
        }
        
        String language =Locale.getDefault().getLanguage();
        Log.i(TAG, "language--------------------->"+language);
        String country =Locale.getDefault().getCountry();
        Log.i(TAG, "country--------------------->"+country);
        
        if (device != null)
        {
            // initDeviceInfo runs again before the fields are read.
            device.initDeviceInfo(this);

            String sn = device.getSN();// 序列号
            
            sn = device.getSN();
            
            String model = device.getModel();// 机型
            String mac = device.getMac();// 有线MAC
            String softwareVersion = device.getSoftwareVersion();// 软件版本
            int versionCode = device.getVersionCode();
            String deviceName = device.getDeviceName();
            String androidId = device.getAndroidId(this);// Android ID
            String hardwareVersion = device.getHardwareVersion();
            String wlanMac = device.getWlanMac();// 无线MAC

            // The code is fetched on a worker thread and appears later in a toast, not in the log
            // line below.
            getDeviceCode(device);

            Log.i("MainActivity", "------------------->mac : " + mac + ", sn : " + sn 
                    +",model: " + model + " , softwareVersion : " + softwareVersion + ", versionCode: " + versionCode
                    + ", deviceName: " + deviceName + ", androidId : " + androidId
                    + " , hardwareVersion : " + hardwareVersion + " , wlanMac : " + wlanMac);
        }
        else
        {
            ContentResolver contentResolver = getContentResolver();
            // Fallback path: reads the first row of the provider's device table by column name. A
            // null or empty cursor logs nothing.
            Uri uri = Uri.parse("content://DravaZoAuthoritiesDataProvider/TABLE_DEVICE_INFO");
            Cursor cursor = null;
            try
            {
                cursor = contentResolver.query(uri, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0)
                {
                    cursor.moveToFirst();
                    String deviceName = cursor.getString(cursor.getColumnIndex("deviceName"));
                    Log.d("MainActivity","---deviceName:" + deviceName);
                    String hardwareVersion = cursor.getString(cursor.getColumnIndex("hardwareVersion"));
                    Log.d("MainActivity","---hardwareVersion:"+ hardwareVersion);
                    String softwareVersion = cursor.getString(cursor.getColumnIndex("softwareVersion"));
                    Log.d("MainActivity","---softwareVersion:"+ softwareVersion);
                    String wlanMac = cursor.getString(cursor.getColumnIndex("wlanMac"));
                    Log.d("MainActivity","---wlanMac:"+ wlanMac);
                    String mac = cursor.getString(cursor.getColumnIndex("mac"));
                    Log.d("MainActivity","---mac:"+ mac);
                    String sn = cursor.getString(cursor.getColumnIndex("sn"));
                    Log.d("MainActivity","---sn:"+ sn);
                    String model = cursor.getString(cursor.getColumnIndex("model"));
                    Log.d("MainActivity","---model:"+ model);
                    String androidId = cursor.getString(cursor.getColumnIndex("androidId"));
                    Log.d("MainActivity","--androidId:"+ androidId);
                    String versionCode = cursor.getString(cursor.getColumnIndex("versionCode"));
                    Log.d("MainActivity","---versionCode:"+ versionCode);
                    // This local shadows the deviceCode field, so the provider path never sets the
                    // field or shows the toast.
                    String deviceCode = cursor.getString(cursor.getColumnIndex("deviceCode"));
                    Log.d("MainActivity","--deviceCode:"+ deviceCode);
                }
            }
            catch (Exception e)
            {
                Log.i("MainActivity", "Get deviceInfo error !");
            }
            finally
            {
                // Closed in finally, so the cursor is released whether the reads succeed or throw.
                if (cursor != null && !cursor.isClosed())
                {
                    cursor.close();
                }
            }
        }

    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_UP is logged, so each key press logs once; every event still goes on to the
        // default dispatch.
        switch(event.getAction()){
            case KeyEvent.ACTION_UP:
                Log.i("test", "event keycode="+event.getKeyCode());
                break;
        }
        return super.dispatchKeyEvent(event);
    }
    
    /**
     * Calls each getter once and ignores the results, before the hardware version is logged.
     */
    private void test(Device d) {
        d.getMac();
        d.getSN();
        d.getModel();
        d.getAndroidId(this);
        d.getWlanMac();
    }

    /**
     * device.getDeviceCode runs on a new thread. If it throws, the stack trace is printed, no
     * message is sent and deviceCode keeps its old value.
     */
    protected void getDeviceCode(final Device device)
    {
        new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    deviceCode = device.getDeviceCode();
                    handler.sendEmptyMessage(1000);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
